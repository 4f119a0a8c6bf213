/*
 * Handles an exit request by storing the caller's exit callback on the controller, then either
 * confirming the exit at once or asking the server to continue the flow. When the controller's
 * current task is a CallbackDispatcher that has not yet confirmed exit, a jump command with code
 * 31 is sent for the given activity's package and the callback stays stored. In every other case
 * onExitConfirm is called immediately and the stored callback is cleared.
 */
package com.vivo.unionsdk.pay2;

import android.app.Activity;
import android.widget.Toast;

import com.vivo.unionsdk.Config;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.task.CallbackDispatcher;
import com.vivo.unionsdk.task.PayStateBase;

import app.crypto.strings.StringDecryptor;

public class ExitRunnable implements Runnable {
    public final UnionController outer;
    public final VivoExitCallback callback;
    public final Activity activity;

    public ExitRunnable(final UnionController unionController, final VivoExitCallback exitCallback, final Activity activity) {
        this.outer = unionController;
        this.callback = exitCallback;
        this.activity = activity;
    }

    @Override
    public void run() {
        // In debug mode a long toast of configured text is shown first; it does not change which
        // branch runs.
        if (UnionController.isDebugMode(this.outer)) {
            Toast.makeText(UnionController.getCurrentActivity(this.outer), Config.getText(StringDecryptor.decryptString(new byte[0], 221)), Toast.LENGTH_LONG).show();
        }
        // The callback must be stored before branching because both confirm branches read it back
        // through getExitCallback rather than using the field.
        UnionController.setExitCallback(this.outer, this.callback);
        final PayStateBase state = UnionController.getTaskController(this.outer).getTask();
        if (state instanceof CallbackDispatcher) {
            if (((CallbackDispatcher) state).isExitConfirmed()) {
                UnionController.getExitCallback(this.outer).onExitConfirm();
                UnionController.setExitCallback(this.outer, null);
            } else {
                final JumpCommand jumpCommand = new JumpCommand(this.activity, 31, null);
                CommandClient.getInstance().sendCommandToServer(this.activity.getPackageName(), jumpCommand);
            }
        } else {
            UnionController.getExitCallback(this.outer).onExitConfirm();
            UnionController.setExitCallback(this.outer, null);
        }
    }
}
