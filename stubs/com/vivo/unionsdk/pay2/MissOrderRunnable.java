/* Stand-in for a billing SDK task (not in the first commit): asks the store app for the missed orders. */
package com.vivo.unionsdk.pay2;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.MissOrderHandlerCommand;

public class MissOrderRunnable implements Runnable {
    private final UnionController controller;

    public MissOrderRunnable(UnionController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        CommandClient.getInstance().sendCommandToServer(UnionController.getPackageName(controller),
                new MissOrderHandlerCommand());
    }
}
