/*
 * Supplies trace-section helpers and an executor factory. The begin and end calls touch
 * android.os.Trace only on API 18 or later; on older devices they do nothing, so callers can pair
 * them without their own version checks.
 */
package com.dravotro.onesignalpush.repack;

import android.os.Build;
import android.os.Trace;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TraceSupport implements ExecutorFactory {
    public TraceSupport() {
    }

    public static void endTrace() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.endSection();
        }
    }

    public static void beginTrace(String sectionName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.beginSection(sectionName);
        }
    }

    @Override
    public final ExecutorService createExecutor(ThreadFactory threadFactory){
        // Two core and two maximum threads with an unbounded queue: extra tasks wait instead of
        // adding threads, and idle core threads time out after 60 seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(),  threadFactory);
        executor.allowCoreThreadTimeOut(true);
        // The unconfigurable wrapper hides the pool's settings, so callers cannot cast it back and
        // resize it.
        return Executors.unconfigurableExecutorService(executor);
    }
}
