/*
 * Builds a component's object, using the lookup to fetch the other objects it needs.
 */
package com.dravotro.onesignalpush.repack;

public interface InstanceFactory {

    Object create(DependencyLookup container);
}
