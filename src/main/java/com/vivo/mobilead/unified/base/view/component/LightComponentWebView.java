/*
 * A transparent web view for an ad's light components that is raised above its siblings, exposes a
 * JavaScript bridge once a listener is set, and reports an event code when a page fails to load.
 * setLightComponentsListener and loadAd are independent; loadAd only installs the web view client
 * and does not itself load a URL.
 */
package com.vivo.mobilead.unified.base.view.component;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;

import com.vivo.ad.model.AdModel;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.unified.base.callback.LightComponentsJsBridge;
import com.vivo.mobilead.unified.base.callback.LightComponentsListener;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.web.BaseWebViewClient;

import app.crypto.strings.StringDecryptor;

/**
 * 轻组件webview
 */
public class LightComponentWebView extends CommonWebView {

    private AdModel adModel;
    private LightComponentsListener listener;

    public LightComponentWebView(Context context) {
        super(context);
        initView();
    }

    public void setLightComponentsListener(LightComponentsListener listener) {
        this.listener = listener;
        // A null listener only clears the field and adds no bridge.
        if (listener != null) {
            addJavascriptInterface(new LightComponentsJsBridge(getContext(), this.listener), StringDecryptor.decrypt(new byte[]{}, 51));
        }
    }

    private void initView() {
        setBackgroundColor(Color.TRANSPARENT);
        bringToFront();
    }

    public void loadAd(AdModel adModel, final String requestId) {
        this.adModel = adModel;
        if (adModel == null) {
            return;
        }
        // The client gets the ad's app-download flag; on a received error the default handling
        // runs first, then event code 1 is reported with the request id.
        setWebViewClient(new BaseWebViewClient(getContext(), this, this, adModel.isAppDownload(), false, adModel) {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                AdReportUtil.reportAdEventCode(LightComponentWebView.this.adModel, requestId, 1);
            }
        });
    }
}
