/*
 * Sends a cool-light command to the server with the level given at construction, under the current
 * activity's package name. The request is dropped silently when the controller is not ready. It is
 * dropped with a warning log when the feature state says cool light is unsupported.
 */
package com.vivo.unionsdk.pay2;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.ShowCoolLightCommand;
import com.vivo.unionsdk.utils.Logger;

import app.crypto.strings.StringDecryptor;

public class ShowCoolLightRunnable implements Runnable {
    public final UnionController outer;
    public final int level;

    public ShowCoolLightRunnable(final UnionController unionController, final int level) {
        this.outer = unionController;
        this.level = level;
    }

    @Override
    public void run() {
        if (!UnionController.checkReady(this.outer, false)) {
            return;
        }
        if (!UnionController.getFeatureState(this.outer).supportsCoolLight()) {
            Logger.warning(StringDecryptor.decryptString(new byte[0], 61), StringDecryptor.decryptString(new byte[0], 151));
            return;
        }
        final ShowCoolLightCommand showCoolLightCommand = new ShowCoolLightCommand();
        // The level goes through as given; it is not checked here.
        showCoolLightCommand.setLevel(this.level);
        CommandClient.getInstance().sendCommandToServer(UnionController.getCurrentActivity(this.outer).getPackageName(), showCoolLightCommand);
    }
}
