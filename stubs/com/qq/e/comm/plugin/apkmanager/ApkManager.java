/* Stand-in for the second ad SDK's download manager (its app downloads are not rebuilt): no apk is downloading. */
package com.qq.e.comm.plugin.apkmanager;

public final class ApkManager {
    private static final ApkManager INSTANCE = new ApkManager();

    private ApkManager() {}

    public static ApkManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public int getApkStatus(String packageName) {
        return 0;
    }
}
