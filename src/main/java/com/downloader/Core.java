/*
 * Gives the downloader one background thread, created on first use and dropped by shutDown, so the
 * next executor() call starts a new one.
 */
package com.downloader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The downloader's background executor.
 */
public class Core {

    /**
     * Guarded by the class lock that both methods take; null before first use and after shutDown.
     */
    private static ExecutorService executor;

    static synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    public static synchronized void shutDown() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
