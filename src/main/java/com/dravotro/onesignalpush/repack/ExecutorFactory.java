/*
 * Makes an ExecutorService that takes its threads from the given ThreadFactory.
 */
package com.dravotro.onesignalpush.repack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory {

    ExecutorService createExecutor(ThreadFactory threadFactory);
}
