/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The ad app's details over an ad: its summary (type 0) or its privacy page's address (type 1); its listener hears
 * it show and go. */
package com.vivo.ad.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdModel;

public class AdDialog extends Dialog {
    public interface Listener {
        void dismiss();

        void onShow();
    }

    private final AdModel adModel;
    private final TextView text;

    public AdDialog(Context context, AdModel adModel, String sourceAppend) {
        super(context);
        this.adModel = adModel;
        text = new TextView(context);
        setContentView(text);
    }

    public void setListener(final Listener listener) {
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                listener.onShow();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.dismiss();
            }
        });
    }

    public void show(int type) {
        AdInfo info = adModel.getReportInfo();
        text.setText(info == null ? "" : type == 1 ? info.getPrivacyUrl() : info.getSummary());
        show();
    }
}
