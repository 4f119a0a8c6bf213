/*
 * Implements SdkInterface by forwarding to singletons (AccountManager, PayManager, PayReporter,
 * JumpUtils, HttpRequest) and to helper tasks of this package, while many calls answer their
 * callbacks at once with fixed values or do nothing. init must run first: it stores the context,
 * creates the main-thread Handler that post relies on, and records the start time used for play
 * time. setMissOrderHandler needs that context and creates the OrderManager that reportEvent
 * demands and reportList checks. Helper classes read the private state through the static
 * accessors.
 */
package com.vivo.unionsdk.sdkimpl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.model.ConfigItem;
import com.vivo.sdkplugin.order.OrderManager;
import com.vivo.unionsdk.Config;
import com.vivo.unionsdk.TaskRunner;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.network.HttpRequest;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.pay2.AccountManager;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.ParamUtils;
import com.vivo.unionsdk.web.CookieHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class GameSdkImpl implements SdkInterface {
    /**
     * Bound to the context's main looper in init and null until then.
     */
    private Handler handler;
    private String appId;
    private Context context;
    /**
     * Set only by setMissOrderHandler; while it is null, reportEvent throws and reportList returns
     * early.
     */
    private OrderManager orderManager;
    /**
     * Wall-clock milliseconds at init; 0 before init.
     */
    private long startTime;

    // Accessors used by the helper classes of this package.
    public static Context getContext(GameSdkImpl sdk) {
        return sdk.context;
    }

    public static String getAppId(GameSdkImpl sdk) {
        return sdk.appId;
    }

    public static OrderManager getOrderManager(GameSdkImpl sdk) {
        return sdk.orderManager;
    }

    public static long getStartTime(GameSdkImpl sdk) {
        return sdk.startTime;
    }

    /**
     * Queues the runnable on the main thread; before init the handler is null and the runnable is
     * dropped rather than run inline.
     */
    private void post(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        }
    }

    @Override
    public void onSdkStatus(int status) {
        // nothing
    }

    /**
     * AccountManager is initialised before any field is set, so if it throws, this object keeps
     * its null context and handler. The start-up report sends the start time alongside two fixed
     * entries under the app's own package name.
     */
    @Override
    public void init(Context context, String appId, boolean isDebug, VivoConfigInfo configInfo) {
        AccountManager.getInstance().init(context, appId, isDebug, configInfo);
        this.context = context;
        handler = new Handler(context.getMainLooper());
        this.appId = appId;
        startTime = System.currentTimeMillis();

        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decryptString(new byte[]{}, 158), String.valueOf(startTime));
        params.put(StringDecoder.decryptString(new byte[]{}, 9), StringDecryptor.decryptString(new byte[]{}, 21));
        params.put(StringDecoder.decryptString(new byte[]{}, 143), StringDecoder.decryptString(new byte[]{}, 138));
        PayReporter.fillParams(params, this.context, 1, this.context.getPackageName(), null);
    }


    @Override
    public void onEvent(int event) {
        // nothing
    }

    @Override
    public void onDestroy() {
        // nothing
    }

    @Override
    public String getAppIdValue() {
        return appId;
    }

    /**
     * The handler must be non-null or a RuntimeException is thrown; otherwise it is told at once
     * that the feature is off, with 4 as the second argument, and nothing is stored.
     */
    @Override
    public void setSecretaryHandler(Context context, SecretaryHandler handler) {
        if (handler == null) {
            throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 49));
        }
        handler.onSecretaryEnable(false, 4);
    }

    /**
     * Needs init to have run, since the OrderManager is built on the stored context; each call
     * replaces the previous OrderManager and switches PayManager into test mode.
     */
    @Override
    public void setMissOrderHandler(Context context, MissOrderEventHandler handler) {
        if (this.context == null) {
            throw new RuntimeException(StringDecoder.decryptString(new byte[]{}, 227));
        }
        orderManager = new OrderManager(this.context, handler);
        PayManager.getInstance().setTestMode(true);
    }

    @Override
    public void payWithMode(final Activity activity, final VivoPayInfo payInfo, final VivoPayCallback callback, int mode) {
        PayManager.getInstance().startPayWithMode(activity, payInfo, callback, mode);
    }

    /**
     * Logs an error and returns without calling the callback.
     */
    @Override
    public void signPay(final Activity activity, SignPayInfo signPayInfo, SignPayResultCallback callback) {
        Logger.logError(StringDecryptor.decryptString(new byte[]{}, 230), StringDecryptor.decryptString(new byte[]{}, 47));
    }

    /**
     * Like signPay, this only logs; the callback is not called.
     */
    @Override
    public void payLegacy(final Activity activity, final VivoPayInfo payInfo, final VivoPayCallback callback) {
        Logger.logError(StringDecryptor.decryptString(new byte[]{}, 190), StringDecryptor.decryptString(new byte[]{}, 88));
    }

    @Override
    public void startPay(final Activity activity, final VivoPayInfo payInfo, final VivoPayCallback callback) {
        PayManager.getInstance().startPay(activity, payInfo, callback);
    }

    /**
     * Answers the callback at once with -11 and no data, without starting any payment.
     */
    @Override
    public void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback callback) {
        callback.onVivoPayResult(-11, null);
    }

    /**
     * Login is only registered with AccountManager against the activity; the result arrives later
     * through that callback.
     */
    @Override
    public void login(Activity activity, VivoAccountCallback callback) {
        AccountManager.getInstance().registerCallback(activity, callback);
    }

    /**
     * The PermissionTask runs through TaskRunner rather than through post, so it does not depend
     * on the handler made by init.
     */
    @Override
    public void openGameCenter(Activity activity) {
        TaskRunner.execute(new PermissionTask(this, activity));
    }

    /**
     * Throws unless setMissOrderHandler has run. The SecretaryTask goes through post and runs
     * later on the main thread, while the report below is sent right away, so the report can come
     * before the task.
     */
    @Override
    public void reportEvent(String type) {
        if (orderManager == null) {
            throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 58));
        }
        post(new SecretaryTask(this, type));
        PayReporter.reportWithParams(context, StringDecryptor.decryptString(new byte[]{}, 38), StringDecoder.decryptString(new byte[]{}, 89));
    }

    /**
     * Unlike reportEvent, a missing OrderManager makes this return quietly. The ListTask is posted
     * even for an empty list.
     */
    @Override
    public void reportList(List<String> list, boolean sensitivePackage) {
        if (orderManager == null) {
            return;
        }
        post(new ListTask(this, list));
        // Joins the entries with a decrypted separator placed only between neighbours: [a, b, c]
        // gives a, sep, b, sep, c in a row, [a] gives a, and an empty list gives an empty string.
        StringBuilder reportBuilder = new StringBuilder();
        for (int index = 0; index < list.size(); index++) {
            reportBuilder.append(list.get(index));
            if (index < list.size() - 1) {
                reportBuilder.append(StringDecryptor.decryptString(new byte[]{}, 64));
            }
        }
        // An empty join, as from an empty list or a list of one empty entry, sends no report;
        // sensitivePackage only picks which of two values goes in as the second argument.
        if (!TextUtils.isEmpty(reportBuilder.toString())) {
            PayReporter.reportWithParams(context, StringDecoder.decryptString(new byte[]{}, 90), sensitivePackage ? StringDecoder.decryptString(new byte[]{}, 41) : StringDecryptor.decryptString(new byte[]{}, 79), reportBuilder.toString());
        }
    }

    @Override
    public void reportExtra(Activity activity, String stringData, String errorDesc, String param1, String param2) {
        // nothing
    }

    /**
     * Always answers 3 at once without querying anything.
     */
    @Override
    public void getVibrateStatus(VibrateStatusCallback callback) {
        callback.onReceivedVibrateStatus(3);
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo roleInfo) {
        // nothing
    }

    /**
     * Returns the login result AccountManager has stored.
     */
    @Override
    public ConfigItem getUserInfo(String needRefresh) {
        return AccountManager.getInstance().getLoginResult();
    }

    /**
     * Returns without showing anything if either argument is null. The back key and outside taps
     * cannot dismiss the dialog, so it closes only through its two buttons: ExitCancelListener for
     * the negative one and ExitDialogListener, which confirms the exit and reports play time, for
     * the positive one.
     */
    @Override
    public void showExitDialog(Activity activity, VivoExitCallback callback) {
        if (activity == null || callback == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(StringDecryptor.decryptString(new byte[]{}, 93))
                .setNegativeButton(StringDecryptor.decryptString(new byte[]{}, 94), new ExitCancelListener(this, callback))
                .setPositiveButton(StringDecryptor.decryptString(new byte[]{}, 204), new ExitDialogListener(this, callback))
                .setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Reports the value 5 and then hands the same 5 to the callback, with no user interaction.
     */
    @Override
    public void fillRealName(Activity activity, FillRealNameCallback callback) {
        PayReporter.reportWithParams(context, StringDecryptor.decryptString(new byte[]{}, 247), String.valueOf(5));
        callback.onRealNameStatus(5);
    }

    /**
     * Builds headers from the SDK info parsed out of Config.appKey, leaving out those two entries
     * when parsing yields null, adds the common params for the activity, then sends the request
     * with RealNameInfoCallback wrapping the caller's callback and AccountInfoCallback as the JSON
     * parser.
     */
    @Override
    public void queryRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        Map<String, String> heads = new HashMap<>();
        ConfigItem configItem = CookieHelper.parseSdkInfo(Config.appKey);
        if (configItem != null) {
            heads.put(StringDecoder.decryptString(new byte[]{}, 6), configItem.getDisplayName2());
            heads.put(StringDecoder.decryptString(new byte[]{}, 167), configItem.getValue());
        }
        ParamUtils.addCommonParams(activity, heads);
        HttpRequest.request(StringDecryptor.decryptString(new byte[]{}, 172), heads, new RealNameInfoCallback(this, callback), new AccountInfoCallback(this));
    }

    /**
     * Answers at once with false and two empty strings.
     */
    @Override
    public void openCommunity(VivoCommunityCallback callback) {
        callback.onCommunityResult(false, "", "");
    }

    @Override
    public void requestCallback(Context context, String packageName, String className, VivoCallback callback) {
        // nothing
    }

    /**
     * Shows the same short toast for every jump type, using the context stored by init.
     */
    @Override
    public void showJumpTip(VivoConstants.JumpType type) {
        Toast.makeText(context, StringDecoder.decryptString(new byte[]{}, 98), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInit() {
        // nothing
    }

    /**
     * Sends five parameters to JumpUtils, two of them carrying the caller's package name, which is
     * also passed as its own argument.
     */
    @Override
    public void jumpToGameCenter(Activity activity) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decryptString(new byte[]{}, 226), StringDecoder.decryptString(new byte[]{}, 22));
        params.put(StringDecoder.decryptString(new byte[]{}, 217), activity.getPackageName());
        params.put(StringDecryptor.decryptString(new byte[]{}, 154), activity.getPackageName());
        params.put(StringDecryptor.decryptString(new byte[]{}, 100), StringDecoder.decryptString(new byte[]{}, 175));
        params.put(StringDecryptor.decryptString(new byte[]{}, 10), StringDecoder.decryptString(new byte[]{}, 182));
        JumpUtils.jumpToGameCenter(activity, StringDecryptor.decryptString(new byte[]{}, 210), activity.getPackageName(), params);
    }
}
