/* Stand-in for the billing plug-in's dialog cancel listener (not in the first commit): a cancelled dialog ends its page. */
package com.vivo.sdkplugin.dialog;

import android.content.DialogInterface;

public class PayDialogCancelListener implements DialogInterface.OnCancelListener {
    private final PayDialogPage page;

    public PayDialogCancelListener(PayDialogPage page) {
        this.page = page;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        page.finishPage();
    }
}
