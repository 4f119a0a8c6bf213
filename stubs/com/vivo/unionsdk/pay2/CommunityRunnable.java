/* Stand-in for a billing SDK task (not in the first commit): keeps the community callback and opens the community. */
package com.vivo.unionsdk.pay2;

import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;

public class CommunityRunnable implements Runnable {
    private final UnionController controller;
    private final VivoCommunityCallback callback;

    public CommunityRunnable(UnionController controller, VivoCommunityCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void run() {
        UnionController.setCommunityCallback(controller, callback);
        controller.jumpTo(VivoConstants.JumpType.FORUM);
    }
}
