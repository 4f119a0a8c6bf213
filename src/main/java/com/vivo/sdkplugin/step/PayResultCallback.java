/*
 * Receives the result code of the payment command and routes it: 0 resumes the chain through
 * request.proceed(), -500 sends the user to the client using the same URL-building pattern as
 * PayClientVerifier, and any other code goes to the request's own callback through verifyFailed.
 */
package com.vivo.sdkplugin.step;

import android.app.Activity;

import com.vivo.sdkplugin.PayParams;
import com.vivo.sdkplugin.callback.PayResultListener;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.utils.ParamUtils;

import java.util.HashMap;

import app.crypto.strings.codec.impl.StringDecoder2;
import app.crypto.strings.codec.impl.StringDecoder3;

/**
 * 支付结果回调
 */
public class PayResultCallback implements PayResultListener {

    /**
     * Kept alongside the request, although onResult reads only request.
     */
    public final PayRequestStep handler;
    public final PayParams request;

    public PayResultCallback(PayRequestStep handler,PayParams request){
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void onResult(int code) {
        if (code == 0) {
            request.proceed();
        } else if (code == -500){
            // 跳转到客户端处理
            Activity activity = request.getActivity();
            // The map is used both to build the URL and as the extra argument to JumpUtils, as in
            // PayClientVerifier.
            String channel = String.valueOf(1002);
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder3.dbHelper(new byte[]{},48), channel);
            map.put(StringDecoder3.dbHelper(new byte[]{},41), StringDecoder3.dbHelper(new byte[]{},98));
            String url = ParamUtils.buildUrl(StringDecoder2.timer(new byte[]{},136), map);
            String packageName = activity.getPackageName();
            JumpUtils.jumpToClientActivity(activity, url, packageName,map);
        } else {
            // 其它错误码通过 verifyFailed 回调
            request.getCallback().verifyFailed(code);
        }
    }
}
