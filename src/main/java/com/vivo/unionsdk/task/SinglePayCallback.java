/*
 * Receives single-pay results through the plugin's AIDL callback stub and logs the transition
 * number and reason. It posts a SinglePayResultRunnable to the dispatcher's main handler, so the
 * controller is called on that handler's thread.
 */
package com.vivo.unionsdk.task;

import android.os.Handler;

import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.unionsdk.utils.Logger;

import app.crypto.strings.StringDecoder;

public class SinglePayCallback extends ISinglePayCallBack.Stub {
    public final CallbackDispatcher dispatcher;

    public SinglePayCallback(CallbackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void payResult(String transitionNo, boolean isSuccess, String reason, String orderNo, String payType) {
        String logMsg = StringDecoder.decryptString(new byte[0], 141) + transitionNo +
                StringDecoder.decryptString(new byte[0], 238) + reason;
        Logger.info(StringDecoder.decryptString(new byte[0], 127), logMsg);

        Handler mainHandler = CallbackDispatcher.getMainHandler(dispatcher);
        // The reason is passed in as the runnable's payType.
        mainHandler.post(new SinglePayResultRunnable(this, transitionNo, isSuccess, reason));
    }
}
