/*
 * Opens a recharge page through the command client, or parks the request on the controller when it
 * is not ready. On the ready path it assigns a fresh transaction number and registers the pay
 * callback under it. It then either sends a JumpCommand with code 13 or, when the version property
 * is below 622, reports result -1 through dispatchPayResult and removes the callback.
 */
package com.vivo.unionsdk.pay2;

import android.app.Activity;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.utils.AppInfo2;

import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * 尝试拉起充值页面的任务
 */
public class RechargeTask implements Runnable {

    public final VivoRechargeInfo rechargeInfo;
    public final VivoPayCallback payCallback;
    public final Activity activity;
    public final UnionController manager;


    public RechargeTask(UnionController controller, VivoRechargeInfo info,
                 VivoPayCallback callback, Activity activity) {
        this.manager = controller;
        this.rechargeInfo = info;
        this.payCallback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (UnionController.checkReady(manager, false)) {
            final int rechargeCmd = 13;
            UnionController.setPendingAction(manager, -1);
            // The transaction number must be set before toMapParams, so that the map carries it,
            // and before the put below, so that the callback key matches.
            rechargeInfo.setTransNo(String.valueOf(UnionController.nextRequestId()));
            Map<String, String> map = rechargeInfo.toMapParams();
            // The callback is registered before the version check, so the failure branch finds it
            // under the same transaction number.
            UnionController.getPayCallbacks(manager).put(rechargeInfo.getTransNo(), payCallback);
            map.put(StringDecoder.decryptString(new byte[]{}, 211), String.valueOf(true));
            int versionCode = AppInfo2.getIntProperty(activity,
                    StringDecryptor.decryptString(new byte[]{}, 136));
            // There is no lower bound, so 0 or a negative value also fails. For example, 621
            // dispatches -1, while 622 sends the command.
            if (versionCode < 622) {
                final int errorCode = -1;
                String transNo = rechargeInfo.getTransNo();
                OrderResultInfo orderInfo = new OrderResultInfo.Builder().transNo(transNo).build();
                VivoPayCallback callback = (VivoPayCallback) UnionController.getPayCallbacks(manager).get(transNo);
                manager.dispatchPayResult(errorCode, orderInfo, callback);
                // The callback is removed after dispatch, so a failed request leaves no entry in
                // the pay-callback map.
                UnionController.getPayCallbacks(manager).remove(transNo);
                return;
            }
            JumpCommand command = new JumpCommand(activity, rechargeCmd, map);
            CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
        } else {
            // On this path no transaction number is assigned and no callback is registered; only
            // the raw info, callback and activity are stored on the controller.
            UnionController.showProgressDialog(manager, activity);
            UnionController.setPendingRechargeInfo(manager, rechargeInfo);
            UnionController.setPendingPayCallback(manager, payCallback);
            UnionController.setPendingActivity(manager, activity);
        }
    }
}
