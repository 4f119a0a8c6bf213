/*
 * Sends a cancel-vibrate command to the server under the current activity's package name. It does
 * so only once the controller reports it is ready and its feature state says vibration is
 * supported. Otherwise it returns, logging a warning only when vibration is unsupported.
 */
package com.vivo.unionsdk.pay2;

import com.vivo.unionsdk.cmd.CancelVibrateCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.utils.Logger;

import app.crypto.strings.StringDecoder;

public class CancelVibrateRunnable implements Runnable {
    public final UnionController outer;

    public CancelVibrateRunnable(final UnionController unionController) {
        this.outer = unionController;
    }

    @Override
    public void run() {
        // A controller that is not ready drops the request without any log.
        if (!UnionController.checkReady(this.outer, false)) {
            return;
        }

        if (!UnionController.getFeatureState(this.outer).supportsVibrate()) {
            Logger.warning(StringDecoder.decryptString(new byte[0], 35), StringDecoder.decryptString(new byte[0], 162));
            return;
        }
        final CancelVibrateCommand cancelVibrateCommand = new CancelVibrateCommand();
        CommandClient.getInstance().sendCommandToServer(UnionController.getCurrentActivity(this.outer).getPackageName(), cancelVibrateCommand);
    }
}
