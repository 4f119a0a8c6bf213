/* Stand-in for a billing SDK task (not in the first commit): opens the game secretary. */
package com.vivo.unionsdk.pay2;

import com.vivo.unionsdk.open.VivoConstants;

public class OpenSecretaryRunnable implements Runnable {
    private final UnionController controller;

    public OpenSecretaryRunnable(UnionController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.jumpTo(VivoConstants.JumpType.SECRETARY);
    }
}
