/*
 * Stand-in for the billing plug-in's answer to the pay that its confirm dialog started (not in the first commit): a
 * paid order passes the verification, any other result fails it with the pay's code; the page then closes.
 */
package com.vivo.sdkplugin.dialog;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.pay2.AuthManager;

public class PayResultCallback implements VivoPayCallback {
    private final PayInfoCallback source;

    public PayResultCallback(PayInfoCallback source) {
        this.source = source;
    }

    @Override
    public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {
        if (resultCode == 0) {
            AuthManager.getInstance().onVerifySuccess();
        } else {
            AuthManager.getInstance().onVerifyFailed(resultCode);
        }
        source.source.dialog.cancel();
    }
}
