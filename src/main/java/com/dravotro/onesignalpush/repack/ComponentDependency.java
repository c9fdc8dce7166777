/*
 * Holds the class that a component spec depends on; of is the only way to create one.
 */
package com.dravotro.onesignalpush.repack;

public final class ComponentDependency {

    public final Class type;

    private ComponentDependency(Class type) {
        this.type = type;
    }

    public static ComponentDependency of(Class type) {
        return new ComponentDependency(type);
    }
}
