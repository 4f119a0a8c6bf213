/*
 * Static helpers for ad views: id generation, rounded background drawables, on-screen visibility
 * measurement, resource preloading and a timed material load. Preloading goes through
 * cacheResource, which either hands the url to the image loader or, when the ad model is not
 * enabled, runs a PreloadTask on a worker thread and only logs the result after waiting up to 800
 * ms. loadMaterial and TimedLoadTask follow the same pattern but post onSuccess or onFailure to
 * the main thread, so listeners always run there. A shared atomic counter backs id generation on
 * older platforms.
 */
package com.vivo.mobilead.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppInfo2;
import com.vivo.ad.model.EventRecord;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.network.PreloadTask;
import com.vivo.mobilead.network.ResultListener;
import com.vivo.mobilead.unified.base.callback.LightComponentsListener;
import com.vivo.mobilead.unified.base.view.component.LightComponentWebView;
import com.vivo.mobilead.util.image.ImageLoader;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ViewUtils {

    /**
     * Fallback id source for platform versions without View.generateViewId; it starts at 1, so 0
     * is never handed out.
     */
    private static final AtomicInteger viewIdCounter = new AtomicInteger(1);

    public static int generateId() {
        // Above API 17, the platform's own generator is used.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.generateViewId();
        } else {
            // Compare-and-set loop: if another thread changes the counter first, the value is
            // reread and the update retried, so concurrent callers get distinct ids. The counter
            // wraps after 0x00FFFFFF; for example, reading 0x00FFFFFF returns that value and
            // stores 1.
            for (;;) {
                final int result = viewIdCounter.get();
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1;
                if (viewIdCounter.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        }
    }

    public static Drawable createCardBackground(Context context) {
        GradientDrawable background = new GradientDrawable();
        // The 12 dp corner radius is converted to pixels using the given context's density.
        background.setCornerRadius(DensityUtils.dp2px(context, 12.0F));
        background.setColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 199)));
        return background;
    }

    /**
     * Passes each non-empty url among the logo, report info, gif info, download url and signature
     * to cacheResource. The ad model is read without a null check.
     */
    public static void preloadAssets(AdModel adModel) {
        if(!TextUtils.isEmpty(adModel.getLogoUrl())){
            cacheResource(adModel.getLogoUrl(), adModel);
        }
        EventRecord reportInfo = adModel.getReportInfo();
        if(reportInfo != null && !TextUtils.isEmpty(reportInfo.getUrl())){
            cacheResource(reportInfo.getUrl(), adModel);
        }
        EventRecord gifInfo = adModel.getGifInfo();
        if(gifInfo != null && !TextUtils.isEmpty(gifInfo.getUrl())){
            cacheResource(gifInfo.getUrl(), adModel);
        }
        AppInfo2 extraInfo = adModel.getExtraInfo();
        if(extraInfo != null && !TextUtils.isEmpty(extraInfo.getDownloadUrl())){
            cacheResource(extraInfo.getDownloadUrl(), adModel);
        }
        if (!TextUtils.isEmpty(adModel.getSignature())) {
            cacheResource(adModel.getSignature(), adModel);
        }
    }

    /**
     * Both the visible width and the visible height, as rounded percentages of the measured size,
     * must strictly exceed the threshold. For example, 160 of 200 px wide and 90 of 100 px tall
     * give 80 and 90, which counts as exposed for a threshold of 75 but not for 80.
     */
    public static boolean isExposed(View view, int maxThreshold) {
        boolean isExposed = false;
        if (view != null && view.isAttachedToWindow() && view.isShown()){
            final Rect rect = new Rect();
            // getLocalVisibleRect returns false when no part of the view is visible, so the view
            // counts as not exposed.
            if (!view.getLocalVisibleRect(rect)) {
                return isExposed;
            }
            int visibleWidth = rect.width();
            int visibleHeight = rect.height();
            float measureWidth = view.getMeasuredWidth();
            float measureHeight = view.getMeasuredHeight();
            int wPercent = Math.round((visibleWidth / measureWidth) * 100);
            int hPercent = Math.round((visibleHeight / measureHeight) * 100);
            if (wPercent > maxThreshold && hPercent > maxThreshold){
                isExposed = true;
            }
        }
        return isExposed;
    }

    /**
     * Unlike isExposed, this uses the laid-out width and height and returns the smaller of the two
     * rounded percentages. For example, 150 of 300 px wide and 80 of 100 px tall give min(50, 80)
     * = 50.
     */
    public static int getVisiblePercent(View view) {
        int percent = 0;
        if (view != null && view.isAttachedToWindow() && view.isShown()) {
            final Rect rect = new Rect();
            if (!view.getLocalVisibleRect(rect)) {
                return percent;
            }
            int visibleWidth = rect.width();
            int visibleHeight = rect.height();
            float measureWidth = view.getWidth();
            float measureHeight = view.getHeight();
            // Prevents dividing by a zero size before the view has been laid out.
            if (measureWidth ==0 || measureHeight==0){
                return percent;
            }
            int wPercent = Math.round((visibleWidth / measureWidth) * 100);
            int hPercent = Math.round((visibleHeight / measureHeight) * 100);
            percent = Math.min(wPercent, hPercent);
        }
        return percent;
    }

    public static Drawable createRoundedWhiteBackground(Context context) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtils.dp2px(context, 16.0F));
        background.setColor(Color.WHITE);
        return background;
    }

    public static void preloadImage(AdModel adModel) {
        EventRecord reportInfo = adModel.getReportInfo();
        if(reportInfo != null && !TextUtils.isEmpty(reportInfo.getUrl())){
            cacheResource(reportInfo.getUrl(), adModel);
        }
    }

    /**
     * Enabled models load through the image loader. Otherwise the url is preloaded on a worker
     * thread and only the result type is logged, with 0 treated as one outcome and any other value
     * as another.
     */
    private static void cacheResource(final String url, final AdModel adModel) {
        if (adModel.isEnabled()) {
            ImageLoader.getInstance().load(url);
        } else {
            ThreadManager.runOnWorkThread(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    Future<Integer> future = ThreadManager.submitTask(new PreloadTask(StringDecoder.decrypt(new byte[]{}, 186), url, null));
                    try {
                        // Waits at most 800 ms; a timeout or task failure lands in the catch and
                        // is only logged.
                        int type = future.get(800, TimeUnit.MILLISECONDS);
                        LogHelper.logDebug(StringDecoder.decrypt(new byte[]{}, 45), StringDecryptor.decrypt(new byte[]{}, 168) + type);
                        if (type == 0) {
                            LogHelper.logDebug(StringDecryptor.decrypt(new byte[]{}, 90), StringDecryptor.decrypt(new byte[]{}, 70));
                        } else {
                            LogHelper.logDebug(StringDecryptor.decrypt(new byte[]{}, 124), StringDecoder.decrypt(new byte[]{}, 101));
                        }
                    } catch (Exception e) {
                        LogHelper.logDebug(StringDecryptor.decrypt(new byte[]{}, 247), StringDecryptor.decrypt(new byte[]{}, 243));
                    }
                }
            });
        }
    }

    /**
     * Nothing is scheduled, and the listener never hears back, when the url is empty or the
     * listener is null.
     */
    public static void loadWithTimeout(final AdModel adModel, final String url, final long timeoutMillis, final ResultListener listener) {
        if (!TextUtils.isEmpty(url) && listener != null) {
            ThreadManager.runOnWorkThread(new TimedLoadTask(adModel, url, listener, timeoutMillis));
        }
    }

    /**
     * Loads the ad's signature url as material. Result type 0 posts onSuccess, and any other type
     * posts an AdError 402122 carrying the click url as its request id. Without a model or
     * signature, the failure is posted straight away with a null landing url and null seconds.
     */
    public static void loadMaterial(AdModel adModel, final ResultListener listener) {
        if (adModel != null && !TextUtils.isEmpty(adModel.getSignature())) {
            final AdModel adModel2 = adModel;
            ThreadManager.runOnWorkThread(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    Future<Integer> future = ThreadManager.submitTask(new PreloadTask(adModel2.getClickUrl(), adModel2.getSignature(), null));
                    try {
                        // Blocks the worker for up to 800 ms; a timeout throws and is handled in
                        // the catch.
                        int type = future.get(800, TimeUnit.MILLISECONDS);
                        LogHelper.logDebug(StringDecryptor.decrypt(new byte[]{}, 36), StringDecoder.decrypt(new byte[]{}, 148) + type);
                        if (listener != null){
                            if (type == 0) {
                                MainThreadHelper.getInstance().post(new SafeRunnable() {
                                    @Override
                                    public void safelyRun() {
                                        listener.onSuccess();
                                    }
                                });
                            } else {
                                MainThreadHelper.getInstance().post(new SafeRunnable() {
                                    @Override
                                    public void safelyRun() {
                                        final String landingUrl = adModel2.getLandingUrl();
                                        final int[] closeSeconds = adModel2.getCloseSeconds();
                                        String errorMsg = StringDecoder.decrypt(new byte[]{}, 51);
                                        final AdError adError = new AdError(402122, errorMsg, landingUrl, closeSeconds);
                                        adError.setRequestId(adModel2.getClickUrl());
                                        listener.onFailure(adError);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        // The error is built on the worker thread but delivered on the main
                        // thread, like the other listener calls.
                        if (listener != null) {
                            final String landingUrl = adModel2.getLandingUrl();
                            final int[] closeSeconds = adModel2.getCloseSeconds();
                            final AdError adError = new AdError(402122, StringDecryptor.decrypt(new byte[]{}, 87), landingUrl, closeSeconds);
                            adError.setRequestId(adModel2.getClickUrl());
                            MainThreadHelper.getInstance().post(new SafeRunnable() {
                                @Override
                                public void safelyRun() {
                                    listener.onFailure(adError);
                                }
                            });
                        } else {
                            LogHelper.logError(StringDecoder.decrypt(new byte[]{}, 35), StringDecryptor.decrypt(new byte[]{}, 47) + e.getMessage());
                        }
                    }
                }
            });
            // Returning here means the immediate failure below is posted only when the model or
            // signature is missing.
            return;
        }

        if (listener != null) {
            MainThreadHelper.getInstance().post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    listener.onFailure(new AdError(402122, StringDecryptor.decrypt(new byte[]{}, 55), null, null));
                }
            });
        }
    }

    @SuppressLint("JavascriptInterface")
    public static CommonWebView createWebView(Context context, AdModel adModel, String url, String ua, LightComponentsListener listener) {
        // The ad data and user agent are handed to the view before the url is loaded, and the
        // listener is attached after loading has started.
        LightComponentWebView webView = new LightComponentWebView(context);
        webView.loadAd(adModel, ua);
        webView.loadUrl(url);
        webView.setLightComponentsListener(listener);
        return webView;
    }

    /**
     * findViewWithTag searches the parent itself and its descendants for the decoded tag; nothing
     * happens when the parent is null or no view carries the tag.
     */
    public static void removeTaggedView(ViewGroup parent) {
        if (parent != null) {
            View v = parent.findViewWithTag(StringDecryptor.decrypt(new byte[]{}, 200));
            if (v != null) {
                parent.removeView(v);
            }
        }
    }
}
