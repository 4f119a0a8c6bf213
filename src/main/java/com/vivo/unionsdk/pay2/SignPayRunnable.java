/*
 * Runs one signing-payment request for UnionController. When ready, it validates the info, checks
 * the version for the activity, records the callback under cpAgreementNo, fills a missing uid from
 * the plugin record and sends JumpCommand 49. When not ready, it parks the request as pending
 * action 5 behind a progress dialog.
 */
package com.vivo.unionsdk.pay2;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.sdkplugin.model.ConfigItem;
import com.vivo.sdkplugin.model.PluginManager;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.utils.Logger;

import app.crypto.strings.StringDecoder2;

/**
 * 自动扣Runnable
 */
public class SignPayRunnable implements Runnable {
    public final UnionController owner;
    public final SignPayInfo signInfo;
    public final SignPayResultCallback callback;
    public final Activity activity;

    public SignPayRunnable(UnionController owner, SignPayInfo info, SignPayResultCallback cb, Activity ac) {
        this.owner = owner;
        this.signInfo = info;
        this.callback = cb;
        this.activity = ac;
    }

    @Override
    public void run() {
        if (UnionController.checkReady(owner, true)) {
            UnionController.setPendingAction(owner, -1);

            // Invalid info is logged and reported as -3 without sending anything.
            if (!signInfo.check()) {
                Logger.info(StringDecoder2.timer(new byte[]{}, 209), signInfo.toString());
                callback.onSignPayResult(-3, null);
                return;
            }

            if (UnionController.getSecretaryManager(owner).checkVersionForActivity(activity)) {
                //按cpAgreementNo保存回调
                UnionController.getSignPayCallbacks(owner).put(signInfo.getCpAgreementNo(), callback);
                if (TextUtils.isEmpty(signInfo.getUid())) {
                    //uid为空时使用插件记录中的值
                    ConfigItem pluginItem = PluginManager.getInstance()
                            .findByPackage(
                                    UnionController.getPackageName(owner));
                    // When no plugin record exists, the uid stays empty and the command is still
                    // sent.
                    if (pluginItem != null) {
                        signInfo.setUid(pluginItem.getDisplayName2());
                    }
                }
                JumpCommand command = new JumpCommand(activity, 49,
                        signInfo.toMapParams());

                CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
            } else {
                // A failed version check is reported as -1, and no callback is stored.
                callback.onSignPayResult(-1, null);
            }
        } else {
            // On this path, no validation or uid filling happens yet; the info is stored as given.
            UnionController.setPendingAction(owner, 5);
            UnionController.showProgressDialog(owner, activity);
            UnionController.setPendingSignPayInfo(owner, signInfo);
            UnionController.setPendingSignPayCallback(owner, callback);
            UnionController.setPendingActivity(owner, activity);
        }
    }

}
