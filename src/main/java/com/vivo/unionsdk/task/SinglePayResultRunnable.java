/*
 * Delivers one single-pay result to the controller singleton on the main handler, with the
 * transition number wrapped in an OrderResultInfo. Success calls onPayResult. A failure calls
 * onPayFailed when payType equals one fixed string, and onPayResultWithCode otherwise, with
 * payType as the code.
 */
package com.vivo.unionsdk.task;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.pay2.UnionController;

import app.crypto.strings.StringDecoder;

public class SinglePayResultRunnable implements Runnable {
    public final SinglePayCallback outer;
    public final String transNo;
    public final boolean success;
    public final String payType;

    public SinglePayResultRunnable(final SinglePayCallback singlePayCallback, final String transNo, final boolean success, final String payType) {
        this.outer = singlePayCallback;
        this.transNo = transNo;
        this.success = success;
        this.payType = payType;
    }

    @Override
    public void run() {
        final OrderResultInfo info = new OrderResultInfo.Builder().transNo(this.transNo).build();
        if (this.success) {
            UnionController.getInstance().onPayResult(info, false);
        } else if (StringDecoder.decryptString(new byte[0], 80).equals(this.payType)) {
            UnionController.getInstance().onPayFailed(info, false, false);
        } else {
            UnionController.getInstance().onPayResultWithCode(info, this.payType, false);
        }
    }
}
