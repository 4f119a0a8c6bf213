/*
 * Runs one payment request against a UnionController. If the controller is not ready, the
 * activity, pay info and callback are parked as pending action 1 and the task controller is
 * started. Otherwise the secretary manager can refuse the payment. Once it accepts, the callback
 * is saved under the pay info's key and a jump command code is chosen; the command is then logged,
 * sent and reported.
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

public class PayRunnable implements Runnable {

    public final UnionController controller;

    public final VivoPayInfo payInfo;

    public final Activity activity;

    public final VivoPayCallback callback;

    @Override
    public void run() {
        if (!UnionController.checkReady(this.controller, false)) {
            UnionController.setPendingAction(this.controller, 1);
            UnionController.setPendingActivity(this.controller, this.activity);
            UnionController.setPendingPayInfo(this.controller, this.payInfo);
            UnionController.setPendingPayCallback(this.controller, this.callback);
            UnionController.getTaskController(this.controller).start();
            return;
        }
        UnionController.setPendingAction(this.controller, -1);
        if (UnionController.isDebugMode(this.controller)) {
            Toast.makeText(UnionController.getContext(this.controller), Config.getText(StringDecoder2.decode(new byte[0], 61)), Toast.LENGTH_LONG).show();
        }
        // Pay info with a second number first has to pass checkVersionForPay; a failed check
        // returns without sending anything or calling the callback.
        if (this.payInfo.hasSecondNum() && !UnionController.getSecretaryManager(this.controller).checkVersionForPay(this.activity)) {
            return;
        }
        if (UnionController.getSecretaryManager(this.controller).startPayWithInfo(this.activity, this.payInfo, this.callback, UnionController.getAppType(this.controller))) {
            UnionController.onPayStarted(this.controller);
            // The callback is saved under getCallbackKey, so a second payment with the same key
            // replaces the earlier callback.
            UnionController.getPayCallbacks(this.controller).put(this.payInfo.getCallbackKey(), this.callback);
            JumpCommand jumpCommand = null;
            // the jump command depends on the pay type and the client version
            int sdkVersion = AppInfo2.getSdkVersion(UnionController.getContext(this.controller), StringDecoder3.decode(new byte[0], 139));
            // Withhold pay takes precedence over the other cases and always uses code 45.
            if (this.payInfo.isWithHoldPay()) {
                jumpCommand = new JumpCommand(this.activity, 45, UnionController.buildPayParams(this.controller, this.payInfo));
            } else if (!TextUtils.isEmpty(this.payInfo.getExtUid()) || !TextUtils.isEmpty(this.payInfo.getAccessOpenid())) {
                // Below version 1500, a CallbackDispatcher task gets the app type as its state, or
                // 1 when the app type is -1; for example, app type 0 sets state 0.
                if (sdkVersion < 1500) {
                    int mode = UnionController.getAppType(this.controller) != -1 ? UnionController.getAppType(this.controller) : 1;
                    PayStateBase state = UnionController.getTaskController(this.controller).getTask();
                    if (state instanceof CallbackDispatcher) {
                        ((CallbackDispatcher) state).setState(mode);
                    }
                }
                // Every version sends code 3 with controller-built params for ext uid or access
                // openid payments.
                Map payParams = UnionController.buildPayParams(this.controller, this.payInfo);
                jumpCommand = new JumpCommand(this.activity, 3, payParams);
            } else {
                // For example, version 1400 with neither id set converts units, sets state 0 and
                // sends code 27, while version 1500 or newer sends code 39 without converting.
                if (sdkVersion < 1500) {
                    // unitConvert changes payInfo itself, so toMapParams, logPayInfo and reportPay
                    // below all see the converted values.
                    this.payInfo.unitConvert();
                    PayStateBase state2 = UnionController.getTaskController(this.controller).getTask();
                    if (state2 instanceof CallbackDispatcher) {
                        ((CallbackDispatcher) state2).setState(0);
                    }
                    jumpCommand = new JumpCommand(this.activity, 27, this.payInfo.toMapParams());
                } else {
                    jumpCommand = new JumpCommand(this.activity, 39, this.payInfo.toMapParams());
                }
            }
            UnionController.logPayInfo(this.controller, this.payInfo);
            // Logging comes before sending, and the report runs after the command is sent.
            CommandClient.getInstance().sendCommandToServer(this.activity.getPackageName(), jumpCommand);
            PayReporter.reportPay(this.activity, this.payInfo);
        }
    }

    public PayRunnable(UnionController controller, VivoPayInfo info, Activity activity, VivoPayCallback callback) {
        this.controller = controller;
        this.payInfo = info;
        this.activity = activity;
        this.callback = callback;
    }
}
