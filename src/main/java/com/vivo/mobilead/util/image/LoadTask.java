/*
 * Loads one resource, named by the builder's adId used as a URL, for image callbacks. call()
 * checks ResourceCache's main cache and, on a miss, downloads through HttpRequestTask. It then
 * reads the cached resource back as a Bitmap, or as a File or byte array for URLs with a certain
 * suffix, and returns it in an AdResponse, or an error with code 40214. The notify methods post
 * each registered callback to the main thread through MainThreadHelper and then empty the list.
 * Calling a notify method with the result of call is left to the caller.
 */
package com.vivo.mobilead.util.image;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache3.ResourceCache;
import com.vivo.mobilead.model.AdResponse;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.network.HttpRequestTask;
import com.vivo.mobilead.network.PageRequest;
import com.vivo.mobilead.network.RequestException;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.LogHelper;
import com.vivo.mobilead.util.MainThreadHelper;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import app.crypto.strings.codec.runtime.StringDecoder2;
import app.crypto.strings.codec.runtime.StringDecoder3;

public class LoadTask implements Callable<AdResponse> {

    /**
     * A Vector, so adding and clearing are synchronized when callbacks join from other threads
     * while the task is pending.
     */
    public List<ImageLoadCallback> listeners;

    public Builder builder;

    /**
     * The builder's listener, if set, is the first callback in the list.
     */
    public LoadTask(Builder builder) {
        this.builder = builder;
        listeners = new Vector<>();
        if (Builder.getListener(builder) != null) {
            this.listeners.add(Builder.getListener(builder));
        }
    }

    public void addListener(ImageLoadCallback listener) {
        listeners.add(listener);
    }

    public void notifyBitmap(final Bitmap bitmap) {
        try {
            // Only posting happens inside this loop; the callbacks run later on the main thread.
            for (final ImageLoadCallback listener : listeners) {
                if (listener != null) {
                    execute(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            listener.onBitmapLoaded(Builder.getAdId(builder), bitmap);
                        }
                    });

                }
            }
            // Once cleared, a listener added afterwards does not get this bitmap. An exception
            // while posting is logged and skips the clear.
            listeners.clear();
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            LogHelper.logError(StringDecoder3.decode(new byte[]{}, 197), errorMsg);
        }

    }

    public void notifyFile(final byte[] bytes, final File file) {
        try {
            for (final ImageLoadCallback listener : listeners) {
                if (listener != null) {
                    execute(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            listener.onFileLoaded(Builder.getAdId(builder), bytes, file);
                        }
                    });
                }
            }
            listeners.clear();
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            LogHelper.logError(StringDecoder2.decode(new byte[]{}, 51), errorMsg);
        }
    }

    /**
     * Unlike the other notify methods there is no try/catch, so an exception while posting reaches
     * the caller and the list is not cleared.
     */
    public void notifyError(final VivoAdError error) {
        for (final ImageLoadCallback listener : listeners) {
            if (listener != null) {
                execute(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        listener.onError(error);
                    }
                });
            }
        }
        listeners.clear();
    }

    @Override
    public AdResponse call() {
        String url = Builder.getAdId(builder);
        boolean loadRaw = false;
        // Raw mode applies only to non-empty URLs ending with the decoded suffix.
        if (!TextUtils.isEmpty(url) && url.endsWith(StringDecoder3.decode(new byte[]{}, 151))) {
            loadRaw = true;
        }
        // On a cache hit, no request is made and the resource is read from the cache.
        boolean hit = ResourceCache.getInstance().hasInMainCache(url);

        AdResponse adResponse = new AdResponse();
        if (!hit) {
            PageRequest request = new PageRequest(url, null);

            HttpRequestTask requestTask = new HttpRequestTask(request);

            Object result;
            try {
                result = requestTask.executeWithRetry(1);

                // Only a PageRequest.Result whose success is false counts as a failure here. Any
                // other result falls through to reading the cache.
                if (result instanceof PageRequest.Result) {
                    if (!((PageRequest.Result) result).success) {
                        // Both this case and a RequestException return an AdResponse carrying only
                        // an error with code 40214.
                        adResponse.error = new VivoAdError(StringDecoder3.decode(new byte[]{}, 103), 40214);
                        return adResponse;
                    }
                }
            } catch (RequestException e) {
                String errorMsg = StringDecoder2.decode(new byte[]{}, 130) + e.getMessage();
                LogHelper.logError(StringDecoder2.decode(new byte[]{}, 173), errorMsg);
                adResponse.error = new VivoAdError(StringDecoder2.decode(new byte[]{}, 113), 40214);
                return adResponse;
            }
        }

        // Whether or not a download ran, the resource is read back from ResourceCache by the same
        // URL.
        if (!loadRaw) {
            Bitmap bitmap = ResourceCache.getInstance().getBitmap(url);
            adResponse.bitmap = bitmap;
        } else {
            // Android P and later get the cached File, while older versions get the raw bytes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                File file = ResourceCache.getInstance().getCachedFile(url);
                adResponse.file = file;
            } else {
                byte[] bytes = ResourceCache.getInstance().getBytes(url);
                adResponse.bytes = bytes;
            }

        }
        return adResponse;
    }

    /**
     * Every callback goes through here, so listeners always run on the main thread via
     * MainThreadHelper.
     */
    private void execute(SafeRunnable r) {
        MainThreadHelper.getInstance().post(r);
    }

    /**
     * Fluent holder for the URL and the first callback. The static getters read these fields for
     * LoadTask.
     */
    public static class Builder {
        @NonNull
        private String adId;
        private ImageLoadCallback listener;

        public Builder(String adId) {
            setAdId(adId);
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setListener(ImageLoadCallback listener) {
            this.listener = listener;
            return this;
        }

        public static String getAdId(Builder builder) {
            return builder.adId;
        }

        public static ImageLoadCallback getListener(Builder builder) {
            return builder.listener;
        }

        public LoadTask build() {
            LoadTask task = new LoadTask(this);
            return task;
        }
    }
}
