/*
 * Gives each instance its own single background thread, so tasks run one at a time in submit
 * order. The thread is a daemon, so it does not keep the process alive.
 */
package com.elvano.analysis.yzid.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs tasks one after another on a background daemon thread.
 */
public class ThreadExecutor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // Named so the thread can be told apart in dumps.
            Thread thread = new Thread(r, "yzid-executor");
            thread.setDaemon(true);
            return thread;
        }
    });

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
