/*
 * Sends a game-vibrate command to the server, carrying the effect id given at construction and
 * keyed by the current activity's package name. The request is dropped with no log when the
 * controller is not ready. It is dropped with a warning when the feature state reports vibration
 * unsupported.
 */
package com.vivo.unionsdk.pay2;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.utils.Logger;

import app.crypto.strings.StringDecryptor;

public class GameVibrateRunnable implements Runnable {
    public final UnionController outer;
    public final int effectId;

    public GameVibrateRunnable(final UnionController unionController, final int effectId) {
        this.outer = unionController;
        this.effectId = effectId;
    }

    @Override
    public void run() {
        if (!UnionController.checkReady(this.outer, false)) {
            return;
        }

        if (!UnionController.getFeatureState(this.outer).supportsVibrate()) {
            Logger.warning(StringDecryptor.decryptString(new byte[0], 133), StringDecryptor.decryptString(new byte[0], 209));
            return;
        }
        final GameVibrateCommand gameVibrateCommand = new GameVibrateCommand();
        // The effect id is passed through unchanged; no range check is done here.
        gameVibrateCommand.setEffectID(this.effectId);
        CommandClient.getInstance().sendCommandToServer(UnionController.getCurrentActivity(this.outer).getPackageName(), gameVibrateCommand);
    }
}
