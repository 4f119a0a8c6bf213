/*
 * Turns a real-name query result into a status reported to the controller held by the
 * RealNameHolder. A verified user gives status 0 and a failed query gives status 3. For an
 * unverified user nothing happens unless the current task is a CallbackDispatcher. In that case
 * status 4 is reported if the dispatcher has a real-name block; otherwise a jump command with code
 * 53 and one parameter is sent for the holder's activity.
 */
package com.vivo.unionsdk.pay2;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.task.CallbackDispatcher;
import com.vivo.unionsdk.task.PayStateBase;

import java.util.HashMap;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class RealNameInfoCallback implements VivoRealNameInfoCallback {
    public final RealNameHolder outer;

    public RealNameInfoCallback(final RealNameHolder realNameHolder) {
        this.outer = realNameHolder;
    }

    @Override
    public void onGetRealNameInfoSucc(final boolean isRealName, final int age) {
        if (isRealName) {
            UnionController.notifyRealNameStatus(this.outer.controller, 0);
            return;
        }
        final PayStateBase state = UnionController.getTaskController(this.outer.controller).getTask();
        if (!(state instanceof CallbackDispatcher)) {
            return;
        }
        if (((CallbackDispatcher) state).hasRealNameBlock()) {
            UnionController.notifyRealNameStatus(this.outer.controller, 4);
            return;
        }
        // The map holds a single fixed key-value pair that becomes the jump command's parameters.
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecryptor.decryptString(new byte[0], 17), StringDecoder.decryptString(new byte[]{5}, 50));
        final JumpCommand jumpCommand = new JumpCommand(this.outer.activity, 53, params);
        CommandClient.getInstance().sendCommandToServer(this.outer.activity.getPackageName(), jumpCommand);
    }

    @Override
    public void onGetRealNameInfoFailed() {
        UnionController.notifyRealNameStatus(this.outer.controller, 3);
    }
}
