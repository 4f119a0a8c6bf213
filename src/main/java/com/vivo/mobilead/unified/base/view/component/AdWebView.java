/*
 * Hosts an ad inside a web view and connects the page to ad clicks, reports and timing. loadAd
 * stores the ad data, calls setupWebView to install JavaScript bridges and clients, then loads
 * either an interactive page or a preloaded H5 page. In interact mode the jsApi bridge is exposed,
 * and resume/pause drive a one-second tick and send visibility and mute messages to the page. In
 * smartH5 mode the JsBridge and preloadHelper are exposed, and page clicks go through performClick
 * and reportDownloadEvent. The viewable field is shared between the window-focus listener and the
 * page's isViewable query; destroy tears these down.
 */
package com.vivo.mobilead.unified.base.view.component;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.EventRecord;
import com.vivo.ad.model.NamedCount;
import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.ic.webview.HtmlWebChromeClient;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.manager.config.DisplayConfig;
import com.vivo.mobilead.model.report.AdCallback;
import com.vivo.mobilead.model.report.ReportEvent;
import com.vivo.mobilead.network.RequestParams;
import com.vivo.mobilead.unified.base.view.bridge.WebActionCallback;
import com.vivo.mobilead.util.AdClickRouter;
import com.vivo.mobilead.util.AdDisplayUtils;
import com.vivo.mobilead.util.AdEventDispatcher;
import com.vivo.mobilead.util.AdEventReporter;
import com.vivo.mobilead.util.AdJumpUtils;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.JumpResult;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.broadcast.BroadcastHelper;
import com.vivo.mobilead.util.broadcast.CacheEvent;
import com.vivo.mobilead.util.broadcast.EventListener;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.web.BaseWebViewClient;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdWebView extends CommonWebView implements IView {
    private Context appContext;
    private AdModel adModel;
    private String requestId;
    private int sourceType;
    private int adIndex;
    private WebCallback webCallback;
    private PreloadHelper preloadHelper = new PreloadHelper();
    private boolean interact = false;
    private boolean smartH5 = true;
    private int downloadStatus;
    /**
     * Starts from the visibility at construction, then follows window focus through focusListener
     * while the view is attached.
     */
    private boolean viewable = getVisibility() == View.VISIBLE;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Passed to AdClickRouter.handleDeepLinkClick from the JsBridge click paths; defaults to 1
     * until setFrom changes it.
     */
    private int from = 1;
    // 时间计时器
    private SafeRunnable timerTask = new SafeRunnable() {
        @Override
        public void safelyRun() {
            if (webCallback != null) {
                webCallback.onTick();
            }
            if (handler != null) {
                handler.postDelayed(timerTask, 1000);
            }
        }
    };
    /**
     * Registered through BroadcastHelper on each JsBridge click; events are handled only when the
     * view's context is an Activity, and are ignored otherwise.
     */
    private EventListener resultListener = new EventListener() {
        @Override
        public void onEvent(CacheEvent cacheEvent) {
            Context context = getContext();
            if (context instanceof Activity) {
                BroadcastHelper.handleEvent(cacheEvent, adModel, (Activity) context);
            }
        }
    };
    /**
     * Exposed to page script only in interact mode, so these methods run on the WebView's bridge
     * thread, not the main thread.
     */
    private WebActionCallback jsApi = new WebActionCallback() {

        @JavascriptInterface
        public void downloadApp() {
            // Sets the show count to 8, routes the click through AdClickRouter, and hands the
            // returned status to webCallback with the ad's download-type flag.
            boolean isDownload = adModel.isDownloadType();
            adModel.setShowCount(8);
            int downloadStatus = AdClickRouter.handleAdClick(getContext(), adModel, isDownload, false, requestId,
                    adModel.getSceneName(), backUrlInfo, adIndex, sourceType);
            if (webCallback != null) {
                webCallback.onClick(downloadStatus, isDownload, AdCallback.DEFAULT);
            }
        }

        @JavascriptInterface
        public Boolean isViewable() {
            // True only when the view is VISIBLE and its window currently has focus; either one
            // alone returns false.
            return getVisibility() == View.VISIBLE && viewable == true;
        }

        @JavascriptInterface
        public void reportAdEvent(String type, String data) {
            AdReportUtil.reportAdAction(adModel, type, data);
        }

    };
    private ViewTreeObserver.OnWindowFocusChangeListener focusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            viewable = hasFocus;
        }
    };
    private BackUrlInfo backUrlInfo;

    public AdWebView(Context context) {
        this(context, null);
    }

    public AdWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.appContext = context;
    }

    /**
     * setupWebView must run before any loadUrl here so that bridges and clients are installed when
     * the page starts. interact takes priority over smartH5; if both are false, nothing is loaded.
     */
    public void loadAd(AdModel adModel, String requestId, BackUrlInfo backUrlInfo, int adIndex, int sourceType) {
        this.adModel = adModel;
        this.backUrlInfo = backUrlInfo;
        this.requestId = requestId;
        this.sourceType = sourceType;
        this.adIndex = adIndex;
        setupWebView(getContext(), adModel);
        if (interact) {
            // A missing banner info or an empty tag skips loading entirely, and then the pause and
            // mute messages are not sent either.
            if (adModel.getBannerInfo() != null && !TextUtils.isEmpty(adModel.getBannerInfo().getTag())) {
                loadUrl(adModel.getBannerInfo().getTag());
                // Stops any running tick and tells the page it is hidden until resume is called,
                // then sends an unmuted state.
                pause();
                setMute(false);
            }
        } else if (smartH5) {
            // The ad's app-name field is used as the page URL; an empty value loads nothing.
            String currentUrl = adModel.getAppName();
            if (!TextUtils.isEmpty(currentUrl)) {
                HashMap<String, String> params = new HashMap<String, String>();
                // Orientation 1 selects one query-parameter pair and any other value selects the
                // other pair; fillParams then merges the chosen pair into the URL.
                if (DensityUtils.getScreenOrientation(appContext) == 1) {
                    params.put(StringDecoder.decrypt(new byte[]{}, 178), StringDecryptor.decrypt(new byte[]{}, 210));
                } else {
                    params.put(StringDecryptor.decrypt(new byte[]{}, 61), StringDecryptor.decrypt(new byte[]{}, 94));
                }
                currentUrl = RequestParams.fillParams(currentUrl, params);
            }
            if (!TextUtils.isEmpty(currentUrl)) {
                // Flag, preload page and target page are set in this order, so preloadHelper
                // already holds flag 1 when either page can read it.
                setPreloadFlag(1);
                preload();
                loadUrl(currentUrl);
            }
        }
    }

    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * Does nothing unless smartH5 is set; otherwise loads a fixed URL from the string decoder.
     */
    public void preload() {
        if (smartH5) {
            loadUrl(StringDecoder.decrypt(new byte[]{}, 63));
        }
    }

    /**
     * Ignored when smartH5 is false, so the flag stays at preloadHelper's own default.
     */
    public void setPreloadFlag(int flag) {
        if (smartH5) {
            preloadHelper.setFlag(flag);
        }
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    private void setupWebView(Context context, final AdModel adModel) {
        // On API levels 11 through 18, removes three named JavaScript interfaces before this class
        // adds its own.
        if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 19) {
            removeJavascriptInterface(StringDecryptor.decrypt(new byte[]{}, 148));
            removeJavascriptInterface(StringDecryptor.decrypt(new byte[]{}, 167));
            removeJavascriptInterface(StringDecoder.decrypt(new byte[]{}, 234));
        }

        // Style code passed to JsBridge; stays 1 when the model, template or sub-config is null.
        int adStyle = 1;
        if (adModel != null && adModel.getTemplateInfo() != null && adModel.getTemplateInfo().getSubConfig() != null) {
            adStyle = adModel.getTemplateInfo().getSubConfig().getCode();
        }

        if (interact) {
            addJavascriptInterface(jsApi, StringDecryptor.decrypt(new byte[]{}, 121));
        } else if (smartH5) {
            addJavascriptInterface(new JsBridge(this, adStyle), StringDecryptor.decrypt(new byte[]{}, 157));
            addJavascriptInterface(preloadHelper, StringDecryptor.decrypt(new byte[]{}, 73));
        }
        setWebChromeClient(new HtmlWebChromeClient(context));

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                ReportUtil.reportAdFeedback(adModel, requestId, !isClick() ? 1 : 0);
            }
        });

        // Each override calls the base client first, then tells webCallback if one is set; without
        // a callback, page events are handled by the base client alone.
        setWebViewClient(new BaseWebViewClient(context, this, this, false, false, adModel) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webCallback != null) {
                    webCallback.onPageFinished();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (webCallback != null) {
                    webCallback.onPageError(description);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                if (webCallback != null) {
                    // The SSL error object is turned into text with String.valueOf, so a null
                    // error is sent as "null".
                    webCallback.onPageError(String.valueOf(error));
                }
            }
        });
    }

    /**
     * Only acts in interact mode. Builds a two-key JSON object with a fixed type value and the
     * visibility flag, and sends it to the page through loadUrl wrapped in a decoded prefix and
     * suffix. A JSONException is printed and the partial object is still sent.
     */
    public void notifyVisibility(boolean visibility) {
        if (interact) {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecryptor.decrypt(new byte[]{}, 122), StringDecryptor.decrypt(new byte[]{}, 38));
                json.put(StringDecoder.decrypt(new byte[]{}, 0), visibility);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String jsonStr = json.toString();
            loadUrl(StringDecryptor.decrypt(new byte[]{}, 107) + jsonStr + StringDecoder.decrypt(new byte[]{}, 102));
        }
    }

    public void resume() {
        if (interact) {
            if (handler != null) {
                // Clears any pending tick first, so repeated resume calls never leave two timer
                // chains posting at once.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(timerTask, 1000);
            }
            notifyVisibility(true);
        }
    }

    public void pause() {
        if (interact) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            notifyVisibility(false);
        }
    }

    /**
     * Removes three named bridges, detaches from the parent, drops child views and the focus
     * listener, and nulls the handler before the base destroy. Once handler is null, later resume
     * or pause calls skip the timer and only message the page.
     */
    @Override
    public void destroy() {
        this.removeJavascriptInterface(StringDecoder.decrypt(new byte[]{}, 245));
        this.removeJavascriptInterface(StringDecoder.decrypt(new byte[]{}, 117));
        this.removeJavascriptInterface(StringDecoder.decrypt(new byte[]{}, 107));
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        removeAllViews();
        unregisterFocusListener();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.destroy();
    }

    private void unregisterFocusListener() {
        ViewTreeObserver vto = this.getViewTreeObserver();
        if (vto != null) {
            vto.removeOnWindowFocusChangeListener(focusListener);
        }
    }

    /**
     * The IView methods from here on forward directly to the standard View measure and layout
     * calls.
     */
    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    @Override
    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }

    /**
     * The focus listener exists only while attached; onDetachedFromWindow and destroy both remove
     * it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver vto = this.getViewTreeObserver();
        if (vto != null) {
            vto.addOnWindowFocusChangeListener(focusListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterFocusListener();
    }


    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        onLayout(changed, l, t, r, b);
    }

    @Override
    public void comLayout(int l, int t, int r, int b) {
        layout(l, t, r, b);
    }

    /**
     * Returns 1 for an app opened or an end-card jump that succeeded, 2 for a fallback click, and
     * otherwise whatever downloadStatus already holds.
     */
    private int performClick(boolean mute) {
        EventRecord eventRecord = adModel.getReportInfo();
        NamedCount endCard = adModel.getEndCard();
        String sceneName = adModel.getSceneName();
        // An end card with count 1 overrides all other routing. For example, a failed jump runs
        // handleClick, reports the jump's code and message, and returns 2.
        if (endCard != null && 1 == endCard.getCount()) {
            JumpResult jumpResult = AdJumpUtils.resolveEndCardJump(appContext, adModel, backUrlInfo, adIndex);
            if (jumpResult.success) {
                AdReportUtil.reportAdEvent(adModel, 0, 0, "");
                return 1;
            }
            AdJumpUtils.handleClick(getContext(), adModel, mute, requestId, adIndex);
            AdReportUtil.reportAdEvent(adModel, 1, jumpResult.code, jumpResult.message);
            return 2;
        }
        // With no report info, the field is left unchanged; after streamDownloadApp sets it to -1,
        // this method returns -1.
        if (eventRecord != null) {
            // The report info's category is checked as an installed package name; if found, the
            // app is launched and status is 1, else a normal click is handled and status is 2.
            if (AdJumpUtils.isPackageInstalled(getContext(), eventRecord.getCategory())) {
                AdEventReporter.reportAdShow(adModel, StringDecoder.decrypt(new byte[]{}, 115), String.valueOf(adIndex));
                AdJumpUtils.launchApp(getContext(), eventRecord.getCategory(), adModel, requestId, String.valueOf(sourceType), String.valueOf(adIndex));
                downloadStatus = 1;
            } else {
                AdJumpUtils.handleClick(getContext(), adModel, mute, requestId, adIndex);
                downloadStatus = 2;
            }
        }

        return downloadStatus;
    }

    /**
     * Does nothing without an ad model. Sends one CLICK event with -999 for every coordinate-style
     * argument, then a show report that carries both the downloadStatus parameter and the
     * downloadStatus field.
     */
    private void reportDownloadEvent(int downloadStatus, int activeMode, String customAction, boolean mute, AdCallback callback) {
        if (adModel == null) {
            return;
        }
        AdEventDispatcher.dispatchEvent(adModel, ReportEvent.CLICK, -999,
                -999, -999,
                -999, -999,
                -999, -999,
                -999, requestId, callback);
        AdReportUtil.reportAdShow(adModel, AdDisplayUtils.getActionType(appContext, adModel),
                downloadStatus, activeMode, -999,
                -999,
                -999, -999,
                this.downloadStatus, requestId, adModel.getSceneName(), "" + DisplayConfig.style,
                1, false, customAction, mute);
    }

    public void setInteract(boolean isInteract) {
        this.interact = isInteract;
    }

    public void setWebCallback(WebCallback webCallback) {
        this.webCallback = webCallback;
    }

    public void setSmartH5(boolean isH5) {
        this.smartH5 = isH5;
    }

    /**
     * Only acts in interact mode; sends the mute state to the page in the same
     * JSON-through-loadUrl form as notifyVisibility.
     */
    public void setMute(boolean mute) {
        if (interact) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put(StringDecryptor.decrypt(new byte[]{}, 10), StringDecoder.decrypt(new byte[]{}, 240));
                jsonObj.put(StringDecryptor.decrypt(new byte[]{}, 88), mute);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            String json = jsonObj.toString();
            loadUrl(StringDecoder.decrypt(new byte[]{}, 217) + json + StringDecryptor.decrypt(new byte[]{}, 216));
        }
    }

    /**
     * Registered only in smartH5 mode. adStyle decides, together with the web view, whether
     * ClickValidator lets a click through.
     */
    public final class JsBridge {

        private CommonWebView webView;
        private int adStyle;

        public JsBridge(CommonWebView webView, int adStyle) {
            this.webView = webView;
            this.adStyle = adStyle;
        }

        @JavascriptInterface
        public String getDownloadBtnStr() {
            try {
                return AdDisplayUtils.getButtonText(appContext, adModel);
            } catch (Exception e) {
                String errorInfo = StringDecryptor.decrypt(new byte[]{}, 140) + e.getMessage();
                VOpenLog.w(StringDecoder.decrypt(new byte[]{}, 194), errorInfo);
            }
            return "";
        }

        @JavascriptInterface
        public void streamDownloadApp() {
            if (!ClickValidator.canClick(adStyle, webView)) {
                return;
            }
            // Sets the show count and registers resultListener before routing, so later broadcast
            // events for this ad reach the current Activity.
            adModel.setShowCount(8);
            BroadcastHelper.register(adModel, resultListener);
            // Resets the shared status to -1 so performClick returns -1 when neither the end-card
            // rule nor the report info picks a route.
            downloadStatus = -1;
            boolean isDownload = adModel.isDownloadType();
            // When AdClickRouter chooses the default click, the deep-link handler supplies the
            // status and performClick is skipped.
            if (AdClickRouter.shouldUseDefaultClick(adModel)) {
                downloadStatus = AdClickRouter.handleDeepLinkClick(appContext, adModel, from, requestId, sourceType, adIndex);
            } else {
                downloadStatus = performClick(isDownload);
            }
            reportDownloadEvent(-1, 2, StringDecoder.decrypt(new byte[]{}, 29), isDownload, AdCallback.DEFAULT);
        }

        @JavascriptInterface
        public void streamDownloadApp(int actionType, boolean muted) {
            if (!ClickValidator.canClick(adStyle, webView)) {
                return;
            }
            adModel.setShowCount(8);
            BroadcastHelper.register(adModel, resultListener);
            downloadStatus = -1;
            if (AdClickRouter.shouldUseDefaultClick(adModel)) {
                downloadStatus = AdClickRouter.handleDeepLinkClick(appContext, adModel, from, requestId, sourceType, adIndex);
            } else {
                downloadStatus = performClick(muted);
            }
            reportDownloadEvent(-1, actionType, StringDecoder.decrypt(new byte[]{}, 170), muted, AdCallback.DEFAULT);
        }
    }

}
