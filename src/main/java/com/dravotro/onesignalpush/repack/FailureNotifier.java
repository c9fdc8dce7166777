/*
 * Runnable that reports a send failure with a message captured at construction, so the report can
 * be posted to another thread or handler and run there later.
 */
package com.dravotro.onesignalpush.repack;

import com.dravotro.onesignalpush.OnesignalPush;

public final class FailureNotifier implements Runnable {

        private OnesignalPush push;
        private String message;
        public FailureNotifier(OnesignalPush push, String response){
            this.push = push;
            this.message = response;
        }
        @Override
        public void run() {
            push.NotificationSendFailed(message);
        }
}
