package com.webdetail;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import app.crypto.strings.StringDecryptor;
import app.share.ShareItem;

/** The page that ActivityTracker.openPage starts: it shows the page of the item that it is handed. */
public class WebDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the item comes under the name that ActivityTracker.launchItemActivity gives it
        ShareItem item = getIntent().getParcelableExtra(StringDecryptor.decryptString(new byte[] {}, 125));
        if (item == null || item.imageUrl == null) {
            finish();
            return;
        }
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(item.imageUrl);
    }
}
