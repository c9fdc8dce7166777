/*
 * Returns an object for a class; InstanceFactory.create gets its dependencies through it.
 */
package com.dravotro.onesignalpush.repack;

public interface DependencyLookup {

    Object get(Class type);
}
