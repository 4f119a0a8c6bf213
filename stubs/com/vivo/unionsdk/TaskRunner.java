/* Stand-in for the billing SDK's background runner (not in the first commit). */
package com.vivo.unionsdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private TaskRunner() {}

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
