/* Stand-in for a billing SDK task (not in the first commit): keeps the vibrate-status callback. */
package com.vivo.unionsdk.pay2;

import com.vivo.unionsdk.open.VibrateStatusCallback;

public class VibrateRunnable implements Runnable {
    private final UnionController controller;
    private final VibrateStatusCallback callback;

    public VibrateRunnable(UnionController controller, VibrateStatusCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void run() {
        UnionController.setVibrateCallback(controller, callback);
    }
}
