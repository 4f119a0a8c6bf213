/*
 * Reads screen width, height and density from the context's display metrics.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen sizes in pixels and their conversion to dp. */
public final class ScreenUtil {
    private ScreenUtil() {}

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        // Raw pixels of the current metrics, not dp.
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int pxToDp(Context context, int px) {
        // Rounds to nearest: 1080 px at density 2.75 is about 392.7, so 393 dp.
        return Math.round(px / metrics(context).density);
    }
}
