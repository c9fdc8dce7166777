/*
 * Lazily created process-wide registry that exposes a read-only view of its item set.
 */
package com.dravotro.onesignalpush.repack;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SingletonRegistry
{
    private static volatile SingletonRegistry instance;

    private final Set items = new HashSet();

    SingletonRegistry()
    {
        
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first read see only a fully
     * built object, and the second read inside the lock stops two threads from each creating one.
     */
    public static SingletonRegistry getInstance()
    {

        SingletonRegistry localSingleton = instance;
        if (localSingleton == null){
            
            synchronized (SingletonRegistry.class){
                localSingleton = instance;
                if (localSingleton == null)
                instance = localSingleton = new SingletonRegistry();
            }
            
        }
        return localSingleton;
    }

    final Set getItems()
    {
        // The unmodifiable set is a view backed by the live set, so it reflects later changes; the
        // lock covers only the creation of the view.
        synchronized (items){
            return Collections.unmodifiableSet(items);
        }
        
    }
}
