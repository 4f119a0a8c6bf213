/*
 * Runs one in-app payment at a time through a shared singleton. startPay or startPayWithMode
 * clears the previous payment and stores the caller's callback and pay info. It then fills a
 * parameter map from the pay info, the stored session and the app's package name, turns that map
 * into a token with ParamUtils.buildUrl, and opens the token through AccountManager.
 * setOrderResult records an outcome, and pausePay reopens the same token and counts the reopening.
 * finishPay uses up those counts first, then hands the recorded result, or a default one with code
 * -1, to the callback, reports it and resets. The session lives apart from the per-payment state,
 * so it carries over from one payment to the next.
 */
package com.vivo.unionsdk.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.model.ConfigItem;
import com.vivo.unionsdk.pay2.AccountManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.AppInfo2;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.ParamUtils;
import com.vivo.unionsdk.web.CookieHelper;

import java.util.Map;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

public class PayManager {

    /**
     * Created lazily by the synchronized getInstance; the fields below have no locking of their
     * own.
     */
    private static PayManager instance;

    private VivoPayCallback callback;
    private OrderResultInfo orderResult;
    private VivoPayInfo payInfo;
    /**
     * Set only by setSessionInfo or restoreSession. resetState does not touch it, so one login
     * serves every later payment until clearSession runs.
     */
    private PaySession session;
    /**
     * The token built by the last start call, kept so that pausePay can open the same page again.
     */
    private String payToken;
    /**
     * Counts reopenings from pausePay that finishPay has not yet matched.
     */
    private int pendingCount;
    private boolean testMode;
    private boolean paying;

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Clears only the per-payment fields. The callback, session and testMode stay as they are, so
     * the last callback remains stored after a payment ends.
     */
    private void resetState() {
        paying = false;
        orderResult = null;
        payToken = null;
        payInfo = null;
        pendingCount = 0;
    }

    /**
     * Adds three session values under fixed keys. With no session the map is left unchanged, so
     * the token is built without those entries.
     */
    private void fillSessionParams(Map map) {
        if (map == null) {
            return;
        }

        if (session != null) {
            String openId = session.getOpenId();
            map.put(StringDecoder2.timer(new byte[]{}, 245), openId);
            String sid = session.getSid();
            map.put(StringDecoder3.decode(new byte[]{}, 162), sid);
            String sname = session.getName();
            map.put(StringDecoder2.timer(new byte[]{}, 22), sname);
        }
    }

    /**
     * Reports a fixed leading value, then the result code as decimal text, then the transaction
     * number.
     */
    private void reportResult(Context context, int resultCode, String transNo) {
        String[] params = new String[]{
                StringDecoder3.decode(new byte[]{}, 181),
                String.valueOf(resultCode),
                transNo
        };
        PayReporter.reportWithParams(context,
                StringDecoder2.timer(new byte[]{}, 25), params);
    }

    private void reportPayment(Context context) {
        String[] params = new String[]{};
        PayReporter.reportWithParams(context,
                StringDecoder2.timer(new byte[]{}, 230), params);
    }

    public void clearSession() {
        resetState();
        session = null;
    }

    public boolean isPaying() {
        return paying;
    }

    /**
     * The call is ignored until a start call has stored payInfo and the callback. It is also
     * ignored after finishPay, because resetState clears payInfo. A second call replaces the first
     * result.
     */
    public void setOrderResult(int resultCode, String cpOrderNo, String transNo) {
        if (payInfo == null || callback == null) {
            return;
        }

        StringBuilder detail = new StringBuilder();
        detail.append(StringDecoder2.timer(new byte[]{}, 195)).append(resultCode);
        detail.append(StringDecoder3.decode(new byte[]{}, 196)).append(cpOrderNo);
        detail.append(StringDecoder2.timer(new byte[]{}, 227)).append(transNo);
        String tag = StringDecoder2.timer(new byte[]{}, 90);
        String msg = detail.toString();
        Logger.info(tag, msg);

        // The price comes from the stored pay info, not from the caller, so it always matches the
        // amount that was requested.
        orderResult = new OrderResultInfo.Builder()
                .transNo(transNo)
                .cpOrderNumber(cpOrderNo)
                .productPrice(payInfo.getOrderAmount())
                .resultCode(resultCode)
                .build();
    }

    /**
     * Only acts while a token and pay info exist. The count goes up before the page reopens. For
     * example, two pausePay calls followed by three finishPay calls means the first two finishPay
     * calls return early and the third delivers the result.
     */
    public void pausePay(Activity activity) {
        if (!TextUtils.isEmpty(payToken) && payInfo != null) {
            pendingCount++;
            AccountManager.getInstance().openUrl(activity, payToken, 1);
        }
    }

    // -------------------------------------------------------------------------
    // Pay Entry
    // -------------------------------------------------------------------------

    public void startPay(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        // Resetting first keeps a result or pending count left over from an earlier payment from
        // being delivered with this one.
        resetState();

        this.callback = callback;
        this.payInfo = info;

        PayReporter.reportPay(activity, info);

        Map params = info.toMapParams();
        params.put(StringDecoder3.decode(new byte[]{}, 101),
                StringDecoder3.decode(new byte[]{}, 153));

        String orderAmount = info.getOrderAmount();
        params.put(StringDecoder2.timer(new byte[]{}, 235), orderAmount);

        String productDesc = info.getProductDesc();
        params.put(StringDecoder3.decode(new byte[]{}, 20), productDesc);

        params.put(StringDecoder2.timer(new byte[]{}, 171),
                StringDecoder3.decode(new byte[]{}, 152));

        // Which key/value pair is added depends on whether the pay info already carries a
        // transaction number.
        if (TextUtils.isEmpty(info.getTransNo())) {
            params.put(StringDecoder3.decode(new byte[]{}, 247),
                    StringDecoder2.timer(new byte[]{}, 130));
        } else {
            params.put(StringDecoder2.timer(new byte[]{}, 220),
                    StringDecoder2.timer(new byte[]{}, 140));
        }

        fillSessionParams(params);

        String pkgName = AppInfo2.getPackageName(activity);
        params.put(StringDecoder2.timer(new byte[]{}, 141), pkgName);
        params.put(StringDecoder2.timer(new byte[]{}, 185),
                StringDecoder2.timer(new byte[]{}, 32));
        // testMode only changes which value goes under this key.
        params.put(StringDecoder3.decode(new byte[]{}, 4),
                testMode
                        ? StringDecoder2.timer(new byte[]{}, 35)
                        : StringDecoder3.decode(new byte[]{}, 181));

        // The extra entry is copied only when the pay info has an extra map and that map contains
        // the checked key.
        Map extraMap = info.getExtraMap();
        if (extraMap != null && extraMap.containsKey(StringDecoder2.timer(new byte[]{}, 172))) {
            Object channel = extraMap.get(StringDecoder2.timer(new byte[]{}, 12));
            params.put(StringDecoder3.decode(new byte[]{}, 169), channel);
        }

        String syncField = StringDecoder2.timer(new byte[]{}, 35);
        String token = ParamUtils.buildUrl(syncField, params);
        // payToken and paying are set before the page opens, so isPaying already reads true and
        // pausePay can reopen the page while it is showing.
        payToken = token;
        paying = true;
        AccountManager.getInstance().openUrl(activity, token, 1);
        // Uses the application context, so the report does not hold on to the activity.
        reportPayment(activity.getApplicationContext());
    }

    // -------------------------------------------------------------------------
    // Mode Pay Entry
    // -------------------------------------------------------------------------

    public void startPayWithMode(Activity activity, VivoPayInfo info, VivoPayCallback callback, int mode) {
        // Follows the same order as startPay but uses different keys, adds the mode and skips the
        // extra-map step.
        resetState();

        this.callback = callback;
        this.payInfo = info;

        PayReporter.reportPay(activity, info);

        Map params = info.toMapParams();
        params.put(StringDecoder3.decode(new byte[]{}, 108),
                StringDecoder3.decode(new byte[]{}, 108));
        // The mode is sent as decimal text; for example, mode 2 becomes "2".
        params.put(StringDecoder3.decode(new byte[]{}, 246), String.valueOf(mode));

        String orderAmount = info.getOrderAmount();
        params.put(StringDecoder3.decode(new byte[]{}, 58), orderAmount);

        String productDesc = info.getProductDesc();
        params.put(StringDecoder2.timer(new byte[]{}, 233), productDesc);

        params.put(StringDecoder3.decode(new byte[]{}, 145),
                StringDecoder2.timer(new byte[]{}, 248));

        if (TextUtils.isEmpty(info.getTransNo())) {
            params.put(StringDecoder3.decode(new byte[]{}, 223),
                    StringDecoder3.decode(new byte[]{}, 150));
        } else {
            params.put(StringDecoder2.timer(new byte[]{}, 97),
                    StringDecoder3.decode(new byte[]{}, 7));
        }

        fillSessionParams(params);

        String pkgName = AppInfo2.getPackageName(activity);
        params.put(StringDecoder2.timer(new byte[]{}, 211), pkgName);
        params.put(StringDecoder3.decode(new byte[]{}, 1),
                StringDecoder2.timer(new byte[]{}, 127));
        params.put(StringDecoder3.decode(new byte[]{}, 92),
                testMode
                        ? StringDecoder2.timer(new byte[]{}, 235)
                        : StringDecoder2.timer(new byte[]{}, 252));

        String syncField = StringDecoder3.decode(new byte[]{}, 120);
        String token = ParamUtils.buildUrl(syncField, params);
        payToken = token;
        paying = true;
        AccountManager.getInstance().openUrl(activity, token, 1);
        reportPayment(activity.getApplicationContext());
    }

    // -------------------------------------------------------------------------
    // Pay Lifecycle
    // -------------------------------------------------------------------------

    public void finishPay(Context context) {
        // each re-opened pay page consumes one finish call
        if (pendingCount > 0) {
            // Returning here leaves the result and paying untouched, so a later finishPay can
            // still deliver them.
            pendingCount--;
            return;
        }

        // When no result was recorded, a default one is built from the pay info with code -1, so
        // the callback always receives a non-null result object.
        if (orderResult == null) {
            orderResult = new OrderResultInfo.Builder()
                    .transNo(payInfo.getTransNo())
                    .cpOrderNumber(payInfo.getCpOrderNo())
                    .productPrice(payInfo.getOrderAmount())
                    .resultCode(-1)
                    .build();
        }

        // The callback runs before reporting and logging. resetState comes last, so isPaying still
        // reads true while the callback runs.
        callback.onVivoPayResult(orderResult.getResultCode(), orderResult);

        int resultCode = orderResult.getResultCode();
        String transNo = payInfo.getTransNo();
        reportResult(context, resultCode, transNo);

        StringBuilder detail = new StringBuilder();
        detail.append(StringDecoder2.timer(new byte[]{}, 72)).append(orderResult.getResultCode());
        detail.append(StringDecoder3.decode(new byte[]{}, 59)).append(orderResult.getTransNo());
        String tag = StringDecoder2.timer(new byte[]{}, 126);
        String msg = detail.toString();
        Logger.info(tag, msg);

        // After this, setOrderResult and pausePay do nothing until the next start call.
        resetState();
    }

    // -------------------------------------------------------------------------
    // Session Management
    // -------------------------------------------------------------------------

    public void setSessionInfo(ConfigItem data) {
        // A null argument leaves both the current session and the AccountManager login untouched.
        if (data == null) {
            return;
        }
        String openId = data.getOpenId();
        String username = data.getOpenId();
        String sid = data.getSid();
        session = new PaySession(openId, username, sid);
        // The full config item is passed on to AccountManager, while this class keeps only the
        // three fields it needs.
        AccountManager.getInstance().setLoginResult(data);
    }

    public void restoreSession(String cookieString) {
        // Replaces the session with whatever the cookie parse returns and, unlike setSessionInfo,
        // does not inform AccountManager.
        session = CookieHelper.parseAccountInfo(cookieString);
    }

    public void setTestMode(boolean testMode) {
        // Only read while a start call builds its parameters, so a change takes effect from the
        // next payment.
        this.testMode = testMode;
    }
}
