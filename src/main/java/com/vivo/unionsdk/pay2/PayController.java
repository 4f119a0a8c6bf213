/*
 * Routes login, pay-with-info and order-pay requests according to the version code of an installed
 * package, the ROM check and two config values. Each start method first resets the per-request
 * fields, then does one of four things: returns true without further action, sends a jump command
 * to the server, opens a client activity through a built URL, or falls back to jumpToPayActivity.
 * The step it records in payStep, together with the saved activity, pay info and callback, is
 * later either replayed through UnionController by dispatchPayResult or reported as failed by
 * handleFailure, and both then reset the fields. A start method must run before onLaunchResult,
 * jumpToPayActivity or resumePending, because those rely on payActivity still being set.
 */
package com.vivo.unionsdk.pay2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.PayTimeRecorder;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.task.CallbackDispatcher;
import com.vivo.unionsdk.utils.AppInfo2;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.ParamUtils;

import java.util.HashMap;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

/**
 * Holds at most one request at a time, because each start method calls resetState and overwrites
 * whatever the previous request saved.
 */
public class PayController {
    /**
     * Activity used for replaying a step and for launching jumps; when it is null, dispatch and
     * jump log an error and return without resetting anything.
     */
    private Activity payActivity;
    private VivoPayInfo payInfo;
    // 0: startLogin, 1: startPayWithInfo, 2: startOrderPay, -1: none
    private int payStep = -1;
    /**
     * Application context obtained from the constructor, used for version lookups, toasts and the
     * host package name, so no caller activity is held through it.
     */
    private final Context appContext;
    /**
     * While true, startPayWithInfo returns true at once. It is cleared by handleFailure for step
     * 1, by clearPendingFlags, or by resetState when the looked-up version is 0 or below.
     */
    private boolean orderPending = false;
    private VivoPayCallback payCallback;
    /**
     * jumpType saved by startOrderPay and handed back to startPayWithType when step 2 is replayed.
     */
    private int payMode = -1;
    /**
     * While true, startLogin returns true at once; it is cleared in the same ways as orderPending,
     * with handleFailure clearing it for step 0.
     */
    private boolean loginPending = false;
    /**
     * Set by a successful launch result so that resumePending replays the step once; every start
     * method clears it.
     */
    private boolean retryPending = false;

    public PayController(Context context) {
        Context origin = context.getApplicationContext();
        this.appContext = origin;
    }

    /**
     * Sends command 25 to the server under the caller's package name; any reply is expected to
     * come back through onLaunchResult.
     */
    private void sendJumpCommand(Activity activity) {
        JumpCommand command = new JumpCommand(activity, 25, null);
        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
    }

    /**
     * Replays the saved step with its saved arguments and then resets. With payStep -1 nothing is
     * replayed, but the fields are still reset.
     */
    private void dispatchPayResult() {
        Logger.debug(StringDecryptor.decrypt(new byte[]{}, 184), StringDecoder.decrypt(new byte[]{}, 209) + this.payStep);
        if (this.payActivity == null) {
            Logger.error(StringDecoder.decrypt(new byte[]{}, 84), StringDecryptor.decrypt(new byte[]{}, 253));
            return;
        }
        switch (this.payStep) {
            case 0:
                UnionController.getInstance().postLaunch(this.payActivity);
                break;
            case 1:
                UnionController.getInstance().startPayInternal(this.payActivity, this.payInfo, this.payCallback);
                break;
            case 2:
                UnionController.getInstance().startPayWithType(this.payActivity, this.payInfo, this.payCallback, this.payMode);
                break;
        }
        resetState();
    }

    /**
     * Reports failure for the saved step and shows a toast through appContext, so it needs no
     * activity. Only step 0 clears loginPending and only step 1 clears orderPending; step 2 clears
     * neither. Steps 1 and 2 report code -1 with a result built from payInfo.
     */
    private void handleFailure() {
        switch (this.payStep) {
            case 0:
                UnionController.getInstance().onLoginFailed(StringDecoder.decrypt(new byte[]{}, 12));
                this.loginPending = false;
                Toast.makeText(this.appContext, StringDecoder.decrypt(new byte[]{}, 138), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                UnionController.getInstance().dispatchPayResult(-1, OrderResultInfo.fromOrderResultInfo(this.payInfo), this.payCallback);
                this.orderPending = false;
                Toast.makeText(this.appContext, StringDecoder.decrypt(new byte[]{}, 76), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                UnionController.getInstance().dispatchPayResult(-1, OrderResultInfo.fromOrderResultInfo(this.payInfo), this.payCallback);
                Toast.makeText(this.appContext, StringDecoder.decrypt(new byte[]{}, 212), Toast.LENGTH_SHORT).show();
                break;
        }
        resetState();
    }

    /**
     * True only for a version in the range 0 to 599 on a supported ROM. For example, 450 on a
     * supported ROM gives true, while -1 or 700 gives false.
     */
    private boolean shouldUseLegacyPay() {
        int version = AppInfo2.getVersionCode(this.appContext, StringDecryptor.decrypt(new byte[]{}, 84));
        if (version < 0) {
            return false;
        }
        if (version < 600 && AppInfo2.isSupportedRom()) {
            return true;
        }
        return false;
    }

    /**
     * retryPending is left alone, so callers clear it themselves. The pending flags survive unless
     * the version looked up here is 0 or below.
     */
    private void resetState() {
        this.payStep = -1;
        this.payInfo = null;
        this.payCallback = null;
        this.payMode = -1;
        this.payActivity = null;
        int version = AppInfo2.getVersionCode(this.appContext, StringDecoder.decrypt(new byte[]{}, 128));
        if (version <= 0) {
            clearPendingFlags();
        }
    }

    /**
     * True only when payType is 0, the version is in the range 9 to 599 and the ROM is supported.
     * For example, payType 0 with version 300 gives true, and payType 2 always gives false.
     */
    private boolean isSupportedVersion(int payType) {
        int version = AppInfo2.getVersionCode(this.appContext, StringDecoder.decrypt(new byte[]{}, 184));
        if (version < 0) {
            return false;
        }
        if (payType == 0 && version < 600 && version >= 9 && AppInfo2.isSupportedRom()) {
            return true;
        }
        return false;
    }

    /**
     * Lets outside code unblock the next startLogin or startPayWithInfo; retryPending is not
     * touched.
     */
    public void clearPendingFlags() {
        this.loginPending = false;
        this.orderPending = false;
    }

    /**
     * Mirrors CommandClient.checkApkAbility for one decoded ability key.
     */
    public boolean hasPayAbility() {
        if (!CommandClient.getInstance().checkApkAbility(StringDecryptor.decrypt(new byte[]{}, 179))) {
            return false;
        }
        return true;
    }

    /**
     * Stores the activity even when it returns true, so later jumps and replays use it. Below 4200
     * it starts the fallback jump with jumpResult true and returns false.
     */
    public boolean checkVersionForActivity(Activity activity) {
        this.payActivity = activity;
        int version = AppInfo2.getVersionCode(activity, StringDecoder.decrypt(new byte[]{}, 236));
        if (version < 4200) {
            jumpToPayActivity(0, true, null);
            return false;
        }
        return true;
    }

    /**
     * Mirrors checkApkAbility for another decoded ability key.
     */
    public boolean hasOrderAbility() {
        if (!CommandClient.getInstance().checkApkAbility(StringDecryptor.decrypt(new byte[]{}, 204))) {
            return false;
        }
        return true;
    }

    /**
     * Replays at most once per successful launch result. A second call finds retryPending false
     * and does nothing.
     */
    public void resumePending() {
        Logger.debug(StringDecryptor.decrypt(new byte[]{}, 143), StringDecryptor.decrypt(new byte[]{}, 91) + this.payStep + StringDecryptor.decrypt(new byte[]{}, 9) + this.retryPending);
        if (this.retryPending) {
            dispatchPayResult();
        }
        this.retryPending = false;
    }

    /**
     * Jumps only for jumpType 0 or 101 while the activity is not finishing. In every other case
     * jumpResult picks the outcome: true reports failure, and false replays the step. For example,
     * jumpType 5 with jumpResult false replays the step.
     */
    public void jumpToPayActivity(int jumpType, boolean jumpResult, String orderInfo) {
        if (this.payActivity == null) {
            Logger.error(StringDecoder.decrypt(new byte[]{}, 195), StringDecryptor.decrypt(new byte[]{}, 129));
            return;
        }
        boolean finishing = this.payActivity.isFinishing();
        Logger.debug(StringDecoder.decrypt(new byte[]{}, 97), StringDecryptor.decrypt(new byte[]{}, 246) + jumpType + StringDecryptor.decrypt(new byte[]{}, 19) + jumpResult + StringDecoder.decrypt(new byte[]{}, 253) + this.payStep + StringDecoder.decrypt(new byte[]{}, 207) + finishing);
        if (!finishing && (jumpType == 0 || jumpType == 101)) {
            if (jumpType == 0) {
                // For jumpType 0 the caller's orderInfo is replaced by the account token.
                orderInfo = UnionController.getInstance().getAccountToken();
            }
            // The URL carries three parameters: the fixed value 26, the order info or token, and
            // jumpResult written as "true" or "false".
            HashMap<String, String> params = new HashMap<>();
            String format = String.valueOf(26);
            params.put(StringDecoder.decrypt(new byte[]{}, 210), format);
            params.put(StringDecoder.decrypt(new byte[]{}, 154), orderInfo);
            format = String.valueOf(jumpResult);
            params.put(StringDecryptor.decrypt(new byte[]{}, 204), format);
            String jumpUrl = ParamUtils.buildUrl(StringDecoder.decrypt(new byte[]{}, 47), params);
            JumpUtils.jumpToClientActivity(this.payActivity, jumpUrl, this.appContext.getPackageName(), null);
        } else if (jumpResult) {
            handleFailure();
        } else {
            dispatchPayResult();
        }
    }

    /**
     * jumpType is only logged here.
     */
    public void onLaunchResult(boolean result, boolean cancel, int jumpType) {
        Logger.debug(StringDecoder.decrypt(new byte[]{}, 88), StringDecoder.decrypt(new byte[]{}, 41) + result + StringDecryptor.decrypt(new byte[]{}, 111) + cancel + StringDecryptor.decrypt(new byte[]{}, 79) + jumpType);
        if (result) {
            // On success it dispatches at once only when the pay state is a CallbackDispatcher,
            // and it sets retryPending either way. If the dispatch already ran, resetState has
            // nulled payActivity, so a later resumePending only logs an error.
            if (UnionController.getInstance().getPayState() instanceof CallbackDispatcher) {
                dispatchPayResult();
            }
            this.retryPending = true;
        } else {
            // A cancel reports failure. Any other unsuccessful result replays the step and records
            // the current time with PayTimeRecorder.
            if (cancel) {
                handleFailure();
            } else {
                dispatchPayResult();
            }
            if (!cancel) {
                PayTimeRecorder.getInstance(this.appContext).recordTime(System.currentTimeMillis());
            }
        }
    }

    /**
     * Mirrors checkApkAbility for a third decoded ability key.
     */
    public boolean hasQueryAbility() {
        if (!CommandClient.getInstance().checkApkAbility(StringDecryptor.decrypt(new byte[]{}, 223))) {
            return false;
        }
        return true;
    }

    /**
     * Same as checkVersionForActivity but with a threshold of 3370.
     */
    public boolean checkVersionForPay(Activity activity) {
        this.payActivity = activity;
        int version = AppInfo2.getVersionCode(activity, StringDecryptor.decrypt(new byte[]{}, 6));
        if (version < 3370) {
            jumpToPayActivity(0, true, null);
            return false;
        }
        return true;
    }

    /**
     * Returns true when nothing more happens here, that is when already pending, on the legacy
     * path, or when an eligible version is below 600. Returns false after sending a jump command
     * or starting the fallback jump.
     */
    public boolean startLogin(Activity activity, int jumpType) {
        Logger.debug(StringDecoder.decrypt(new byte[]{}, 63), StringDecoder.decrypt(new byte[]{}, 61) + jumpType);
        resetState();
        this.retryPending = false;
        if (!this.loginPending) {
            // The legacy check runs before loginPending is set, so that path leaves the flag
            // clear.
            if (shouldUseLegacyPay()) {
                return true;
            }
            this.loginPending = true;
            this.payStep = 0;
            this.payActivity = activity;
            int version = AppInfo2.getVersionCode(this.appContext, StringDecoder.decrypt(new byte[]{}, 25));
            String supportVersion = ConfigManager.getInstance().getValue(StringDecoder.decrypt(new byte[]{}, 251), "");
            boolean supported = Boolean.parseBoolean(ConfigManager.getInstance().getValue(StringDecoder.decrypt(new byte[]{}, 88), ""));
            // An empty or unparsable config value leaves needVersion at -1, and then version >=
            // needVersion holds for every version of 0 or more.
            int needVersion = -1;
            if (!TextUtils.isEmpty(supportVersion)) {
                try {
                    needVersion = Integer.parseInt(supportVersion);
                } catch (Exception e) {
                    Logger.error(StringDecoder.decrypt(new byte[]{}, 158), StringDecoder.decrypt(new byte[]{}, 136), e);
                }
            }
            // All five clauses must hold. For example, version 500 on an unsupported ROM fails the
            // fourth clause and falls to the jump. Version 700 on an unsupported ROM with
            // needVersion 800 and the flag "true" fails the fifth clause.
            if (version >= 0 && (jumpType != 0 || version >= 9) && (jumpType != 2 || version >= 600)
                    && (AppInfo2.isSupportedRom() || version >= 600)
                    && (AppInfo2.isSupportedRom() || version >= needVersion || !supported)) {
                if (version < 600) {
                    Logger.debug(StringDecoder.decrypt(new byte[]{}, 248), StringDecoder.decrypt(new byte[]{}, 250));
                    // Returns with loginPending and step 0 still set.
                    return true;
                } else if (version >= 600) {
                    Logger.debug(StringDecryptor.decrypt(new byte[]{}, 164), StringDecoder.decrypt(new byte[]{}, 1));
                    // State stays saved so that onLaunchResult can replay or fail step 0.
                    sendJumpCommand(activity);
                }
            } else {
                // If the activity is finishing, this goes straight to handleFailure, which for
                // step 0 calls onLoginFailed.
                jumpToPayActivity(0, true, null);
                Logger.debug(StringDecryptor.decrypt(new byte[]{}, 67), StringDecryptor.decrypt(new byte[]{}, 216));
            }
            return false;
        }
        return true;
    }

    public boolean startPayWithInfo(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback, int jumpType) {
        resetState();
        this.retryPending = false;
        if (!this.orderPending) {
            // Checked before orderPending is set, so this early return leaves the flag clear.
            if (isSupportedVersion(jumpType)) {
                return true;
            }

            this.orderPending = true;
            this.payStep = 1;
            this.payActivity = activity;
            this.payInfo = payInfo;
            this.payCallback = payCallback;
            int version = AppInfo2.getVersionCode(this.appContext, StringDecryptor.decrypt(new byte[]{}, 105));
            String supportVersion = ConfigManager.getInstance().getValue(StringDecoder.decrypt(new byte[]{}, 220), "");
            boolean supported = Boolean.parseBoolean(ConfigManager.getInstance().getValue(StringDecoder.decrypt(new byte[]{}, 171), ""));
            int needVersion = -1;
            if (!TextUtils.isEmpty(supportVersion)) {
                try {
                    needVersion = Integer.parseInt(supportVersion);
                } catch (Exception e) {
                    Logger.error(StringDecryptor.decrypt(new byte[]{}, 158), StringDecoder.decrypt(new byte[]{}, 160), e);
                }
            }
            if (payInfo != null) {
                // && binds tighter than ||. For example, a withhold payment at version 2000 jumps,
                // and a non-empty CP order number at version 1700 also jumps; orderPending stays
                // true either way.
                if (!TextUtils.isEmpty(payInfo.getCpOrderNo()) && version < 1800 || payInfo.isWithHoldPay() && version < 2110) {
                    jumpToPayActivity(0, true, null);
                    return false;
                }
            }
            if (version >= 0 && (jumpType != 0 || version >= 9) && (jumpType != 2 || version >= 600)
                    && (AppInfo2.isSupportedRom() || version >= 600)
                    && (AppInfo2.isSupportedRom() || version >= needVersion || !supported)) {
                if (version < 600) {
                    Logger.debug(StringDecryptor.decrypt(new byte[]{}, 45), StringDecryptor.decrypt(new byte[]{}, 203));
                    return true;
                } else if (version >= 600) {
                    Logger.debug(StringDecoder.decrypt(new byte[]{}, 110), StringDecryptor.decrypt(new byte[]{}, 9));
                    sendJumpCommand(activity);
                }

            } else {
                jumpToPayActivity(0, true, null);
                Logger.debug(StringDecoder.decrypt(new byte[]{}, 244), StringDecryptor.decrypt(new byte[]{}, 158));
            }
            return false;
        }
        return true;
    }

    /**
     * Uses no pending flag. It returns true unless at least one skip condition holds and
     * UnionController has a current activity.
     */
    public boolean startOrderPay(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback, int jumpType, int level, boolean orderRequest) {
        resetState();
        this.retryPending = false;
        int version = AppInfo2.getVersionCode(this.appContext, StringDecryptor.decrypt(new byte[]{}, 161));
        Logger.debug(StringDecryptor.decrypt(new byte[]{}, 20), StringDecoder.decrypt(new byte[]{}, 66) + version);
        boolean skipOrderInit = false;
        if (payInfo != null) {
            if (!TextUtils.isEmpty(payInfo.getCpOrderNo()) && version < 1800) {
                skipOrderInit = true;
            }
        }

        if (version < 21) {
            skipOrderInit = true;
        }

        if (version < 600 && !AppInfo2.isSupportedRom()) {
            skipOrderInit = true;
        }

        // For example, orderRequest true with version 1200 sets the skip, while version 2000 with
        // no order number and a supported version leaves it false, giving true.
        if (orderRequest && version < 1500) {
            skipOrderInit = true;
        }

        Activity orderActivity = UnionController.getInstance().getCurrentActivity();
        if (!skipOrderInit || orderActivity == null) {
            Logger.info(StringDecryptor.decrypt(new byte[]{}, 132), StringDecryptor.decrypt(new byte[]{}, 246) + skipOrderInit + StringDecryptor.decrypt(new byte[]{}, 11) + orderActivity);

            return true;
        } else {
            // Records step 2 with jumpType as payMode so that a later replay calls
            // startPayWithType.
            this.payStep = 2;
            this.payActivity = activity;
            this.payInfo = payInfo;
            this.payCallback = payCallback;
            this.payMode = jumpType;
            HashMap<String, String> params = new HashMap<>();
            String format = String.valueOf(26);
            params.put(StringDecryptor.decrypt(new byte[]{}, 151), format);
            String account = UnionController.getInstance().getAccountToken();
            params.put(StringDecoder.decrypt(new byte[]{}, 150), account);
            format = String.valueOf(true);
            params.put(StringDecoder.decrypt(new byte[]{}, 172), format);
            String jumpUrl = ParamUtils.buildUrl(StringDecryptor.decrypt(new byte[]{}, 106), params);
            // Launches from UnionController's current activity, not from the activity passed in.
            JumpUtils.jumpToClientActivity(orderActivity, jumpUrl, this.appContext.getPackageName(), null);
            return false;
        }
    }

    /**
     * Checks the package version against the given context; any version below 5320, including a
     * negative one, gives false.
     */
    public boolean isSupportedByContext(Context cxt) {
        int versionCode = AppInfo2.getVersionCode(cxt, StringDecryptor.decrypt(new byte[]{}, 165));
        return versionCode >= 5320;
    }

}
