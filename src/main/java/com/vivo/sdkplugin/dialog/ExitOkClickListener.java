/*
 * Handles the exit dialog's positive button by reporting the click and exiting the host activity
 * through AppInfo2.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.view.View;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;
import com.vivo.unionsdk.utils.AppInfo2;

public class ExitOkClickListener implements View.OnClickListener {

    public final PayDialogPage.ExitDialog dialog;

    public ExitOkClickListener(PayDialogPage.ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog's clicked flag lets only the first tap through, so repeated taps do not
        // report or exit a second time.
        if (dialog.clicked) {
            return;
        }
        dialog.clicked = true;
        PayDialogPage.reportEvent(dialog.getContext(), StringDecoder3.decode(new byte[]{}, 22), StringDecoder3.decode(new byte[]{}, 110));
        AppInfo2.exit((Activity) dialog.getHostContext(), StringDecoder2.decode(new byte[]{}, 246));
    }
}
