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
        UnionController.bindActivity(this.outer, this.activity);

        if (UnionController.getStateHolder(this.outer) == null || UnionController.getStateHolder(this.outer).getErrorCode() == 0) {
            return;
        }
        Toast.makeText(UnionController.activityOf(this.outer), Config.getText(StringDecryptor.decryptString(new byte[0], 140)), 0).show();
    }
}
