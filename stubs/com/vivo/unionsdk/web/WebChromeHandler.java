/* Stand-in for the billing SDK's web page chrome client (not in the first commit): the progress bar follows loading. */
package com.vivo.unionsdk.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebChromeHandler extends WebChromeClient {
    private final WebPageDialog page;

    public WebChromeHandler(WebPageDialog page) {
        this.page = page;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        WebPageDialog.getProgressBar(page).setProgress(newProgress);
    }
}
