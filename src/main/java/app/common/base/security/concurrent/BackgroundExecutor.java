/*
 * Runs submitted tasks on one shared cached pool, which starts threads as needed and reuses idle
 * ones.
 */
package app.common.base.security.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs blocking work, such as network requests, off the main thread. */
public final class BackgroundExecutor {
    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "background");
        // Daemon threads do not keep the JVM alive once only they remain.
        thread.setDaemon(true);
        return thread;
    });

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
