/*
 * Stand-in for the billing SDK's entry (the billing and sign-in service and the store app that takes payments are
 * not rebuilt). Sign-in logs in one local player; real-name info answers failed; the channel is empty; there are no
 * missed orders; exit answers cancelled, since there is no exit dialog. A payment answers unpaid (cancelled, -1).
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static final String LOCAL_PLAYER = "player";
    private static final List<VivoAccountCallback> ACCOUNT_CALLBACKS = new CopyOnWriteArrayList<>();
    private static MissOrderEventHandler missOrderHandler;

    private VivoUnionSDK() {}

    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo configInfo) {
        Log.d(TAG, "initSdk " + appId);
    }

    public static void onPrivacyAgreed(Context context) {
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        ACCOUNT_CALLBACKS.add(callback);
    }

    public static void login(Activity activity) {
        for (VivoAccountCallback callback : ACCOUNT_CALLBACKS) {
            callback.onVivoAccountLogin(LOCAL_PLAYER, LOCAL_PLAYER, UUID.randomUUID().toString());
        }
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        callback.onGetRealNameInfoFailed();
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        callback.onReadResult("");
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.d(TAG, "role " + roleInfo);
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        callback.onVivoPayResult(-1, new OrderResultInfo(payInfo.getCpOrderNo(), null, payInfo.getOrderAmount()));
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        missOrderHandler = handler;
    }

    public static void queryMissOrderResult(String userId) {
        if (missOrderHandler != null) {
            missOrderHandler.process(new ArrayList<>());
        }
    }

    public static void reportOrderComplete(List<String> transNos, boolean completed) {
        Log.d(TAG, "orders complete " + transNos);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        callback.onExitCancel();
    }
}
