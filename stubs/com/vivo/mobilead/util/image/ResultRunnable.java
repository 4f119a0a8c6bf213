/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). Hands a cached image to the task's listener. */
package com.vivo.mobilead.util.image;

import android.graphics.Bitmap;

import java.io.File;

class ResultRunnable implements Runnable {
    private final ImageLoadTask task;
    private final byte[] bytes;
    private final File file;
    private final Bitmap bitmap;

    ResultRunnable(ImageLoadTask task, byte[] bytes, File file, Bitmap bitmap) {
        this.task = task;
        this.bytes = bytes;
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (task.listener == null) {
            return;
        }
        if (bitmap != null) {
            task.listener.onBitmapLoaded(task.url, bitmap);
        } else {
            task.listener.onFileLoaded(task.url, bytes, file);
        }
    }
}
