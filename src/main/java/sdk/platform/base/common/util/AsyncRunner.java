package sdk.platform.base.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the engine's calls off the engine's thread, one after another. */
public final class AsyncRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "game-async");
        thread.setDaemon(true);
        return thread;
    });

    private AsyncRunner() {}

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
