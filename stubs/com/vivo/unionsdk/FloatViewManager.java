/* Stand-in for the billing SDK's assistant bubble (a view the store app draws; not rebuilt): it shows nothing. */
package com.vivo.unionsdk;

import android.content.Context;

public final class FloatViewManager {
    public FloatViewManager(Context context, int appType) {
    }

    public void start() {
    }

    public void show() {
    }

    public void hide() {
    }
}
