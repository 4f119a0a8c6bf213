/* Stand-in for a part of the second ad SDK's core (not rebuilt) that its init starts: starting it does nothing. */
package com.qq.e.comm.plugin.startup;

public final class StartupManager {
    private static final StartupManager INSTANCE = new StartupManager();

    private StartupManager() {}

    public static StartupManager getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
