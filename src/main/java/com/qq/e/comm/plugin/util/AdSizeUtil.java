/*
 * Turns a requested ADSize into a width and height in dp that fit the device screen, logging a
 * warning for unexpected dimensions.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.util.Pair;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.comm.util.GDTLogger;

import app.crypto.strings.StringDecryptor;

public class AdSizeUtil {
    public static Pair<Integer, Integer> computeAdSize(ADSize adSize, Context context) {
        // Width -1 and height -2 are the only non-positive values that pass silently; other
        // non-positive values just log and are treated the same below.
        if (adSize.getWidth() <= 0 && adSize.getWidth() != -1) {
            GDTLogger.w(StringDecryptor.decrypt(new byte[]{}, 117), null);
        }
        if (adSize.getHeight() <= 0 && adSize.getHeight() != -2) {
            GDTLogger.w(StringDecryptor.decrypt(new byte[]{}, 4), null);
        }
        int canvaWidth = ScreenUtil.pxToDp(context,
                ScreenUtil.getScreenWidth(context));
        int canvaHeight = ScreenUtil.pxToDp(context,
                ScreenUtil.getScreenHeight(context));
        // A non-positive width means full screen width and a non-positive height becomes 0; both
        // are then capped, e.g. width 500 on a 360 dp screen gives 360.
        int finalWidth = adSize.getWidth() <= 0 ? canvaWidth : adSize.getWidth();
        int finalHeight = Math.max(adSize.getHeight(), 0);
        finalWidth = finalWidth <= canvaWidth ? finalWidth : canvaWidth;
        finalHeight = finalHeight <= canvaHeight ? finalHeight : canvaHeight;
        return new Pair<>(finalWidth, finalHeight);
    }
}
