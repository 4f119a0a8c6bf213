/*
 * Handles the exit dialog's negative button. It reports the click, reports verification failure
 * with code 101 (the same as the exit dialog's back-key path), and then cancels the dialog.
 */
package com.vivo.sdkplugin.dialog;

import android.view.View;

import app.crypto.strings.StringDecoder3;
import com.vivo.unionsdk.pay2.AuthManager;

public class ExitCancelClickListener implements View.OnClickListener {

    public final PayDialogPage.ExitDialog dialog;

    public ExitCancelClickListener(PayDialogPage.ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PayDialogPage.reportEvent(dialog.getContext(), StringDecoder3.decode(new byte[]{}, 207), StringDecoder3.decode(new byte[]{}, 94));
        AuthManager.getInstance().onVerifyFailed(101);
        dialog.cancel();
    }

}
