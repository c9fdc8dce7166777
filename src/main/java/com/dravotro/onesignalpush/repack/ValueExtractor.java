/*
 * Strategy that turns a context object into a string value; ComponentFactory calls it with the
 * Android Context.
 */
package com.dravotro.onesignalpush.repack;

public interface ValueExtractor {

    String extract(Object context);
}
