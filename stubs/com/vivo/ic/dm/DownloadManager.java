/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The SDK's download manager: nothing in the app starts it, so it reports itself not initialised. */
package com.vivo.ic.dm;

public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public boolean isInit() {
        return false;
    }
}
