/*
 * Turns Base64 image text into bitmaps, optionally resized to an exact size, and looks up
 * drawables by resource name in the app's own package. Each method returns null instead of
 * throwing when the input is empty or nothing can be decoded or found.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import app.crypto.strings.StringDecoder;
import stringcodec.runtime.support.decoder.impl.TextDecoder;

public class BitmapUtils {

    public static Bitmap decodeBase64Bitmap(String base64) {
        Bitmap bitmap = null;
        // Null or empty text gives null. Malformed Base64 makes Base64.decode throw, and this
        // method does not catch it. Bytes that BitmapFactory cannot decode also give null.
        if (!TextUtils.isEmpty(base64)) {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);// 将字符串转换为byte数组
            if (null != bytes && bytes.length > 0) {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }
        return bitmap;
    }

    public static Bitmap decodeScaledBitmap(String base64, int outWidth, int outHeight) {
        Bitmap bitmap = decodeBase64Bitmap(base64);
        // Scales only when both targets are positive and the size differs. For example, a 100x50
        // bitmap asked for as 100x50, or as 0x50, is returned unchanged.
        if (null != bitmap && outWidth > 0 && outHeight > 0
                && (bitmap.getWidth() != outWidth || bitmap.getHeight() != outHeight)) {
            Bitmap temp = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, true);
            // createScaledBitmap may return the same instance. The source is recycled only when a
            // new bitmap came back, so the caller never receives a recycled bitmap.
            if (temp != bitmap) {
                bitmap.recycle();
                bitmap = temp;
            }
        }
        return bitmap;
    }

    /**
     * 查找Drawable
     */
    public static Drawable getDrawableByName(Context context, String name) {
        Drawable drawable = null;
        if (null != context && !TextUtils.isEmpty(name)) {
            Resources res = context.getResources();
            if (null != res) {
                try {
                    // getIdentifier returns 0 for an unknown name, and getDrawable then throws.
                    // The catch logs it and the method returns null.
                    drawable = res.getDrawable(res.getIdentifier(name,
                            StringDecoder.decode(new byte[]{}, 21
                            ),
                            context.getPackageName()));
                } catch (Exception e) {
                    ErrorLogger.log(TextDecoder.decode(new byte[]{}, 0));
                }
            }
        }
        return drawable;
    }
}
