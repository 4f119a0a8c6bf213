/*
 * Receives the pay-info reply requested by ConfirmClickListener. On a null reply it fails and
 * cancels the dialog; otherwise it hands the info to the channel's pay step, whose result goes to
 * PayResultCallback.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;

import com.vivo.sdkplugin.callback.PayInfoListener;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.pay2.AuthManager;
import com.vivo.unionsdk.pay2.SdkInitializer;
import com.vivo.unionsdk.utils.Logger;

import app.crypto.strings.StringDecoder2;

public class PayInfoCallback implements PayInfoListener {

    public final ConfirmClickListener source;

    public PayInfoCallback(ConfirmClickListener source) {
        this.source = source;
    }

    @Override
    public void onPayInfo(VivoPayInfo payInfo) {
        // A null reply stops here: report code 105 and cancel the dialog the request came from.
        if (payInfo == null) {
            AuthManager.getInstance().onVerifyFailed(105);
            source.dialog.cancel();
            return;
        }
        // startPay takes the host activity, reached through the dialog's host context rather than
        // its own context.
        Activity activity = (Activity) source.dialog.getHostContext();
        Logger.log(StringDecoder2.decode(new byte[]{}, 91), StringDecoder2.decode(new byte[]{}, 133));
        SdkInitializer.getInstance().getChannel().startPay(activity, payInfo, new PayResultCallback(this));
    }
}
