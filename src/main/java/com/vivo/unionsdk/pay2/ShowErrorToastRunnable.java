/*
 * Dismisses the controller's progress dialog for the given activity. Then, unless the task
 * controller is missing or in state 0, it shows a short toast of configured text on the current
 * activity.
 */
package com.vivo.unionsdk.pay2;

import android.app.Activity;
import android.widget.Toast;

import com.vivo.unionsdk.Config;

import app.crypto.strings.StringDecryptor;

public class ShowErrorToastRunnable implements Runnable {
    public final UnionController outer;
    public final Activity activity;

    public ShowErrorToastRunnable(final UnionController unionController, final Activity activity) {
        this.outer = unionController;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The dialog is dismissed first, so it closes even when the toast is skipped.
        UnionController.dismissProgressDialog(this.outer, this.activity);

        if (UnionController.getTaskController(this.outer) == null || UnionController.getTaskController(this.outer).getState() == 0) {
            return;
        }
        Toast.makeText(UnionController.getCurrentActivity(this.outer), Config.getText(StringDecryptor.decryptString(new byte[0], 140)), Toast.LENGTH_SHORT).show();
    }
}
