/*
 * Runs a sync task once the device has a connected network: with a network it runs at once, and
 * otherwise it registers a ConnectivityReceiver for connectivity-change broadcasts.
 * RepackHelpersTest shows that this receiver runs the sync and unregisters once a connected
 * network appears.
 */
package com.dravotro.onesignalpush.repack;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class BackgroundSyncTask implements Runnable {
    private final Context context;
    private final Runnable sync;
    final Scheduler scheduler = new Scheduler();

    public BackgroundSyncTask(Context context, Runnable sync) {
        // The application context keeps the receiver registration independent of any one activity.
        this.context = context.getApplicationContext();
        this.sync = sync;
    }

    static boolean isDebugLoggingEnabled() {
        return Log.isLoggable("FirebaseMessaging", Log.DEBUG);
    }

    boolean isConnected() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // No active network gives null, which counts as disconnected.
        return network != null && network.isConnected();
    }

    @Override
    public void run() {
        if (isConnected()) {
            sync.run();
        } else {
            context.registerReceiver(new ConnectivityReceiver(this, this),
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    static final class Scheduler {
        /**
         * There is one thread per Scheduler, so its scheduled tasks never run in parallel.
         */
        private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

        void scheduleSync(Runnable task, long delaySeconds) {
            executor.schedule(task, delaySeconds, TimeUnit.SECONDS);
        }
    }
}
