package com.qq.e.comm.plugin.util;

import android.content.Context;

/** Whether the app is in the foreground: DeviceInfoUtil2 tells. */
public final class AppStateUtil {
    private AppStateUtil() {}

    public static boolean isAppInForeground(Context context) {
        return DeviceInfoUtil2.isAppInForeground(context);
    }
}
