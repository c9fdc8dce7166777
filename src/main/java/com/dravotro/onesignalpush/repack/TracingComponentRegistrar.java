/*
 * Copies the registrar's component list, replacing each named component with a new spec. The new
 * spec keeps every other field but wraps the factory in a trace section named after the component;
 * unnamed components pass through unchanged. The returned list is a new ArrayList, so the
 * registrar's own list is left as it was.
 */
package com.dravotro.onesignalpush.repack;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TracingComponentRegistrar implements RegistrarProcessor{
    @Override
    public final List process(ComponentRegistrar componentRegistrar)
    {
        List processed = new ArrayList();
        List<ComponentSpec> components = componentRegistrar.getComponents();

        Iterator<ComponentSpec> itr = components.iterator();
        while(itr.hasNext()){
            ComponentSpec item = itr.next();
            final String name = item.name;
            if(name!= null){
                // Named components get a factory that wraps creation in a trace section
                final ComponentSpec original = item;
                item = new ComponentSpec(item.name, item.providedTypes, item.dependencies, item.instantiation,
                        item.kind, new InstanceFactory() {

                    @Override
                    public Object create(DependencyLookup container){
                        // The finally block ends the section even when the original factory
                        // throws, keeping begin and end calls balanced.
                        try {
                            TraceSupport.beginTrace(name);
                           // The captured original spec still does the real creation, so the
                           // wrapper only adds tracing around it.
                           return original.factory.create(container);
                        } finally {
                            TraceSupport.endTrace();
                        }
                    }
                }, item.publishedEvents);
            }
            processed.add(item);
        }
        return processed;
    }
}
