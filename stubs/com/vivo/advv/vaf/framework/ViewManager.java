/*
 * Stand-in for the vendor ad SDK's view engine (a virtual view tree over native views; not rebuilt).
 * Its sizes: a template's "rp" unit is a 750th of the screen's width.
 */
package com.vivo.advv.vaf.framework;

import android.content.Context;

public class ViewManager {
    private final Context context;

    public ViewManager(Context context) {
        this.context = context;
    }

    public int rp2px(double value) {
        return (int) (value * context.getResources().getDisplayMetrics().widthPixels / 750);
    }
}
