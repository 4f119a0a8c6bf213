/*
 * Makes sure a resource URL is in the main resource cache, fetching it with a PageRequest when it
 * is missing. The outcome is returned as 0 for success or 1 for failure. A URL that is already
 * cached returns success without any network request. The callback is optional, and each outcome
 * checks it for null before notifying it.
 */
package com.vivo.mobilead.network;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.cache3.ResourceCache;
import com.vivo.mobilead.util.LogHelper;

import java.util.concurrent.Callable;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class PreloadTask implements Callable<Integer> {

    /** A listener that only hears that the preload succeeded. */
    public interface Callback extends ResultListener {
        void onComplete();

        /**
         * Routes the generic success signal to onComplete, so implementers override only that one
         * method.
         */
        @Override
        default void onSuccess() {
            onComplete();
        }

        /**
         * Failures are ignored by default, so a Callback hears nothing when the preload fails.
         */
        @Override
        default void onFailure(AdError error) {
        }
    }

    private String url;
    private ResultListener callback;

    public PreloadTask(String source, String url, ResultListener callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public Integer call() throws Exception {
        // A null URL fails at once with error code 402122, before the cache is checked.
        if (null == url) {
            if (null != callback){
                callback.onFailure(new AdError(402122, StringDecoder.decode(new byte[]{}, 243), null, null));
            }
            return 1;
        }else {
            boolean exist = ResourceCache.getInstance().hasInMainCache(url);
            String existStr = StringDecryptor.decode(new byte[]{}, 57) + exist;
            LogHelper.logDebug(StringDecryptor.decode(new byte[]{}, 83), existStr);
            if (exist){
                if (null != callback){
                    callback.onSuccess();
                }
                return 0;
            }

            PageRequest request = new PageRequest(url, null);

            HttpRequestTask task = new HttpRequestTask(request);

            try {
                // Passes a retry count of 3, and the returned value is not kept; a
                // RequestException has its code and message repackaged into an AdError.
                task.executeWithRetry(3);
            } catch (RequestException e) {
                if (null != callback){
                    callback.onFailure(new AdError(e.getErrorCode(), e.getErrorMsg(), null, null));
                }
                return 1;
            }

            // Reaching this point only means no RequestException was thrown.
            if (null != callback){
                callback.onSuccess();
            }

            return 0;
        }
    }
}
