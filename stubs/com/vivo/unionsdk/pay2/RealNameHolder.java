/* Stand-in for a billing SDK task (not in the first commit): asks the player's real-name state for a fill request. */
package com.vivo.unionsdk.pay2;

import android.app.Activity;

import com.vivo.unionsdk.open.FillRealNameCallback;

public class RealNameHolder implements Runnable {
    public final UnionController controller;
    public final Activity activity;
    private final FillRealNameCallback callback;

    public RealNameHolder(UnionController controller, FillRealNameCallback callback, Activity activity) {
        this.controller = controller;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        UnionController.setRealNameCallback(controller, callback);
        controller.requestRealNameInfo(activity, new RealNameInfoCallback(this));
    }
}
