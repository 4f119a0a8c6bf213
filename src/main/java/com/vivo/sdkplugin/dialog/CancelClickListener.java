/*
 * Handles the confirm dialog's negative button. It reports the click, cancels the dialog and
 * reports verification failure with code 106, the same code the dialog's own back-key handler
 * uses.
 */
package com.vivo.sdkplugin.dialog;

import android.view.View;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;
import com.vivo.unionsdk.pay2.AuthManager;

//点击取消
public class CancelClickListener implements View.OnClickListener {

    public final PayDialogPage.ConfirmDialog dialog;

    public CancelClickListener(PayDialogPage.ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PayDialogPage.reportEvent(dialog.getContext(), StringDecoder3.decode(new byte[]{}, 219), StringDecoder2.decode(new byte[]{}, 223));
        dialog.cancel();
        AuthManager.getInstance().onVerifyFailed(106);
    }

}
