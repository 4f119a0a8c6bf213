/*
 * Receives pay and recharge results through the plugin's AIDL callback stub and logs them. It then
 * posts a runnable to the dispatcher's main handler, so the controller is notified on that
 * handler's thread rather than on the binder thread. Pay results forward the transition number,
 * success flag and reason; recharge results forward only the success flag and reason.
 */
package com.vivo.unionsdk.task;

import android.os.Handler;

import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.unionsdk.utils.Logger;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class PayAndRechargeCallback extends IPayAndRechargeCallBack.Stub {
    public final CallbackDispatcher dispatcher;

    public PayAndRechargeCallback(CallbackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void payResult(String transitionNo, boolean isSuccess, String reason, String orderNo, String payType) {
        StringBuilder logMsg = new StringBuilder();
        logMsg.append(StringDecoder.decryptString(new byte[0], 165)).append(transitionNo).append(StringDecryptor.decryptString(new byte[0], 209)).append(reason);
        Logger.info(StringDecryptor.decryptString(new byte[0], 209), logMsg.toString());
        Handler handler = CallbackDispatcher.getMainHandler(this.dispatcher);
        // The fourth constructor argument is the reason, so PayResultRunnable's payType field
        // holds this reason string.
        handler.post(new PayResultRunnable(this, transitionNo, isSuccess, reason));
    }

    @Override // com.vivo.plugin.aidl.IPayAndRechargeCallBack
    public void rechargeResult(String transitionNo, boolean isSuccess, String reason, String accountBalance, String payType) {
        StringBuilder logMsg = new StringBuilder();
        logMsg.append(StringDecryptor.decryptString(new byte[0], 189)).append(reason);
        Logger.info(StringDecryptor.decryptString(new byte[0], 28), logMsg.toString());
        Handler handler = CallbackDispatcher.getMainHandler(this.dispatcher);
        handler.post(new RechargeResultRunnable(this, isSuccess, reason));
    }
}
