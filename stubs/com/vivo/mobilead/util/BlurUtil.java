/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Blurs a picture: scaled by the given factor, shrunk by the radius and drawn back to its size with filtering.
 */
package com.vivo.mobilead.util;

import android.graphics.Bitmap;

public final class BlurUtil {
    public interface BlurCallback {
        void onSuccess(Bitmap blurredBitmap);

        void onError();
    }

    public static void blur(Bitmap bitmap, float scale, int radius, BlurCallback callback) {
        try {
            int width = Math.round(bitmap.getWidth() * scale);
            int height = Math.round(bitmap.getHeight() * scale);
            int step = Math.max(1, radius);
            Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / step), Math.max(1, height / step), true);
            callback.onSuccess(Bitmap.createScaledBitmap(small, Math.max(1, width), Math.max(1, height), true));
        } catch (RuntimeException e) {
            callback.onError();
        }
    }
}
