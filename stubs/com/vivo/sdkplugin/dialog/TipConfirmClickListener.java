/* Stand-in for the billing plug-in's tip confirm button (not in the first commit): closes the tip and its page. */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.view.View;

public class TipConfirmClickListener implements View.OnClickListener {
    private final TipPage.TipDialog dialog;

    public TipConfirmClickListener(TipPage.TipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ((Activity) dialog.getHostContext()).finish();
    }
}
