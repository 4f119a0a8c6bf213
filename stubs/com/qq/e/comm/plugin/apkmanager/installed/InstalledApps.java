/* Stand-in for the second ad SDK's installed-app list (not rebuilt): it collects none. */
package com.qq.e.comm.plugin.apkmanager.installed;

import android.content.Context;

public final class InstalledApps {
    private InstalledApps() {}

    public static String check(Context context, String key) {
        return "";
    }
}
