/*
 * Single-method source of a string value that takes no input.
 */
package com.dravotro.onesignalpush.repack;

public interface ValueSupplier {

    String getValue();
}
