/*
 * Runs a preload on a worker pool, waits for it up to a time limit, and reports at most one
 * outcome to a listener on the main thread. The preload's completion callback reports success,
 * while a timeout or any other failure of the wait reports an AdError with code 402110. Both paths
 * check and set the same flag before posting, so only the path that sets it first is delivered.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.network.PreloadTask;
import com.vivo.mobilead.network.ResultListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public final class TimedLoadTask extends SafeRunnable {
    public final AdModel adModel;
    public final String url;
    public final ResultListener listener;
    /**
     * Upper bound for the wait in safelyRun, in milliseconds.
     */
    public final long timeoutMillis;
    // guards against delivering more than one result
    private boolean timedOut = false;

    public TimedLoadTask(AdModel adModel, String url, ResultListener listener, long timeoutMillis) {
        this.adModel = adModel;
        this.url = url;
        this.listener = listener;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void safelyRun() {
        // Without an ad model, the preload is given an empty string in place of the click url.
        Future<Integer> future = ThreadManager.submitTask(new PreloadTask(
                (adModel != null) ? adModel.getClickUrl() : "",
                url,
                new PreloadTask.Callback() {
                    @Override
                    public void onComplete() {
                        if (!timedOut) {
                            timedOut = true;
                            MainThreadHelper.getInstance().post(new SafeRunnable() {
                                @Override
                                public void safelyRun() {
                                    listener.onSuccess();
                                }
                            });
                        }
                    }
                }));
        try {
            // Blocks this worker thread until the preload finishes or the limit passes; a normal
            // return posts nothing by itself, because success is reported only from the callback.
            future.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            LogHelper.logDebug(StringDecoder.decrypt(new byte[]{}, 16), StringDecoder.decrypt(new byte[]{}, 118));
            if (!timedOut) {
                timedOut = true;
                MainThreadHelper.getInstance().post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        // The empty-string and null defaults let the error be built even when no
                        // ad model was given.
                        String sceneKey = "", landingUrl = "";
                        int[] closeSeconds = null;

                        if (adModel != null) {
                            sceneKey = adModel.getSceneKey();
                            landingUrl = adModel.getLandingUrl();
                            closeSeconds = adModel.getCloseSeconds();
                        }

                        listener.onFailure(new AdError(402110, StringDecryptor.decrypt(new byte[]{}, 104), sceneKey, landingUrl, closeSeconds));
                    }
                });
            }
        }
    }
}
