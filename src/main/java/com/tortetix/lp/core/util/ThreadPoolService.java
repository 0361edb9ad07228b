/*
 * Shares one cached thread pool through a lazily created singleton. The pool starts new threads as
 * needed and reuses idle ones, so submitted tasks run at once and are not held in a bounded queue.
 */
package com.tortetix.lp.core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class ThreadPoolService {
    private static ThreadPoolService instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized ThreadPoolService getInstance() {
        if (instance == null) {
            instance = new ThreadPoolService();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
