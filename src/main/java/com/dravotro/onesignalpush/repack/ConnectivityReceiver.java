/*
 * Waits for connectivity to return, then hands a pending background sync to its scheduler with
 * zero delay. After scheduling it unregisters itself and drops the task, so one instance fires at
 * most once.
 */
package com.dravotro.onesignalpush.repack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class ConnectivityReceiver extends BroadcastReceiver {
    
    final BackgroundSyncTask owner;
    private BackgroundSyncTask pendingSync;
    public ConnectivityReceiver(final BackgroundSyncTask owner, final BackgroundSyncTask syncTask) {
      this.owner = owner;
      pendingSync = syncTask;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
      // Synchronized so that overlapping broadcasts cannot both schedule the same task; once the
      // field is cleared, every later broadcast returns at the null check.
      synchronized(this){
        if(pendingSync == null){
            return;
         }
         if(!pendingSync.isConnected()){
            return;
         }
         if(BackgroundSyncTask.isDebugLoggingEnabled()){
            Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
         }
         pendingSync.scheduler.scheduleSync(pendingSync, 0L);
         // Unregistering and clearing the field together make this a one-shot listener; without
         // them each later connectivity change would schedule the sync again.
         context.unregisterReceiver(this);
         pendingSync = null;
      }
    }
}
