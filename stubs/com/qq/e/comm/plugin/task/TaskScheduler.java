/* Stand-in for a part of the second ad SDK's core (not rebuilt) that its init starts: starting it does nothing. */
package com.qq.e.comm.plugin.task;

public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private TaskScheduler() {}

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
