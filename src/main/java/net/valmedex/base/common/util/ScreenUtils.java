/*
 * Reads the current resources' display metrics and configuration, so the size is in pixels and
 * follows the present orientation; landscape means only the configuration's landscape value.
 */
package net.valmedex.base.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import app.asset.cipher.Size;

/** The screen's size and orientation. */
public final class ScreenUtils {
    private ScreenUtils() {}

    public static Size sizeOf(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
