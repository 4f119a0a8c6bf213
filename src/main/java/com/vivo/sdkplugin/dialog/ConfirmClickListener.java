/*
 * Starts payment from the confirm dialog's positive button. It reports the click, dismisses the
 * dialog and sends a request carrying AuthManager's order info, and the reply goes to
 * PayInfoCallback.
 */
package com.vivo.sdkplugin.dialog;

import android.view.View;

import app.crypto.strings.StringDecoder3;
import com.vivo.sdkplugin.request.PayInfoRequest;
import com.vivo.unionsdk.pay2.AuthManager;
import com.vivo.unionsdk.pay2.UnionController;

public class ConfirmClickListener implements View.OnClickListener {
    public final PayDialogPage.ConfirmDialog dialog;

    public ConfirmClickListener(PayDialogPage.ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PayDialogPage.reportEvent(dialog.getContext(), StringDecoder3.decode(new byte[]{}, 194), StringDecoder3.decode(new byte[]{}, 244));
        dialog.dismiss();
        PayInfoRequest req = new PayInfoRequest();
        req.setOrderInfo(AuthManager.getInstance().getOrderInfo());
        // The callback keeps this listener so it can reach the dialog and its host context once
        // the reply arrives.
        UnionController.getInstance().sendCommandWithCallbackB(req, new PayInfoCallback(this), dialog.getContext().getPackageName());
    }
}
