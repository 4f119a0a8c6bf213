/*
 * Runs one payment request for UnionController. When the controller is ready, it lets the
 * secretary manager start the order, records the callback, builds one of three JumpCommands from
 * the pay info, stores the pay info as pending and sends the command. When the controller is not
 * ready, it keeps the activity, info, callback and request type on the controller as pending
 * action 2 and shows a progress dialog instead.
 */
package com.vivo.unionsdk.pay2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.Config;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.task.CallbackDispatcher;
import com.vivo.unionsdk.task.PayStateBase;
import com.vivo.unionsdk.utils.AppInfo2;

import java.util.Map;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

/**
 * 充值的Runnable
 */
public class PayRunnable2 implements Runnable {
    /**
     * Sent to the server as a string parameter in every command branch, under a key that differs
     * per branch.
     */
    public final int requestType;
    public final VivoPayInfo payInfo;
    public final Activity activity;
    public final VivoPayCallback callback;
    public final UnionController owner;

    public PayRunnable2(UnionController owner, VivoPayInfo payInfo, Activity ac,
                 VivoPayCallback cb, int requestType) {
        this.owner = owner;
        this.payInfo = payInfo;
        this.activity = ac;
        this.callback = cb;
        this.requestType = requestType;
    }

    @Override
    public void run() {
        // The true argument and the pending-action reset to -1 mirror SignPayRunnable, which
        // follows the same ready/not-ready split.
        if (UnionController.checkReady(owner, true)) {
            UnionController.setPendingAction(owner, -1);
            if (UnionController.isDebugMode(owner)) {
                Toast.makeText(UnionController.getContext(owner), Config.getMessage(StringDecoder2.timer(new byte[]{}, 245)),
                        Toast.LENGTH_LONG).show();
            }

            //是否有特化需求
            boolean needSpecialization = false;
            String extUid = payInfo.getExtUid();
            if (!TextUtils.isEmpty(extUid)) {
                needSpecialization = true;
            }
            //需要二次确认时,确认未通过则拦回
            if (payInfo.hasSecondNum() && !UnionController.getSecretaryManager(owner).checkVersionForActivity(activity)) {
                return;

            }
            // Everything below runs only when the secretary manager accepts the order; otherwise
            // the request ends silently in this method.
            if (UnionController.getSecretaryManager(owner).startOrderPay(activity, payInfo, callback, requestType, UnionController.getAppType(owner),
                    needSpecialization)) {
                UnionController.markPayStarted(owner);
                // The callback is registered under the pay info's callback key before the command
                // is sent.
                UnionController.getPendingCallbacks(owner).put(payInfo.getCallbackKey(), callback);
                JumpCommand command = null;
                // The command is chosen by the identity fields: with neither extUid nor
                // accessOpenid set, it is 27 or 39 depending on the elapsed-time value; with
                // either set, it is 40, built from UnionController.buildPayParams.
                if (TextUtils.isEmpty(payInfo.getExtUid()) && TextUtils.isEmpty(
                        payInfo.getAccessOpenid())) {
                    int times = AppInfo2.getElapsedTime(UnionController.getContext(owner), StringDecoder2.timer(new byte[]{}, 54));
                    // For example, a value of 1499 takes the branch with command 27 and converted
                    // units, while 1500 takes command 39 with the amounts as given.
                    if (times < 1500) {
                        // Runs before toMapParams so the parameters carry the converted values. It
                        // changes payInfo itself, so the pending pay info stored later is also
                        // converted on this branch only.
                        payInfo.unitConvert();
                        Map<String, String> params = payInfo.toMapParams();
                        String v = String.valueOf(requestType);
                        params.put(StringDecoder2.timer(new byte[]{}, 214), v);
                        PayStateBase state = UnionController.getTaskController(owner).getTask();
                        // The dispatcher mode is set only when the controller's current task is a
                        // CallbackDispatcher; other task types are left alone.
                        if (state instanceof CallbackDispatcher) {
                            ((CallbackDispatcher) state).setMode(0);
                        }
                        command = new JumpCommand(activity, 27,
                                params);
                    } else {
                        Map<String, String> params = payInfo.toMapParams();
                        String v = String.valueOf(requestType);
                        params.put(StringDecoder3.decode(new byte[]{}, 181), v);
                        command = new JumpCommand(activity, 39,
                                params);

                    }

                } else {
                    Map<String, String> params = UnionController.buildPayParams(owner, payInfo);
                    String v = String.valueOf(requestType);
                    params.put(StringDecoder2.timer(new byte[]{}, 67), v);
                    command = new JumpCommand(activity, 40,
                            params);
                }
                // Stored after the command is built and before it is sent, so the pending info
                // matches what went out.
                UnionController.setPendingPayInfo(owner, payInfo);
                CommandClient.getInstance()
                        .sendCommandToServer(activity.getPackageName(), command);

                PayReporter.reportPay(activity, payInfo);
            }

        } else {
            // Code 2 marks a pending pay; SignPayRunnable uses 5 for its own pending requests.
            UnionController.setPendingAction(owner, 2);
            UnionController.showProgressDialog(owner, activity);
            UnionController.setPendingPayInfo(owner, payInfo);
            UnionController.setPendingPayCallback(owner, callback);
            UnionController.setPendingPayType(owner, requestType);

            UnionController.setPendingActivity(owner, activity);
        }
    }
}
