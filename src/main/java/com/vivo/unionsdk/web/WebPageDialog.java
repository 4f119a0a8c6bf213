/*
 * Shows a full-screen WebView page over the host activity, loading the URL from its launch params
 * only when isTrustedUrl accepts it. A trusted load registers JsBridge, and each bridge method
 * except close re-checks the trust of currentUrl before it acts on login, pay, cookies,
 * anti-addiction or the game process. onDestroy uses actionType to report a missing login or
 * finish an open payment. The static accessors let helper classes such as the WebView client and
 * posted tasks read and set the private fields.
 */
package com.vivo.unionsdk.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.sdkplugin.AntiAddictionManager;
import com.vivo.sdkplugin.model.ConfigItem;
import com.vivo.unionsdk.TaskRunner;
import com.vivo.unionsdk.j.WebPageClient;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.pay2.AccountManager;
import com.vivo.unionsdk.pay2.UnionController;
import com.vivo.unionsdk.ui.BasePage;
import com.vivo.unionsdk.utils.AppInfo2;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.ParamUtils;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;
import app.sdk.push.handler.toast.DensityUtils;

public class WebPageDialog extends BasePage {
    /**
     * Defaults to -1, which matches neither branch of handleActionType, so destroying the page
     * then reports nothing.
     */
    private int actionType = -1;
    private WebView webView;
    private TextView hintView;
    private ProgressBar progressBar;
    /**
     * Set once the page reports a login, so handleActionType does not dispatch a failed login
     * result on close.
     */
    private boolean loggedIn;
    private boolean historyCleared;
    private boolean killGameOnBack = false;
    /**
     * Volatile because JavascriptInterface methods run on a WebView background thread while the UI
     * thread sets this field.
     */
    private volatile String currentUrl;
    /**
     * Holds the URL after ParamUtils.appendParams; logout re-syncs device cookies against this
     * value.
     */
    private String url;

    /**
     * JavaScript接口，网页通过它调用下边的方法
     */
    public class JsBridge {
        public WebPageDialog getPage() {
            return WebPageDialog.this;
        }

        @JavascriptInterface
        public void addAccountSecretParam(String str) {
            if (!isTrustedUrlOf(WebPageDialog.this, getCurrentUrl(WebPageDialog.this))) {

            } else {
                CookieHelper.syncCookiesIfNeeded(WebPageDialog.getDialogActivity(WebPageDialog.this), str);
            }
        }

        @JavascriptInterface
        public void clearAllCookie() {
            Logger.error(StringDecoder.decode(new byte[0], 242), StringDecoder.decode(new byte[0], 150));
            if (!isTrustedUrlOf(WebPageDialog.this, getCurrentUrl(WebPageDialog.this))) {

            } else {
                CookieHelper.clearAllCookies();
            }
        }

        @JavascriptInterface
        public void clearHistory(int i) {
            // Only i == 0 clears the WebView history now, through a posted ClearHistoryTask. Any
            // other value just sets historyCleared, which isHistoryCleared returns.
            if (!isTrustedUrlOf(WebPageDialog.this, getCurrentUrl(WebPageDialog.this))) {

            } else if (i == 0) {
                if (getWebView(WebPageDialog.this) != null) {
                    getWebView(WebPageDialog.this).post(new ClearHistoryTask(this));
                }
            } else {
                historyCleared = true;
            }
        }

        @JavascriptInterface
        public void close() {
            // The only bridge method without a trust check: any loaded page can close the dialog.
            WebPageDialog.this.finish();
        }

        @JavascriptInterface
        public void doAntiAddiction(String str, boolean z) {
            Logger.info(StringDecoder.decode(new byte[0], 107), StringDecoder.decode(new byte[0], 185));
            if (!isTrustedUrlOf(WebPageDialog.this, getCurrentUrl(WebPageDialog.this))) {

            } else {
                AntiAddictionManager.getInstance().doAntiAddiction(WebPageDialog.getOwnerActivity(WebPageDialog.this).getApplicationContext(), str, z);
            }
        }

        @JavascriptInterface
        public void forceKillGame() {
            if (!isTrustedUrlOf(WebPageDialog.this, getCurrentUrl(WebPageDialog.this))) {

            } else {
                AppInfo2.killGame();
            }
        }

        @JavascriptInterface
        public String getFingerCode() {
            // An untrusted page gets "" instead of the user id.
            if (!isTrustedUrlOf(WebPageDialog.this, getCurrentUrl(WebPageDialog.this))) {
                return "";
            }
            return UnionController.getInstance().getUserId();
        }

        @JavascriptInterface
        public void onPayResult(int i, String str, String str2) {
            if (!isTrustedUrlOf(WebPageDialog.this, getCurrentUrl(WebPageDialog.this))) {

            } else {
                PayManager.getInstance().setOrderResult(i, str, str2);
            }
        }

        @JavascriptInterface
        public void onVivoAccountLogin(String str) {
            Logger.info(StringDecryptor.decryptString(new byte[0], 97), StringDecoder.decode(new byte[0], 224));
            if (!isTrustedUrlOf(WebPageDialog.this, getCurrentUrl(WebPageDialog.this))) {

            } else {
                // loggedIn is set before the payload is parsed, so a close after this point never
                // reports a failed login. The UI result goes to the WebView thread, and the auth
                // task runs on TaskRunner with the second cookie.
                loggedIn = true;
                String cookie2 = CookieHelper.getCookie2(str);
                ConfigItem parseSdkInfo = CookieHelper.parseSdkInfo(str);
                AccountManager.getInstance().setLoginResult(parseSdkInfo);
                getWebView(WebPageDialog.this).post(new LoginResultTask(this, parseSdkInfo, str));
                TaskRunner.execute(new LoginAuthTask(this, parseSdkInfo, cookie2));
            }
        }

        @JavascriptInterface
        public void onVivoAccountLogout(int i) {
            if (!isTrustedUrlOf(WebPageDialog.this, getCurrentUrl(WebPageDialog.this))) {

            } else if (i != 1) {

            } else {
                clearAllCookie();
                if (getWebView(WebPageDialog.this) != null) {
                    CookieHelper.syncDeviceCookies(getLaunchActivity(WebPageDialog.this), getUrl(WebPageDialog.this));
                }
            }
        }

        @JavascriptInterface
        public void restartPay(String str, String str2) {
            if (!isTrustedUrlOf(WebPageDialog.this, getCurrentUrl(WebPageDialog.this))) {

            } else {
                // The two arguments are only logged; pausing the pay uses nothing but the dialog's
                // activity.
                Logger.debug(StringDecryptor.decryptString(new byte[0], 37), StringDecryptor.decryptString(new byte[0], 146) + str + StringDecoder.decode(new byte[0], 115) + str2);
                PayManager.getInstance().pausePay(WebPageDialog.getWindowActivity(WebPageDialog.this));
            }
        }
    }

    public WebPageDialog(Activity activity, Map map) {
        super(activity, map);
    }

    /**
     * Static access points for inner and helper classes; each setter returns the value it stored.
     */
    public static boolean isHistoryCleared(WebPageDialog webPageDialog) {
        return webPageDialog.historyCleared;
    }

    public static WebView getWebView(WebPageDialog webPageDialog) {
        return webPageDialog.webView;
    }

    public static String getUrl(WebPageDialog webPageDialog) {
        return webPageDialog.url;
    }

    public static boolean isTrustedUrlOf(WebPageDialog webPageDialog, String str) {
        return webPageDialog.isTrustedUrl(str);
    }

    public static ProgressBar getProgressBar(WebPageDialog webPageDialog) {
        return webPageDialog.progressBar;
    }

    public static TextView getHintView(WebPageDialog webPageDialog) {
        return webPageDialog.hintView;
    }

    public static String getCurrentUrl(WebPageDialog webPageDialog) {
        return webPageDialog.currentUrl;
    }

    public static String setCurrentUrl(WebPageDialog webPageDialog, String str) {
        webPageDialog.currentUrl = str;
        return str;
    }

    public static boolean setLoggedIn(WebPageDialog webPageDialog, boolean z) {
        webPageDialog.loggedIn = z;
        return z;
    }

    public static boolean setHistoryCleared(WebPageDialog webPageDialog, boolean z) {
        webPageDialog.historyCleared = z;
        return z;
    }

    private void parseActionType(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                // A value that is not a number is logged and leaves actionType unchanged, so -1 by
                // default.
                actionType = Integer.valueOf(str).intValue();
            } catch (NumberFormatException e) {
                Logger.info(StringDecoder.decode(new byte[0], 140), e.toString());
            }
        }
    }

    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // JavaScript and DOM storage are turned on because the bridge pages need them. Cache mode
        // is set twice, and the second call is the one in force.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName(StringDecoder.decode(new byte[0], 160));
        settings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // These three named interfaces are removed so that loaded pages cannot call them. JsBridge
        // is only added later, in loadUrl.
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[0], 209));
        webView.removeJavascriptInterface(StringDecryptor.decryptString(new byte[0], 46));
        webView.removeJavascriptInterface(StringDecryptor.decryptString(new byte[0], 77));
        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new WebChromeHandler(this));
        webView.setDownloadListener(new WebDownloadListener(this));
    }

    private boolean isTrustedUrl(String str) {
        // An empty or non-http(s) URL, or one with user info before the host, is rejected before
        // the host is examined.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (!URLUtil.isNetworkUrl(str)) {
            return false;
        }
        String[] strArr = {};
        Uri parse = Uri.parse(str);
        if (parse.getUserInfo() != null) {
            return false;
        }
        String host = parse.getHost();
        Logger.debug(StringDecoder.decode(new byte[0], 190), StringDecoder.decode(new byte[0], 73) + host);
        // A host containing the constant substring is rejected before the suffix loop runs.
        if (host.contains(StringDecoder.decode(new byte[0], 140))) {
            return false;
        }
        for (int i = 0; i < 2; i++) {
            if (host.endsWith(strArr[i])) {
                return true;
            }
        }
        return false;
    }

    private void handleActionType() {
        int i = actionType;
        // Type 0 reports a failed login (code 1, no data, -1) when the page closes without login.
        // Type 1 finishes a payment still in progress.
        if (i == 0) {
            if (!loggedIn) {
                AccountManager.getInstance().dispatchLoginResult(1, null, -1);
            }
        } else if (i == 1 && PayManager.getInstance().isPaying()) {
            PayManager.getInstance().finishPay(activity);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // requestWindowFeature must run before buildLayout calls setContentView. configureWebView
        // needs the WebView that buildLayout creates, and parseActionType runs before loadUrl.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        buildLayout();
        configureWebView();
        parseActionType((String) params.get(StringDecryptor.decryptString(new byte[0], 179)));
        loadUrl((String) params.get(StringDecoder.decode(new byte[0], 52)));
        if (!TextUtils.isEmpty((CharSequence) params.get(StringDecoder.decode(new byte[0], 125)))) {
            killGameOnBack = Boolean.parseBoolean((String) params.get(StringDecoder.decode(new byte[0], 140)));
        }
    }

    private void buildLayout() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        webView = new WebView(activity);
        relativeLayout.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        hintView = new TextView(activity);
        // The hint view fills the whole area with a white, centered text and starts hidden. Other
        // code can show it through getHintView to cover the page.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(hintView, layoutParams);
        hintView.setText(StringDecoder.decode(new byte[0], 0));
        hintView.setBackgroundColor(Color.WHITE);
        hintView.setGravity(Gravity.CENTER);
        hintView.setVisibility(View.GONE);

        webView.setOnTouchListener(new WebTouchListener(this));
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // Added last so it draws over the WebView, as a 2dp-high strip along the top edge.
        relativeLayout.addView(progressBar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(activity, 2.0f)));
        activity.setContentView(relativeLayout);
    }

    public void loadUrl(String str) {
        // An empty URL does nothing, and the dialog shows a blank WebView.
        if (TextUtils.isEmpty(str)) {

        } else if (!isTrustedUrl(str)) {
            if (webView != null) {
                // An untrusted URL is not loaded, and the bridge name is removed so a later page
                // cannot reach it.
                webView.removeJavascriptInterface(StringDecryptor.decryptString(new byte[0], 152));
            }
        } else {
            if (webView != null) {
                webView.addJavascriptInterface(new JsBridge(), StringDecryptor.decryptString(new byte[0], 125));
                HashMap hashMap = new HashMap();
                hashMap.put(StringDecryptor.decryptString(new byte[0], 199), StringDecryptor.decryptString(new byte[0], 123));
                // The bridge is attached before the load so the first page can use it. currentUrl
                // is set before loadUrl so early bridge calls already pass the trust check.
                this.url = ParamUtils.appendParams(str, hashMap);
                CookieHelper.syncDeviceCookies(activity, url);
                currentUrl = url;
                this.webView.loadUrl(url);
            }
        }
    }

    @Override
    public void lockPortrait() {
        try {
            // The orientation is only requested when it differs, and any exception is logged
            // instead of leaving the page.
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            Logger.error(StringDecryptor.decryptString(new byte[0], 238), StringDecoder.decode(new byte[0], 70) + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // Results are reported while the WebView still exists, before it is torn down.
        handleActionType();
        if (webView != null) {
            webView.clearHistory();
            // The view is detached from its parent before destroy(), and the field is nulled so
            // later calls such as onBackPressed see no WebView.
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Back first walks the WebView history. Only with no history left, or after destruction,
        // does the page close, killing the game first when killGameOnBack is set.
        if (webView == null || !webView.canGoBack()) {
            if (killGameOnBack) {
                AppInfo2.killGame();
            }
            return super.onBackPressed();
        }
        webView.goBack();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == 9527 && iArr.length > 0) {
            int i2 = iArr[0];
        }
    }

    /**
     * Each of these seven accessors returns the same activity field.
     */
    public static Activity getDialogActivity(WebPageDialog webPageDialog) {
        return webPageDialog.activity;
    }

    public static Activity getLaunchActivity(WebPageDialog webPageDialog) {
        return webPageDialog.activity;
    }

    public static Activity getWindowActivity(WebPageDialog webPageDialog) {
        return webPageDialog.activity;
    }

    public static Activity getOwnerActivity(WebPageDialog webPageDialog) {
        return webPageDialog.activity;
    }

    public static Activity getHostActivity(WebPageDialog webPageDialog) {
        return webPageDialog.activity;
    }

    public static Activity getParentActivity(WebPageDialog webPageDialog) {
        return webPageDialog.activity;
    }

    public static Activity getActivity(WebPageDialog webPageDialog) {
        return webPageDialog.activity;
    }
}
