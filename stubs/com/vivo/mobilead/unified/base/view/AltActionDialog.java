/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The leave dialog of a reward view whose ad takes the click for the reward: close (501), go on (502), or the ad's
 * action that earns the reward (503). */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.view.dialog.ActionDialog;

public class AltActionDialog extends ActionDialog<AdModel> {
    public AltActionDialog(Context context) {
        super(context);
        addAction(android.R.string.cancel, 501);
        addAction(android.R.string.ok, 502);
        addAction(android.R.string.yes, 503);
    }
}
