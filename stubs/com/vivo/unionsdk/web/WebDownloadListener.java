/* Stand-in for the billing SDK's web page download listener (not in the first commit): a download opens in the browser. */
package com.vivo.unionsdk.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public class WebDownloadListener implements DownloadListener {
    private final WebPageDialog page;

    public WebDownloadListener(WebPageDialog page) {
        this.page = page;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long length) {
        try {
            WebPageDialog.getHostActivity(page).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no app takes the address
        }
    }
}
