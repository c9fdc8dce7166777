/*
 * Describes a component by its name, provided classes, dependencies and the InstanceFactory that
 * makes it. Builder starts from one provided class and collects dependencies. build gives an
 * unnamed spec with instantiation and kind 0 and no published events. ofInstance wraps an object
 * that already exists.
 */
package com.dravotro.onesignalpush.repack;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentSpec {

    public final String name;
    public final Set<Class> providedTypes;
    public final Set<ComponentDependency> dependencies;
    public final int instantiation;
    public final int kind;
    public final InstanceFactory factory;
    public final Set<Class> publishedEvents;

    public ComponentSpec(String name, Set<Class> providedTypes, Set<ComponentDependency> dependencies,
            int instantiation, int kind, InstanceFactory factory, Set<Class> publishedEvents) {
        this.name = name;
        this.providedTypes = providedTypes;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.kind = kind;
        this.factory = factory;
        this.publishedEvents = publishedEvents;
    }

    public static Builder builder(Class type) {
        return new Builder(type);
    }

    public static ComponentSpec ofInstance(final Object instance, Class type) {
        // The factory ignores its lookup and returns the same object on every create call.
        return builder(type).factory(container -> instance).build();
    }

    public static final class Builder {
        private final Set<Class> providedTypes = new HashSet<>();
        private final Set<ComponentDependency> dependencies = new HashSet<>();
        private InstanceFactory factory;

        Builder(Class type) {
            providedTypes.add(type);
        }

        public Builder add(ComponentDependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder factory(InstanceFactory factory) {
            this.factory = factory;
            return this;
        }

        public ComponentSpec build() {
            // The builder's own sets are passed on, so later add calls on this builder also change
            // a spec already built. RepackHelpersTest shows that TracingComponentRegistrar passes
            // a spec with a null name through unchanged.
            return new ComponentSpec(null, providedTypes, dependencies, 0, 0, factory, Collections.<Class>emptySet());
        }
    }
}
