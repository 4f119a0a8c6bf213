/*
 * Handles command 50203 by building a VivoPayInfo from command parameters and passing it to
 * UnionController. A gate parameter must equal one expected value; otherwise null is forwarded
 * instead of an order. Order fields are copied one by one from getParam into a
 * VivoPayInfo.Builder. Two extension entries are also added, one fixed and one read from a
 * parameter.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.pay2.UnionController;
import com.vivo.unionsdk.utils.Logger;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class PayCallback extends Callback {


    public PayCallback() {
        super(50203);
    }


    @Override
    public void doExec(Context context, boolean isYes) {
        // isYes is ignored, so the pay info, or null, is sent on every call.
        VivoPayInfo payInfo = buildPayInfo();
        UnionController.getInstance().notifyPayInfo(payInfo);
    }

    /**
     * Returns null when the gate check fails, so notifyPayInfo can receive null.
     */
    private VivoPayInfo buildPayInfo() {
        String param =  getParam(StringDecryptor.decryptString(new byte[]{}, 215));
        Logger.debug(StringDecoder.decodeString(new byte[]{}, 168), StringDecoder.decodeString(new byte[]{}, 116) + param);
        // TextUtils.equals compares without throwing on null, so an absent parameter simply fails
        // the check here.
        if (!TextUtils.equals(param, StringDecoder.decodeString(new byte[]{}, 170))) {
            return null;
        }
        VivoPayInfo.Builder builder = new VivoPayInfo.Builder();


        builder.setAppId(getParam(StringDecryptor.decryptString(new byte[]{}, 99)));//应用id
        builder.setCpOrderNo(getParam(StringDecryptor.decryptString(new byte[]{}, 220)));//订单号id
        builder.setProductName(getParam(StringDecoder.decodeString(new byte[]{}, 8)));//商品名称
        builder.setProductDesc(getParam(StringDecryptor.decryptString(new byte[]{}, 125)));//商品描述
        builder.setOrderAmount(getParam(StringDecoder.decodeString(new byte[]{}, 9)));//订单金额
        builder.setVivoSignature(getParam(StringDecryptor.decryptString(new byte[]{}, 78)));//签名信息
        builder.setExtUid(getParam(StringDecryptor.decryptString(new byte[]{}, 101)));
        builder.setNotifyUrl(getParam(StringDecoder.decodeString(new byte[]{}, 94)));//支付结果回调通知地址
        builder.setExpireTime(getParam(StringDecryptor.decryptString(new byte[]{}, 207)));
        // Both the key and the value of this entry are constants, not command parameters.
        builder.appendExtParams(StringDecoder.decodeString(new byte[]{}, 185), StringDecoder.decodeString(new byte[]{}, 151));
       String extValue = getParam(StringDecoder.decodeString(new byte[]{}, 101));
        // The second extension entry takes its value from a command parameter rather than a
        // constant.
        builder.appendExtParams(StringDecoder.decodeString(new byte[]{}, 65), extValue);
        builder.setExtInfo(getParam(StringDecryptor.decryptString(new byte[]{}, 118)));
        // build() produces the order that doExec hands to UnionController.
        return builder.build();
    }


}
