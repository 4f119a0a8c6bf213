/*
 * Runs on the main handler to report one pay result to the controller singleton, with the
 * transition number wrapped in an OrderResultInfo. Success goes to onPayResult. A failure whose
 * payType equals one fixed string goes to onPayFailed, and any other failure goes to
 * onPayResultWithCode with payType as the code.
 */
package com.vivo.unionsdk.task;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.pay2.UnionController;

import app.crypto.strings.StringDecryptor;

public class PayResultRunnable implements Runnable {
    public final PayAndRechargeCallback outer;
    public final String transNo;
    public final boolean success;
    public final String payType;

    public PayResultRunnable(final PayAndRechargeCallback payAndRechargeCallback, final String transNo, final boolean success, final String payType) {
        this.outer = payAndRechargeCallback;
        this.transNo = transNo;
        this.success = success;
        this.payType = payType;
    }

    @Override
    public void run() {
        final OrderResultInfo.Builder builder = new OrderResultInfo.Builder();
        builder.transNo(this.transNo);
        final OrderResultInfo info = builder.build();
        if (this.success) {
            UnionController.getInstance().onPayResult(info, false);
        } else if (StringDecryptor.decryptString(new byte[0], 104).equals(this.payType)) {
            UnionController.getInstance().onPayFailed(info, false, false);
        } else {
            UnionController.getInstance().onPayResultWithCode(info, this.payType, false);
        }
    }
}
