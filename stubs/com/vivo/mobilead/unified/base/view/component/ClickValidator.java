/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Whether a page's script may act as a click: only once the user has touched the page. */
package com.vivo.mobilead.unified.base.view.component;

import com.vivo.ic.webview.CommonWebView;

public final class ClickValidator {
    private ClickValidator() {}

    public static boolean canClick(int adStyle, CommonWebView webView) {
        return webView != null && webView.isClick();
    }
}
