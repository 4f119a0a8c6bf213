/*
 * Stand-in for the billing plug-in's verification request (not in the first commit): the request's values and the
 * steps it runs through: checking its parameters, the store app, then the request itself.
 */
package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.sdkplugin.step.PayClientVerifier;
import com.vivo.sdkplugin.step.PayParamValidator;
import com.vivo.sdkplugin.step.PayRequestStep;
import com.vivo.sdkplugin.step.StepContext;
import com.vivo.unionsdk.open.AuthenticCallback;

import java.util.Arrays;

public class PayParams extends StepContext implements Runnable {
    private final AuthenticCallback callback;
    private final Activity activity;
    private final String appId;
    private final String orderNo;
    private final String signature;
    private final String timestamp;

    private PayParams(AuthenticCallback callback, Activity activity, String appId, String orderNo, String signature,
                      String timestamp) {
        super(Arrays.asList(new PayParamValidator(), new PayClientVerifier(), new PayRequestStep()));
        this.callback = callback;
        this.activity = activity;
        this.appId = appId;
        this.orderNo = orderNo;
        this.signature = signature;
        this.timestamp = timestamp;
    }

    public static PayParams create(AuthenticCallback callback, Activity activity, String appId, String orderNo,
                                   String signature, String timestamp) {
        return new PayParams(callback, activity, appId, orderNo, signature, timestamp);
    }

    @Override
    public void run() {
        proceed();
    }

    public AuthenticCallback getCallback() {
        return callback;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAppId() {
        return appId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSignature() {
        return signature;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
