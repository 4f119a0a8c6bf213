/* Stand-in for a billing SDK task (not in the first commit): adds the page's account callback and starts a login. */
package com.vivo.unionsdk.pay2;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoAccountCallback;

import java.util.HashMap;
import java.util.HashSet;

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
    @SuppressWarnings("unchecked")
    public void run() {
        HashMap callbacks = UnionController.getAccountCallbacks(controller);
        if (callbacks == null) {
            callbacks = UnionController.setAccountCallbacks(controller, new HashMap());
        }
        String page = activity.getClass().getCanonicalName();
        HashSet pageCallbacks = (HashSet) callbacks.get(page);
        if (pageCallbacks == null) {
            pageCallbacks = new HashSet();
            callbacks.put(page, pageCallbacks);
        }
        pageCallbacks.add(callback);
        controller.postLaunch(activity);
    }
}
