/*
 * Sets the shared static OnesignalPush.isInitialized flag when the form signals initialization;
 * NotificationOpenedForwarder reads this flag to decide whether to defer its events.
 */
package com.dravotro.onesignalpush.repack;

import com.google.appinventor.components.runtime.util.OnInitializeListener;
import com.dravotro.onesignalpush.OnesignalPush;

public final class InitializationListener implements OnInitializeListener {
    

    @Override
    public final void onInitialize() {
        OnesignalPush.isInitialized = true;
    }
}
