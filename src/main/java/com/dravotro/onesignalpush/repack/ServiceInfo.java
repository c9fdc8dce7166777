/*
 * Immutable holder of a name, version, level and enabled flag, with two static helpers that build
 * ComponentSpec entries providing Credential.
 */
package com.dravotro.onesignalpush.repack;

import android.content.Context;

public final class ServiceInfo {

    public final String name;

    
    public final String version;

   
    public final int level;

    public final boolean enabled;

    
    public ServiceInfo(String name, String version, int level, boolean enabled) {
        this.name = name;
        this.version = version;
        this.level = level;
        this.enabled = enabled;
    }

    /**
     * Declares a Context dependency, so the container can supply the Context that ComponentFactory
     * feeds to the extractor when it creates the instance.
     */
    public static ComponentSpec createWithContext(String componentName, final ValueExtractor extractor){
        return ComponentSpec.builder(Credential.class)
       .add(ComponentDependency.of(Context.class)).factory(new ComponentFactory(componentName, extractor)).build();
    }

    /**
     * Wraps a credential created here and now, so the container needs no dependency lookup to
     * provide it.
     */
    public static ComponentSpec createSimple(final String key, final String value) {
        return ComponentSpec.ofInstance(Credential.create(key, value),Credential.class);
    }


}
