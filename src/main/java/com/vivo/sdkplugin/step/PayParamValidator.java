/*
 * Checks that a PayParams context carries every field the later payment request needs, and
 * continues the chain only when all of them are present. The checks run in a fixed order and stop
 * at the first missing field, so only one reason is reported. A failure reports code 100 through
 * AuthManager instead of proceeding.
 */
package com.vivo.sdkplugin.step;

import android.text.TextUtils;

import com.vivo.sdkplugin.PayParams;
import com.vivo.unionsdk.pay2.AuthManager;
import com.vivo.unionsdk.utils.Logger;

import app.crypto.strings.codec.impl.StringDecoder2;
import app.crypto.strings.codec.impl.StringDecoder3;

/*
 * 参数校验
 */
public class PayParamValidator implements PayStep {

    @Override
    public void handle(StepContext ctx) {
        Logger.info(StringDecoder2.timer(new byte[]{},194), StringDecoder3.dbHelper(new byte[]{},208));
        PayParams request = (PayParams) ctx;
        // An empty message means nothing is missing; each branch below assigns a message, and the
        // isEmpty test at the end uses it to choose between proceeding and failing.
        String errorMessage = "";

        if (TextUtils.isEmpty(request.getOrderNo())) {
            errorMessage = StringDecoder2.timer(new byte[]{},42);
        } else if (request.getActivity() == null) {
            errorMessage = StringDecoder2.timer(new byte[]{},202);
        } else if (request.getCallback() == null) {
            errorMessage = StringDecoder3.dbHelper(new byte[]{},122);
        } else if (TextUtils.isEmpty(request.getAppId())) {
            errorMessage = StringDecoder3.dbHelper(new byte[]{},95);
        } else if(TextUtils.isEmpty(request.getSignature())){
            errorMessage = StringDecoder3.dbHelper(new byte[]{},221);
        }else if(TextUtils.isEmpty(request.getTimestamp())){
            errorMessage = StringDecoder2.timer(new byte[]{},49);
        }

        if (TextUtils.isEmpty(errorMessage)) {
            Logger.debug(StringDecoder2.timer(new byte[]{},189), StringDecoder2.timer(new byte[]{},164));
            ctx.proceed();
        } else {
            // The prefix is added only on the failing path, just before logging.
            errorMessage = StringDecoder2.timer(new byte[]{},226) + errorMessage;
            Logger.debug(StringDecoder3.dbHelper(new byte[]{},27), errorMessage);
            AuthManager.getInstance().onVerifyFailed(100);
        }
    }

}
