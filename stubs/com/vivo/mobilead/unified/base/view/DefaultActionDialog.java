/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The reward view's usual leave dialog: close (501) or go on watching (502). */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.view.dialog.ActionDialog;

public class DefaultActionDialog extends ActionDialog<AdModel> {
    public DefaultActionDialog(Context context) {
        super(context);
        addAction(android.R.string.cancel, 501);
        addAction(android.R.string.ok, 502);
    }
}
