/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Tells an ad's page, through its script bridge, how the page was loaded (the preload flag). */
package com.vivo.mobilead.unified.base.view.component;

import android.webkit.JavascriptInterface;

public class PreloadHelper {
    private volatile int flag;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @JavascriptInterface
    public int getFlag() {
        return flag;
    }
}
