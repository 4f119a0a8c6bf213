/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The notification of the running app download: its package and percent, dropped on cancel. The SDK's notification
 * layout isn't here, so nothing is posted. */
package com.vivo.mobilead.cache2;

public final class DownloadNotifier {
    private static final DownloadNotifier INSTANCE = new DownloadNotifier();

    private volatile String packageName;
    private volatile long percent;

    public static DownloadNotifier getInstance() {
        return INSTANCE;
    }

    public void update(long percent, String packageName) {
        this.percent = percent;
        this.packageName = packageName;
    }

    public void cancel() {
        packageName = null;
        percent = 0;
    }
}
