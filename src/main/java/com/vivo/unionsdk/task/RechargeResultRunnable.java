/*
 * Reports one recharge result to the controller singleton with a null OrderResultInfo, since the
 * recharge path forwards no transition number. Success calls onPayResult. A failure whose payType
 * matches one fixed string calls onPayFailed, and any other failure passes payType as the code to
 * onPayResultWithCode.
 */
package com.vivo.unionsdk.task;

import com.vivo.unionsdk.pay2.UnionController;

import app.crypto.strings.StringDecryptor;

public class RechargeResultRunnable implements Runnable {
    public final PayAndRechargeCallback outer;
    public final boolean success;
    public final String payType;

    public RechargeResultRunnable(final PayAndRechargeCallback payAndRechargeCallback, final boolean success, final String payType) {
        this.outer = payAndRechargeCallback;
        this.success = success;
        this.payType = payType;
    }

    @Override
    public void run() {
        if (this.success) {
            UnionController.getInstance().onPayResult(null, false);
        } else if (StringDecryptor.decryptString(new byte[0], 103).equals(this.payType)) {
            UnionController.getInstance().onPayFailed(null, false, false);
        } else {
            UnionController.getInstance().onPayResultWithCode(null, this.payType, false);
        }
    }
}
