/* Stand-in for the billing SDK's web page task (not in the first commit): clears the page's back history. */
package com.vivo.unionsdk.web;

import android.webkit.WebView;

public class ClearHistoryTask implements Runnable {
    private final WebPageDialog.JsBridge bridge;

    public ClearHistoryTask(WebPageDialog.JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        WebView webView = WebPageDialog.getWebView(bridge.getPage());
        if (webView != null) {
            webView.clearHistory();
        }
    }
}
