/*
 * Shows a tip dialog whose message comes from the page params, falling back to a fixed text when
 * the param is missing or empty. Both the page and the dialog ignore the back key, leaving the
 * positive button, wired to TipConfirmClickListener, as the exit path in this code.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;
import com.vivo.unionsdk.ui.BasePage;
import com.vivo.unionsdk.utils.Logger;

public class TipPage extends BasePage {

    public TipPage(Activity activity, Map data) {
        super(activity, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(StringDecoder3.decode(new byte[]{}, 132), StringDecoder2.decode(new byte[]{}, 97));
    }

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public boolean onBackPressed() {
        Logger.log(StringDecoder2.decode(new byte[]{}, 134), StringDecoder3.decode(new byte[]{}, 151));
        // Skips BasePage's back handling and returns true, unlike PayDialogPage, which defers to
        // it.
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String message = (String) params.get(StringDecoder3.decode(new byte[]{}, 205));
        // Unlike PayDialogPage, the dialog is held only in a local variable, so onDestroy has
        // nothing to release.
        TipDialog dialog = new TipDialog(activity, message);
        dialog.show();
    }

    public static class TipDialog extends BaseAlertDialog {

        /**
         * Not final, so that setupViews can swap in the default text.
         */
        public String message;

        public TipDialog(Context context, String message) {
            super(context);
            this.message = message;
            setupViews();
        }

        @Override
        public void onBackPressed() {
            // The back key is ignored while the tip is shown.
        }

        public void setupViews() {
            setTitleText(StringDecoder2.decode(new byte[]{}, 205));
            // isEmpty covers both null and empty, so a missing param still shows some text.
            if (TextUtils.isEmpty(this.message)) {
                this.message = StringDecoder3.decode(new byte[]{}, 218);
            }
            setMessageText(this.message);
            View tv = this.getMessageView();
            if (tv instanceof TextView) {
                TextView textView = (TextView) tv;
                // Adds a 16 dp left inset converted to pixels for the screen density; for example,
                // at density 2.0 that is 32 px.
                textView.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, this.context.getResources().getDisplayMetrics()), 0, 0, 0);
            }
            setPositiveButton(StringDecoder3.decode(new byte[]{}, 31)).setOnClickListener(new TipConfirmClickListener(this));
        }

        @Override
        public void initContentView() {
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final AlertDialogView alertDialogView = new AlertDialogView(context, AlertDialogView.Style.DEFAULT);
            setContentView(alertDialogView, alertDialogView.createLayoutParams());
            this.contentView = alertDialogView;
        }
    }
}
