/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The SDK's landing page: the ad handed among its extras, loaded in the SDK's ad web view (AdWebView); without an ad
 * it closes at once. */
package com.vivo.mobilead.web;

import android.app.Activity;
import android.os.Bundle;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.view.component.AdWebView;

public class VivoADSDKWebView extends Activity {
    private AdWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdModel ad = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (extras.get(key) instanceof AdModel) {
                    ad = (AdModel) extras.get(key);
                }
            }
        }
        if (ad == null) {
            finish();
            return;
        }
        webView = new AdWebView(this);
        setContentView(webView);
        webView.loadAd(ad, ad.getRequestId(), null, 0, ad.getSourceType());
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
