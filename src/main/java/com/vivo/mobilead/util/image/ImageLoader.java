/*
 * Single shared loader. loadWithCallback rejects an empty URL with error 40219 on the main thread
 * and otherwise hands an ImageLoadTask to ThreadManager. It owns a static URL-to-LoadTask map and
 * a HandlerThread whose Handler ImageLoadTask uses to queue follow-up work away from its own
 * thread.
 */
package com.vivo.mobilead.util.image;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.MainThreadHelper;
import com.vivo.mobilead.util.ThreadManager;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import java.util.concurrent.ConcurrentHashMap;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

/**
 * description: 图片加载管理器
 */
public class ImageLoader {

    /**
     * 存放所有加载任务（包含尚在队列中等待的）
     */
    private static ConcurrentHashMap<String, LoadTask> tasks = new ConcurrentHashMap<>();

    /**
     * Returns the raw map type, so callers must cast its entries to LoadTask.
     */
    public static ConcurrentHashMap getTasks() {
        return tasks;
    }

    private HandlerThread thread = new HandlerThread(StringDecoder3.decode(new byte[]{}, 141));

    private static volatile ImageLoader instance;

    private Handler handler;

    /**
     * Double-checked locking on the volatile field; the first call also starts the handler thread.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    private ImageLoader() {
        // start() must come first, because getLooper() returns null for a thread that is not
        // alive.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static Handler getHandler(ImageLoader imageLoader) {
        return imageLoader.handler;
    }


    /**
     * 加载图片
     *
     * @param url 图片地址
     */
    public void load(String url) {
        // Without a callback, no caller hears about errors, including an empty URL.
        loadWithCallback(url, null);
    }

    /**
     * @param url      图片地址
     * @param listener 回调
     */
    public void loadWithCallback(String url, ImageLoadCallback listener) {
        // TextUtils.isEmpty is true for both null and "", so either is reported through the
        // listener.
        if (TextUtils.isEmpty(url)) {
            MainThreadHelper.getInstance().post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (listener != null) {
                        VivoAdError error = new VivoAdError(StringDecoder2.timer(new byte[]{}, 119), 40219);
                        listener.onError(error);
                    }
                }
            });
            return;
        }
        //将下载任务交给线程池管理
        ThreadManager.executeCached(new ImageLoadTask(this, url, listener));
    }
}
