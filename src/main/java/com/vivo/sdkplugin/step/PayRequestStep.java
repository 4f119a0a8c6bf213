/*
 * Sends the actual payment request: it copies the order number, app id, signature and timestamp
 * from the PayParams context into a PayPayload, then sends it through UnionController with the
 * activity's package name. It does not call proceed itself; the chain resumes only when
 * PayResultCallback receives the result.
 */
package com.vivo.sdkplugin.step;

import android.app.Activity;

import com.vivo.sdkplugin.PayParams;
import com.vivo.sdkplugin.model.PayPayload;
import com.vivo.unionsdk.pay2.UnionController;
import com.vivo.unionsdk.utils.Logger;

import java.util.HashMap;

import app.crypto.strings.codec.impl.StringDecoder2;
import app.crypto.strings.codec.impl.StringDecoder3;

/**
 * 发起支付请求步骤
 */
public class PayRequestStep implements PayStep {

    @Override
    public void handle(StepContext ctx) {
        Logger.info(StringDecoder3.dbHelper(new byte[]{},103), StringDecoder3.dbHelper(new byte[]{},74));
        PayParams request = (PayParams) ctx;
        Activity activity = request.getActivity();
        // A null activity would throw here; PayParamValidator rejects that case when it runs
        // before this step.
        String packageName = activity.getPackageName();
        PayPayload payPayload = new PayPayload();
        HashMap<String, String> params = new HashMap<>();

        String orderNum = request.getOrderNo();
        params.put(StringDecoder2.timer(new byte[]{},56), orderNum);
        String appId = request.getAppId();
        params.put(StringDecoder3.dbHelper(new byte[]{},143), appId);
        String signature = request.getSignature();
        params.put(StringDecoder3.dbHelper(new byte[]{},30), signature);
        String timestamp = request.getTimestamp();
        params.put(StringDecoder3.dbHelper(new byte[]{},169), timestamp);

        payPayload.setParams(params);
        UnionController unionController = UnionController.getInstance();
        unionController.sendCommandWithCallbackA(payPayload,new PayResultCallback(this, request), packageName);
    }

}
