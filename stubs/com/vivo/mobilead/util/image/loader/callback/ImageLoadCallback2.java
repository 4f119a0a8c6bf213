/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * An image load's callback whose users take only the ends they need (the others do nothing).
 */
package com.vivo.mobilead.util.image.loader.callback;

import android.graphics.Bitmap;

import com.vivo.mobilead.model.VivoAdError;

import java.io.File;

public abstract class ImageLoadCallback2 implements ImageLoadCallback {
    @Override
    public void onBitmapLoaded(String url, Bitmap bitmap) {
    }

    @Override
    public void onFileLoaded(String url, byte[] bytes, File file) {
    }

    @Override
    public void onError(VivoAdError error) {
    }
}
