/*
 * Loads one image URL. It answers from ResourceCache when it can; otherwise it reuses an in-flight
 * LoadTask for the same URL or starts a new one, waits for it and reports the result through that
 * task. ImageLoader.getTasks() is the shared per-URL registry, and every started load ends by
 * posting ClearTaskRunnable to the loader's handler thread.
 */
package com.vivo.mobilead.util.image;

import android.graphics.Bitmap;
import android.os.Build;

import com.vivo.mobilead.cache3.ResourceCache;
import com.vivo.mobilead.model.AdResponse;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.MainThreadHelper;
import com.vivo.mobilead.util.ThreadManager;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.crypto.strings.StringDecoder3;

public class ImageLoadTask extends SafeRunnable {

    public final String url;
    public final ImageLoadCallback listener;
    public final ImageLoader imageLoader;

    public ImageLoadTask(ImageLoader imageLoader, String url, ImageLoadCallback listener) {
        this.imageLoader = imageLoader;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void safelyRun() {
        // 1、查询缓存，是否本地存有，有则回调传出
        Bitmap bitmap = null;
        File cachedFile = null;
        byte[] bytes = null;
        // URLs that end with the decoded suffix are file resources: on Android 9 (API 28) and
        // above the cached file is looked up, and below that its bytes; every other URL looks for
        // a cached Bitmap.
        if (url.endsWith(StringDecoder3.decode(new byte[]{}, 207))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // android9.0及以上版本获取路径返回
                cachedFile = ResourceCache.getInstance().getCachedFile(url);
            } else {
                bytes = ResourceCache.getInstance().getBytes(url);
            }
        } else {
            bitmap = ResourceCache.getInstance().getBitmap(url);
        }
        // Any cache hit is delivered on the main thread, and the method returns without touching
        // the task registry.
        if (bitmap != null || bytes != null || cachedFile != null) {
            MainThreadHelper.getInstance().post(new ResultRunnable(this, bytes, cachedFile, bitmap));
            return;
        }
        // 2、查看同样url的任务是不是在执行，是则复用，不是则提交执行。
        LoadTask oldTask = (LoadTask) ImageLoader.getTasks().get(this.url);
        // 确保url执行唯一性
        if (oldTask != null && this.listener != null) {
            ImageLoader.getHandler(imageLoader).post(new CacheHitRunnable(this));
        } else {
            LoadTask task = new LoadTask.Builder(this.url).setListener(this.listener).build();
            // The task is registered before it is submitted, so concurrent loads of the same URL
            // find it and reuse it.
            ImageLoader.getTasks().put(this.url, task);
            final Future<AdResponse> future = ThreadManager.submitTask(task);
            try {
                // Blocks this thread for up to 10000 ms; a timeout or a failure inside the task is
                // caught below and reported as error 402110.
                AdResponse response = future.get(10000, TimeUnit.MILLISECONDS);
                VivoAdError error = response.error;
                if (error == null) {
                    if (!this.url.endsWith(StringDecoder3.decode(new byte[]{}, 15))) {
                        task.notifyBitmap(response.bitmap);
                    } else {
                        task.notifyFile(response.bytes, response.file);
                    }
                } else {
                    task.notifyError(error);
                }
            } catch (Exception e) {
                if (task != null) {
                    VivoAdError error = new VivoAdError(StringDecoder3.decode(new byte[]{}, 196), 402110);
                    task.notifyError(error);
                }
            } finally {
                //使用handler，在新开的线程中执行
                ImageLoader.getHandler(imageLoader).post(new ClearTaskRunnable(this));
            }
        }
    }
}
