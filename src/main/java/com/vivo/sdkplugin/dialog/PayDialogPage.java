/*
 * Shows one of two alert dialogs, chosen in onCreate by a type value from the page params: an exit
 * dialog or a confirm dialog, each with buttons wired to this package's listeners. The chosen
 * dialog is kept so onDestroy can release it, and a cancel listener tied to this page is attached
 * before it is shown. An unknown type shows nothing, finishes the page and reports code 107. Both
 * dialogs report a failure code on back or negative, while positive either fetches pay info or
 * exits.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;
import com.vivo.unionsdk.pay2.AuthManager;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.ui.BasePage;
import com.vivo.unionsdk.utils.Logger;

public class PayDialogPage extends BasePage {

    /**
     * Set only in onCreate for a recognised type and null otherwise, which is why the show step
     * and onDestroy check it first.
     */
    private BaseAlertDialog dialog;

    public PayDialogPage(Activity activity, Map data) {
        super(activity, data);
    }

    /**
     * Shared helper the listeners and dialogs use to send one report with a single action value.
     */
    public static void reportEvent(Context context, String which, String action) {
        PayReporter.reportWithParams(context, which, new String[]{action});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(StringDecoder2.decode(new byte[]{}, 75), StringDecoder2.decode(new byte[]{}, 0));
        if (dialog != null) {
            dialog.release();
        }
        // When this param matches the given value, destroying the page also finishes it and
        // reports code 102. TextUtils.equals treats a missing param as no match instead of
        // throwing.
        if (TextUtils.equals((CharSequence) params.get(StringDecoder3.decode(new byte[]{}, 183)), StringDecoder3.decode(new byte[]{}, 144))) {
            finishPage();
            AuthManager.getInstance().onVerifyFailed(102);
        }
    }

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public boolean onBackPressed() {
        Logger.log(StringDecoder2.decode(new byte[]{}, 159), StringDecoder2.decode(new byte[]{}, 239));
        return super.onBackPressed();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String type = (String) params.get(StringDecoder3.decode(new byte[]{}, 197));
        Logger.log(StringDecoder3.decode(new byte[]{}, 133), StringDecoder2.decode(new byte[]{}, 216) + type);
        // String.valueOf keeps a missing type from causing a NullPointerException in the equals
        // calls below.
        String typeValue = String.valueOf(type);
        if (typeValue.equals(StringDecoder2.decode(new byte[]{}, 124))) {
            PayReporter.reportWithParams(activity, StringDecoder3.decode(new byte[]{}, 240));
            dialog = new ExitDialog(activity);
        } else if (typeValue.equals(StringDecoder2.decode(new byte[]{}, 198))) {
            PayReporter.reportWithParams(activity, StringDecoder2.decode(new byte[]{}, 186));
            dialog = new ConfirmDialog(activity);
        } else {
            finishPage();
            AuthManager.getInstance().onVerifyFailed(107);
        }
        if (dialog != null) {
            dialog.setOnCancelListener(new PayDialogCancelListener(this));
            dialog.show();
        }
    }

    /**
     * Asks the user to confirm: positive goes on to fetch pay info, while negative and back both
     * report code 106.
     */
    public static class ConfirmDialog extends BaseAlertDialog {

        public ConfirmDialog(Context context) {
            super(context);
            setupViews();
        }

        @Override
        public void onBackPressed() {
            // Runs the base back handling first, then reports and signals failure, giving the same
            // outcome as the negative button.
            super.onBackPressed();
            reportEvent(getContext(), StringDecoder3.decode(new byte[]{}, 207), StringDecoder2.decode(new byte[]{}, 170));
            AuthManager.getInstance().onVerifyFailed(106);
        }

        public void setupViews() {
            setTitleText(StringDecoder2.decode(new byte[]{}, 114));
            setMessageText(StringDecoder2.decode(new byte[]{}, 131));
            setPositiveButton(StringDecoder3.decode(new byte[]{}, 249)).setOnClickListener(new ConfirmClickListener(this));
            setNegativeButton(StringDecoder3.decode(new byte[]{}, 102)).setOnClickListener(new CancelClickListener(this));
            Logger.log(StringDecoder2.decode(new byte[]{}, 148), StringDecoder3.decode(new byte[]{}, 18));
        }

    }

    /**
     * Asks the user about exiting: positive exits the host activity, while negative and back both
     * report code 101.
     */
    public static class ExitDialog extends BaseAlertDialog {

        public ExitDialog(Context context) {
            super(context);
            setupViews();
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            reportEvent(getContext(), StringDecoder3.decode(new byte[]{}, 131), StringDecoder2.decode(new byte[]{}, 230));
            AuthManager.getInstance().onVerifyFailed(101);
        }

        public void setupViews() {
            setTitleText(StringDecoder3.decode(new byte[]{}, 217));
            setMessageText(StringDecoder2.decode(new byte[]{}, 110));
            setPositiveButton(StringDecoder2.decode(new byte[]{}, 123)).setOnClickListener(new ExitOkClickListener(this));
            setNegativeButton(StringDecoder2.decode(new byte[]{}, 167)).setOnClickListener(new ExitCancelClickListener(this));
            Logger.log(StringDecoder3.decode(new byte[]{}, 214), StringDecoder2.decode(new byte[]{}, 106));
        }
    }
}
