/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Builds the sheet that shows an ad's description over its page, at the gravity given and the height ratio of the
 * screen given (the whole height when 0). */
package com.vivo.ad.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;

public class DialogBuilder {
    private final Context context;
    private AdModel adModel;
    private DialogInterface.OnShowListener showListener;
    private DialogInterface.OnDismissListener dismissListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setAd(AdModel adModel) {
        this.adModel = adModel;
        return this;
    }

    public DialogBuilder setSourceAppend(String sourceAppend) {
        return this;
    }

    public DialogBuilder setShowListener(DialogInterface.OnShowListener listener) {
        this.showListener = listener;
        return this;
    }

    public DialogBuilder setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public Dialog show(int gravity, float ratio) {
        Dialog dialog = new Dialog(context);
        TextView text = new TextView(context);
        text.setText(adModel == null ? "" : adModel.getDescription());
        dialog.setContentView(text);
        dialog.setOnShowListener(showListener);
        dialog.setOnDismissListener(dismissListener);
        Window window = dialog.getWindow();
        if (window != null) {
            int height = ratio > 0 ? (int) (context.getResources().getDisplayMetrics().heightPixels * ratio)
                    : ViewGroup.LayoutParams.MATCH_PARENT;
            window.setGravity(gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        dialog.show();
        return dialog;
    }
}
