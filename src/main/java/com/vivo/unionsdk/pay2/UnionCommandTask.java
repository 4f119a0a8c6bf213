/*
 * Forwards a keyed command and its parameters to the command client once the controller reports
 * ready. It registers the callback under the key first, so that the reply can find it. If the
 * version property is 640 or lower, it answers the callback at once with a fixed message and an
 * empty result, and sends nothing. If the controller is not ready, the task neither sends nor
 * calls back.
 */
package com.vivo.unionsdk.pay2;

import android.content.Context;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoUnionCommand;
import com.vivo.unionsdk.utils.AppInfo2;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class UnionCommandTask implements Runnable {

    public final Context context;
    public final VivoCallback callback;
    public final String commandKey;
    public final UnionController manager;
    public final String commandParams;

    public UnionCommandTask(UnionController controller, Context context, VivoCallback callback, String key, String commandParams) {
        this.manager = controller;
        this.context = context;
        this.callback = callback;
        this.commandKey = key;
        this.commandParams = commandParams;
    }

    @Override
    public void run() {
        if (UnionController.checkReady(manager, false)) {
            String tag = StringDecoder.decryptString(new byte[]{}, 90);
            int versionCode = AppInfo2.getIntProperty(context, tag);
            // The bound is inclusive, unlike the 640 check in RealNameTask, and there is no lower
            // bound. For example, 0 and 640 answer immediately, while 641 sends the command.
            if (versionCode <= 640) {
                final String result = "";
                String message = StringDecryptor.decryptString(new byte[]{}, 147);
                callback.onCallbackResult(commandKey, message, result);
                return;
            }
            // The early-return branch above never registers the callback; only commands that are
            // actually sent leave an entry under commandKey.
            UnionController.getPendingCallbacks(manager).put(commandKey, callback);
            VivoUnionCommand command = new VivoUnionCommand();
            command.setCommandParams(commandKey, commandParams);
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
        }
    }
}
