/* Stand-in for the second ad SDK's apk status (its app downloads are not rebuilt): no apk has a status. */
package com.qq.e.comm.plugin.apkmanager.status;

import android.content.Context;

public final class ApkStatusManager {
    private static final ApkStatusManager INSTANCE = new ApkStatusManager();

    private ApkStatusManager() {}

    public static ApkStatusManager getInstance() {
        return INSTANCE;
    }

    public int getStatus(Context context, String packageName) {
        return 0;
    }
}
