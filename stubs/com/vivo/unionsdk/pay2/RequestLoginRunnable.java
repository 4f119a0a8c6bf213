/* Stand-in for a billing SDK task (not in the first commit): keeps the page's account callback and starts a login. */
package com.vivo.unionsdk.pay2;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoAccountCallback;

public class RequestLoginRunnable implements Runnable {
    private final UnionController controller;
    private final Activity activity;
    private final VivoAccountCallback callback;

    public RequestLoginRunnable(UnionController controller, Activity activity, VivoAccountCallback callback) {
        this.controller = controller;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        UnionController.getAccountCallbacks(controller).put(activity.getClass().getCanonicalName(), callback);
        controller.postLaunch(activity);
    }
}
