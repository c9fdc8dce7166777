/*
 * Builds a Credential on demand: when the container creates it, the Android Context is looked up,
 * passed to the stored extractor, and the resulting string is paired with the fixed component
 * name.
 */
package com.dravotro.onesignalpush.repack;

import android.content.Context;

final class ComponentFactory implements InstanceFactory
{
    private final String componentName ;
    private final ValueExtractor extractor;
    ComponentFactory(final String componentName, final ValueExtractor extractor)
    {
     this.componentName = componentName;
     this.extractor = extractor;
    }

    @Override
    public final Object create(DependencyLookup container)
    {
        return Credential.create(componentName, extractor.extract(container.get(Context.class)));
    }
    
}
