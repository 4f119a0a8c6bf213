/*
 * Drives the dialog's WebView through a page's life and routes its links. Each load start shows
 * the host's progress bar and each finish hides it. A failed main-frame load swaps in another page
 * and reveals the hint view. Links with an http or https address load in the same WebView once
 * UrlWhitelist accepts them; other schemes go out through an Intent. All UI is reached through
 * WebPageDialog's static accessors on the one host given to the constructor, so that host's
 * progress bar and hint view have to exist before the WebView starts loading.
 */
package com.vivo.unionsdk.j;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.n;
import com.vivo.unionsdk.web.UrlWhitelist;
import com.vivo.unionsdk.web.WebPageDialog;

import java.util.HashMap;

/**
 * Web视图事件处理器，用于处理WebView中的各种事件，包括页面加载、导航、错误处理等。
 * 该类继承自WebViewClient，通过重写相关方法来响应WebView生命周期中的关键事件。
 * 关联的宿主对象为 WebPageDialog，用于访问相关的UI组件和状态控制。
 */
public class WebPageClient extends WebViewClient {

    /**
     * The dialog whose views and flags this client reads and writes; it is final, so a client
     * serves one dialog for its whole life.
     */
    public final WebPageDialog host;

    /**
     * 构造方法，初始化处理器并绑定到宿主对象。
     *
     * @param host 关联的宿主实例
     */
    public WebPageClient(WebPageDialog host) {
        this.host = host;
    }

    /**
     * 当WebView更新历史记录时被调用。
     * 宿主标记需要清除历史时，重置该标记并清空WebView的历史栈。
     *
     * @param view              触发此回调的WebView实例
     * @param url               当前更新的URL
     * @param isReload          表示此次更新是否为重新加载操作
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // The flag is reset before clearHistory, so the history is wiped once per request and not
        // on every later visit; the null check skips the wipe and keeps the flag while the host
        // has no web view.
        if (WebPageDialog.isHistoryCleared(host) && WebPageDialog.getWebView(host) != null) {
            WebPageDialog.setHistoryCleared(host, false);
            WebPageDialog.getWebView(host).clearHistory();
        }
    }

    /**
     * 当页面加载完成时被调用。
     * 记录加载完成日志，并隐藏进度条。
     *
     * @param view  触发此回调的WebView实例
     * @param url   当前页面的URL
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.i(StringDecryptor.decryptString(new byte[]{}, 80), StringDecoder.decryptString(new byte[]{}, 131) + url);
        // The progress bar is hidden after the superclass has finished its own handling of the
        // page.
        WebPageDialog.getProgressBar(host).setVisibility(View.GONE);
    }

    /**
     * 当页面开始加载时被调用。
     * 显示进度条。
     *
     * @param view     触发此回调的WebView实例
     * @param url      当前页面的URL
     * @param favicon  页面图标（Bitmap类型）
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebPageDialog.getProgressBar(host).setVisibility(View.VISIBLE);
    }

    /**
     * 当发生网络错误时被调用。
     * 主框架加载失败时加载错误提示页面，同时显示提示视图；子资源（图片、脚本等）失败时不处理。
     *
     * @param view          触发此回调的WebView实例
     * @param request       请求对象（包含目标URL等信息）
     * @param error         错误对象（包含错误描述和代码）
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Returning here keeps the page as it stands when an image, script or other sub-resource
        // fails; only a failed main document changes what is shown.
        if (!request.isForMainFrame()) return;
        view.loadUrl(StringDecryptor.decryptString(new byte[]{}, 31));
        WebPageDialog.getHintView(host).setVisibility(View.VISIBLE);
    }

    /**
     * 当WebView尝试加载新URL时被调用。
     * 检查URL是否合法，若为网络链接则进行校验，非网络链接则尝试通过Intent跳转外部应用处理。
     *
     * @param view   当前WebView实例
     * @param url    即将被加载的目标URL
     * @return 是否拦截该URL加载请求（true：拦截；false：继续加载）
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        // A null address returns false, so the WebView handles it without this client.
        if (url == null) return false;
        Logger.i(StringDecoder.decryptString(new byte[]{}, 190), StringDecryptor.decryptString(new byte[]{}, 113) + url);

        if (URLUtil.isNetworkUrl(url)) {
            // http or https
            boolean isTrustUrl = UrlWhitelist.isTrustedUrl(url);
            // An untrusted network address is only logged: returning true tells the WebView to
            // load nothing, so the user stays on the current page.
            if (!isTrustUrl) {
                Logger.e(StringDecryptor.decryptString(new byte[]{}, 179), StringDecryptor.decryptString(new byte[]{}, 248));
                return true;
            }

            // The host's current address is recorded only for trusted network links, and before
            // any load starts.
            WebPageDialog.setCurrentUrl(host, url);

            // At this point view.getUrl() is still the page being left, so it serves as the
            // referring page for the extra header.
            String referer = view.getUrl();
            Logger.i(StringDecryptor.decryptString(new byte[]{}, 202), StringDecoder.decryptString(new byte[]{}, 125) + referer);

            if (!TextUtils.isEmpty(referer)) {
                HashMap<String, String> extraHeaders = new HashMap<String, String>();
                try {
                    // The header value comes from n.始 applied to the current page's address; if
                    // that call or the load throws, the warning is logged and control falls
                    // through to the plain load below.
                    String encodeParam = n.始(view.getUrl());
                    extraHeaders.put(StringDecoder.decryptString(new byte[]{}, 239), encodeParam);
                    view.loadUrl(url, extraHeaders);
                    // Loading here and returning true, not returning false, is what lets the extra
                    // header travel with the request.
                    return true;
                } catch (Exception e) {
                    Logger.w(StringDecoder.decryptString(new byte[]{}, 51), StringDecoder.decryptString(new byte[]{}, 66), e);
                }
            }

            // Reached when there is no referring page or when the header path threw.
            view.loadUrl(url);
            return true;

        } else {
            // other type
            String action = StringDecryptor.decryptString(new byte[]{}, 188);
            // Any non-network scheme becomes an Intent for the host's activity; a parse failure or
            // an activity that cannot be started is only logged with the exception's message.
            Uri uri;
            try {
                uri = Uri.parse(url);
                Intent intent = new Intent(action, uri);
                WebPageDialog.getHostActivity(host).startActivity(intent);
            } catch (Exception e) {
                String msg = e.getMessage();
                Logger.i(StringDecryptor.decryptString(new byte[]{}, 41), msg);
            }
            // Every branch after the null check returns true, so the WebView never tries to open
            // an address itself once this method has seen it.
            return true;
        }
    }

}
