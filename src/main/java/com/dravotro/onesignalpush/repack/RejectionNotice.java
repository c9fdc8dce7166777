/*
 * Shows a long toast saying the app is not verified for the given project id. Toasts need a thread
 * with a Looper, so this must run on the UI thread.
 */
package com.dravotro.onesignalpush.repack;

import android.app.Activity;
import android.widget.Toast;

final class RejectionNotice implements Runnable {
    private final Activity activity;
    private final String projectId;

    RejectionNotice(Activity activity, String projectId) {
        this.activity = activity;
        this.projectId = projectId;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "This app is not verified for the extension with project id " + projectId,
                Toast.LENGTH_LONG).show();
    }
}
