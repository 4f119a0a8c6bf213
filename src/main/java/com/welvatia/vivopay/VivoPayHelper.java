/*
 * Connects the BasePay payment channel to the vivo union SDK, covering login, real-name checks,
 * payment and the recovery of missed orders. For an IInApp context, init sets up the SDK, channel
 * info, the TimeSource callbacks, the account listener and a 200 ms countdown poll whose cancel
 * listener starts the login flow. pay stores the order in currentOrder, and a PayOrderTask builds
 * a signed VivoPayInfo, calls payV2, and relies on vivoPayCallback to map the result to an order
 * status before onPayFinish. The shared mutable state is currentOrder, isPaying, accountLoggedIn
 * and realNameChecked. currentOrder must be set before a PayOrderTask is constructed, because its
 * constructor reads it.
 */
package com.welvatia.vivopay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.go.it.AnalyticsManager;
import com.qq.e.base.IInApp;
import com.adid.DeviceInfo;
import com.um.suu.BasePay;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.core.common.common.StringDecoder3;
import app.crypto.strings.StringDecryptor;
import app.sdk.core.common.MainHandler;
import app.hook.activity.InstrumentationHook;
import app.asset.cipher.Logger;
import app.sdk.core.common.util.NetworkUtils;
import app.sdk.core.common.util.PrefsStore;
import app.login.VivoAccountListener;
import app.sdk.core.core.app.AppConfig;
import app.sdk.core.core.common.ActivityTracker;
import app.hook.activity.CountdownTask;
import app.hook.activity.LoginTipDialog;
import app.sdk.pay.app.SdkInitializer;
import app.hook.activity.SignUtils;
import app.hook.activity.listener.LoginTipListener;
import app.sdk.pay.app.pay.SdkConfig;
import app.sdk.vivo.auth.account.StringDecoder2;
import app.sdk.pay.common.OrderState;
import app.sdk.pay.common.QueryResult;
import app.carrier.model.ResultData;
import app.sdk.pay.common.StatusEvent;
import app.sdk.pay.core.QueryCallback;
import app.sdk.pay.order.AdStatusSource;
import app.sdk.pay.order.FeeInfo;
import app.pay.order.Record;
import app.pay.order.RecordStore;
import app.sdk.pay.order.TimeSource;
import sys.common.common.app.AppUtils;

public class VivoPayHelper extends BasePay {
    /**
     * Channel type and attribute constants that getPayType and getPayAttribute return to BasePay.
     */
    public static final int PAY_TYPE = 107;
    public static final int PAY_ATTRIBUTE = 3;
    public static final String APP_ID_PLACEHOLDER = null;
    public static final String APP_KEY_PLACEHOLDER = null;
    /**
     * Set on login success and on login cancel; the one-shot retry in startLoginFlow reads it 15
     * seconds later and calls login again only when it is still false.
     */
    public boolean accountLoggedIn;
    /**
     * Reset to false by init and set to true by startPay when no user id is stored; a later login
     * success that sees true starts a fresh PayOrderTask, so the interrupted payment is retried.
     */
    public boolean realNameChecked;
    public LoginTipDialog loginTipDialog;
    /**
     * True from pay until onPayFinish; onResume uses it to decide whether an order that is still
     * open should be failed.
     */
    public Boolean isPaying = Boolean.FALSE;
    /**
     * Set by pay and read by every payment callback and by buildOrderId; it stays null until the
     * first pay on an initialised helper.
     */
    public Record currentOrder = null;
    /**
     * Counts onResume calls; only the first one schedules the delayed missed-order query.
     */
    public int resumeCount = 0;
    /**
     * Run every 200 ms by scheduler once startOrderPolling is called; it receives its own future
     * and a cancel listener that starts the login flow.
     */
    public CountdownTask countdownTask;
    public ScheduledExecutorService scheduler;
    public ActivityTracker.ResultListener resultListener;
    public LoginTipListener loginListener;
    public VivoPayCallback vivoPayCallback;
    public QueryCallback queryCallback;

    public VivoPayHelper() {
        Executors.newScheduledThreadPool(1);
        countdownTask = new CountdownTask();
        scheduler = Executors.newScheduledThreadPool(1);
        // When ActivityTracker reports a result, asks countdownTask to stop so the polling started
        // in startOrderPolling can end.
        resultListener = new ActivityTracker.ResultListener() {
            @Override
            public void onResult(int result) {
                Logger.d2(StringDecryptor.decryptString(new byte[]{}, 242), StringDecoder3.decode(new byte[]{}, 35));
                countdownTask.setStopRequested(true);
            }
        };
        // Confirming the login tip dialog logs an analytics event and opens vivo login again;
        // cancelling hands the current activity to AppUtils.killApp.
        loginListener = new LoginTipListener() {
            @Override
            public void onConfirm() {
                Logger.d2(StringDecoder3.decode(new byte[]{}, 69), StringDecryptor.decryptString(new byte[]{}, 116));
                Logger.d2(StringDecoder3.decode(new byte[]{}, 154), StringDecryptor.decryptString(new byte[]{}, 75));
                AnalyticsManager.getInstance().event(ActivityTracker.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 119));
                VivoUnionSDK.login(ActivityTracker.getInstance().getActivity());
            }

            @Override
            public void onCancel() {
                AppUtils.killApp(ActivityTracker.getInstance().getActivity());
            }
        };
        // Maps payV2 result codes to statuses on currentOrder: 0 gives status 0, -1 gives 2, and
        // any other code except -100 gives 1 (a code of 5, for example, gives status 1). Code -100
        // only starts a missed-order query and returns without onPayFinish, so isPaying stays
        // true.
        vivoPayCallback = new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {
                // orderResultInfo may be null, so each field read from it is guarded, with an
                // empty string or a fixed text used in its place.
                String orderNo = StringDecryptor.decryptString(new byte[]{}, 1) + (orderResultInfo != null ? orderResultInfo.getCpOrderNumber() : "") + StringDecoder3.decode(new byte[]{}, 55) + resultCode;
                Logger.d2(StringDecryptor.decryptString(new byte[]{}, 227), orderNo);
                if (resultCode == 0) {
                    // Depends on pay having set currentOrder before payV2 was called.
                    currentOrder.setStatus(0);
                    currentOrder.setMessage(StringDecryptor.decryptString(new byte[]{}, 238));
                    String result = StringDecoder3.decode(new byte[]{}, 9) + currentOrder.getOrderId();
                    Logger.d2(StringDecryptor.decryptString(new byte[]{}, 53), result);

                    String extInfo = orderResultInfo != null ? orderResultInfo.getTransNo() : "";

                    // The transaction number is kept twice: as a plain string, and inside an
                    // OrderState with the order id that queryCallback can later look up and report
                    // as complete.
                    RecordStore.getInstance().putString(StringDecoder3.decode(new byte[]{}, 187), extInfo);
                    RecordStore store = RecordStore.getInstance();
                    OrderState.Builder builder = new OrderState.Builder();
                    builder.setOrderId(currentOrder.getOrderId());
                    builder.setTransNo(extInfo);
                    OrderState order = builder.build();
                    store.saveRecord(StringDecoder3.decode(new byte[]{}, 191), order);
                } else if (resultCode == -1) {
                    String result = StringDecoder3.decode(new byte[]{}, 157) + (orderResultInfo != null ? orderResultInfo.getProductPrice() : StringDecryptor.decryptString(new byte[]{}, 29));
                    Logger.d2(StringDecryptor.decryptString(new byte[]{}, 235), result);
                    currentOrder.setStatus(2);
                    currentOrder.setMessage(StringDecoder3.decode(new byte[]{}, 218));
                } else if (resultCode == -100) {
                    queryMissedOrders();
                    return;
                } else {
                    String result = StringDecoder3.decode(new byte[]{}, 116) + (orderResultInfo != null ? orderResultInfo.getProductPrice() : StringDecryptor.decryptString(new byte[]{}, 155));
                    Logger.d2(StringDecoder3.decode(new byte[]{}, 97), result);
                    currentOrder.setStatus(1);
                    currentOrder.setMessage(StringDecoder3.decode(new byte[]{}, 158));
                }

                // Every code except -100 ends here, and onPayFinish clears isPaying before BasePay
                // handles the order.
                onPayFinish(currentOrder);
            }
        };
        // Registered with RecordStore in init. Invalid query results are ignored. For a valid one,
        // the OrderState saved under the result's title (an empty title when result is null) is
        // reported complete to vivo by its transaction number, then marked and removed from the
        // store. If no record is found, only a log line is written.
        queryCallback = new QueryCallback() {
            @Override
            public void onResult(QueryResult queryResult, ResultData result) {
                String payLog = StringDecryptor.decryptString(new byte[]{}, 69) + queryResult.isValid();
                Logger.d2(StringDecryptor.decryptString(new byte[]{}, 73), payLog);
                if (!queryResult.isValid()) {
                    return;
                }

                String title = result != null ? result.getTitle() : "";
                OrderState orderStat = RecordStore.getInstance().findRecord(StringDecryptor.decryptString(new byte[]{}, 110), title);
                if (orderStat != null) {

                    String transNo = orderStat.getTransNo();
                    Logger.d2(StringDecoder3.decode(new byte[]{}, 26), StringDecoder3.decode(new byte[]{}, 149));

                    // Reports a single-element list, confirming one transaction per valid query
                    // result.
                    VivoUnionSDK.reportOrderComplete(Arrays.asList(transNo), true);
                    RecordStore.getInstance().setState(StringDecryptor.decryptString(new byte[]{}, 123), transNo);
                    RecordStore.getInstance().remove(StringDecoder3.decode(new byte[]{}, 221), transNo);
                } else {
                    Logger.d2(StringDecryptor.decryptString(new byte[]{}, 196), StringDecoder3.decode(new byte[]{}, 190));
                }

            }
        };
    }

    @Override
    public int getPayAttribute() {
        return PAY_ATTRIBUTE;
    }

    @Override
    public int getPayType() {
        return PAY_TYPE;
    }

    /**
     * A context that is not IInApp only loads fee info and never sets up the SDK. Otherwise a
     * second call returns true at once, and the first call runs the SDK setup before it loads fee
     * info. In both paths onInitFinish runs only when initFeeInfo succeeds, and that result is
     * what init returns.
     */
    @Override
    public boolean init(Context context) {
        if (!(context instanceof IInApp)) {
            if (this.initFeeInfo(context)) {
                onInitFinish();
                return true;
            }
            return false;
        }
        if (isInited()) {
            return true;
        }
        // mIsInited is raised before any SDK work, so a repeat call during or after setup takes
        // the early return.
        mIsInited = true;
        realNameChecked = false;

        Logger.d2(StringDecoder3.decode(new byte[]{}, 98), StringDecryptor.decryptString(new byte[]{}, 32));
        // The query callback is registered before polling or login can produce query results.
        RecordStore.getInstance().setQueryCallback(queryCallback);
        SdkInitializer.init(ActivityTracker.getInstance().getActivity());

        boolean isSpecial = SdkConfig.getInstance().isSpecialVendor();
        Logger.d2(StringDecoder3.decode(new byte[]{}, 166), StringDecoder3.decode(new byte[]{}, 189) + isSpecial);

        // The privacy agreement is passed to the vivo SDK only when SdkConfig does not flag a
        // special vendor.
        if (!isSpecial) {
            VivoUnionSDK.onPrivacyAgreed(ActivityTracker.getInstance().getContext());
        }
        initChannelInfo();
        initSdkCallbacks(ActivityTracker.getInstance().getApplication());

        initAccountListener();
        // Login is not started here directly; it starts from the countdown task's cancel listener
        // set in startOrderPolling.
        startOrderPolling();

        // Only installs the kill-process callback on TimeSource; nothing exits at this point.
        exitGame();

        if (this.initFeeInfo(context)) {
            onInitFinish();
            return true;
        }
        return false;
    }

    /**
     * Registers one VivoAccountListener through the StringDecoder2 singleton with the current
     * activity. Its callbacks record status events with type 0 for login and type 1 for cancel or
     * logout, and they drive the real-name query and any pending payment.
     */
    public final void initAccountListener() {
        Activity activity = ActivityTracker.getInstance().getActivity();

        StringDecoder2.getInstance().registerCallback(activity, new VivoAccountListener() {

            @Override
            public void onVivoAccountLogin(String openId, String userName, String authToken) {
                accountLoggedIn = true;

                // The analytics event fires only when both the user name and the auth token are
                // non-empty; the steps after it run on every login.
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(authToken)) {
                    Logger.d2(StringDecoder3.decode(new byte[]{}, 222), StringDecryptor.decryptString(new byte[]{}, 214));
                    AnalyticsManager.getInstance().event(ActivityTracker.getInstance().getContext(), StringDecoder3.decode(new byte[]{}, 10));
                }

                recordPendingOrder(StringDecoder3.decode(new byte[]{}, 57), 0);

                queryRealName();

                // The user name is saved before realNameChecked is tested, so a retried payment
                // started here can find a stored user id.
                saveUserIdToStore(userName);
                // True only when an earlier startPay found no user id and opened login, so the
                // payment for currentOrder is retried with a new order number.
                if (realNameChecked) {
                    new PayOrderTask().startPay();
                }
            }

            @Override
            public void onVivoAccountLoginCancel() {
                recordPendingOrder(StringDecryptor.decryptString(new byte[]{}, 142), 1);
                // Setting the flag on cancel as well stops the 15-second retry in startLoginFlow
                // from opening login again while the tip dialog is shown.
                accountLoggedIn = true;
                // The dialog is created once and reused; its listener is set again before every
                // show.
                if (loginTipDialog == null) {
                    loginTipDialog = new LoginTipDialog(ActivityTracker.getInstance().getContext());
                }
                loginTipDialog.setListener(loginListener);
                loginTipDialog.show();

            }

            @Override
            public void onVivoAccountLogout(int i) {
                recordPendingOrder(StringDecryptor.decryptString(new byte[]{}, 188), 1);
            }
        });
    }

    // 上报用户信息
    @Override
    public void reportUserGameInfo(String roleId, String roleName, int roleLevel, String guildName, String serverId, String serverName, int zoneId, int money, String cporderId) {
        // Only roleId, the level as a decimal string (level 12 becomes "12") and roleName reach
        // vivo; the other parameters are ignored and two empty strings fill the remaining fields.
        VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(roleId, "" + roleLevel, roleName, "", ""));
    }

    public final String getStoredUserId() {
        // Returns an empty string when nothing is stored, which callers test with
        // TextUtils.isEmpty.
        return PrefsStore.getMMKV().getString(StringDecryptor.decryptString(new byte[]{}, 246), "");
    }

    /**
     * Returns early when there is no network, when checkContextClass reports that the tracked
     * context is not the main or launcher activity, or outside the main process, which records a
     * type-2 status event. Otherwise it logs an analytics event, opens vivo login and schedules
     * one retry.
     */
    public final void startLoginFlow() {
        if (!NetworkUtils.isNetworkAvailable(ActivityTracker.getInstance().getContext())) {
            Logger.d2(StringDecoder3.decode(new byte[]{}, 241), StringDecoder3.decode(new byte[]{}, 54));
            return;
        }
        if (checkContextClass(ActivityTracker.getInstance().getContext())) {
            Logger.d2(StringDecryptor.decryptString(new byte[]{}, 246), StringDecryptor.decryptString(new byte[]{}, 133));
            return;
        }

        boolean isMainProcess = AppUtils.isMainProcess();
        Logger.w(StringDecryptor.decryptString(new byte[]{}, 4), StringDecoder3.decode(new byte[]{}, 108) + isMainProcess);

        if (!isMainProcess) {
            recordPendingOrder(StringDecoder3.decode(new byte[]{}, 239), 2);
            return;
        }

        Logger.d2(StringDecoder3.decode(new byte[]{}, 112), StringDecoder3.decode(new byte[]{}, 200));
        AnalyticsManager.getInstance().event(ActivityTracker.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 34));
        VivoUnionSDK.login(ActivityTracker.getInstance().getActivity());

        MainHandler.get().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 15 秒后仍未登录则再次拉起登录
                if (!accountLoggedIn) {
                    Logger.d2(StringDecoder3.decode(new byte[]{}, 19), StringDecryptor.decryptString(new byte[]{}, 221));
                    VivoUnionSDK.login(ActivityTracker.getInstance().getActivity());
                }
            }
        }, 15 * 1000);

    }

    /**
     * A failed lookup does nothing; a successful one passes the real-name flag and age to
     * reportLoginEvent.
     */
    public final void queryRealName() {
        VivoUnionSDK.getRealNameInfo(ActivityTracker.getInstance().getActivity(), new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoFailed() {
            }

            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                String result = StringDecryptor.decryptString(new byte[]{}, 107) + isRealName + StringDecoder3.decode(new byte[]{}, 226) + age;
                Logger.d2(StringDecoder3.decode(new byte[]{}, 226), result);
                reportLoginEvent(isRealName, age);
            }
        });
    }

    /**
     * Builds two labels that start from default values and are overwritten by the real-name result
     * and the age. Extra analytics events for a user who is not real-named, or for an age of 1 to
     * 17, fire only in the main process. For example, isRealName false and age 16 in the main
     * process send both extra events, both labels take their alternate values, and an age
     * parameter of "16" is added.
     */
    public final void reportLoginEvent(boolean isRealName, int age) {
        String realOld = StringDecoder3.decode(new byte[]{}, 108);

        boolean isMainProcess = AppUtils.isMainProcess();
        if (isRealName) {
            realOld = StringDecryptor.decryptString(new byte[]{}, 91);
        } else if (isMainProcess) {
            Logger.d2(StringDecoder3.decode(new byte[]{}, 72), StringDecoder3.decode(new byte[]{}, 11));
            AnalyticsManager.getInstance().event(ActivityTracker.getInstance().getContext(), StringDecoder3.decode(new byte[]{}, 49));

            realOld = StringDecryptor.decryptString(new byte[]{}, 97);
        }

        String realIsAdult = StringDecoder3.decode(new byte[]{}, 17);
        // The check for 18 or above comes first, so age 18 takes the adult value; an age of 0 or
        // below keeps the default label.
        if (age >= 18) {
            realIsAdult = StringDecryptor.decryptString(new byte[]{}, 158);
        } else if (age < 18 && age > 0 && isMainProcess) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder3.decode(new byte[]{}, 174), StringDecoder3.decode(new byte[]{}, 6));
            Logger.d2(StringDecryptor.decryptString(new byte[]{}, 17), StringDecoder3.decode(new byte[]{}, 190));
            AnalyticsManager.getInstance().event(ActivityTracker.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 15), params);
            realIsAdult = StringDecryptor.decryptString(new byte[]{}, 142);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decryptString(new byte[]{}, 66), realOld);
        params.put(StringDecryptor.decryptString(new byte[]{}, 33), realIsAdult);

        params.put(StringDecryptor.decryptString(new byte[]{}, 15), StringDecryptor.decryptString(new byte[]{}, 100));
        // The age parameter is added only for positive ages, so an unknown age of 0 sends no age
        // entry.
        if (age > 0) {
            String ageValue = String.valueOf(age);
            params.put(StringDecoder3.decode(new byte[]{}, 102), ageValue);
        }

        Logger.d2(StringDecryptor.decryptString(new byte[]{}, 115), StringDecryptor.decryptString(new byte[]{}, 57));
        AnalyticsManager.getInstance().event(ActivityTracker.getInstance().getContext(), StringDecoder3.decode(new byte[]{}, 153), params);
    }

    /**
     * Wraps the reason and type in a StatusEvent, adds it to AdStatusSource and notifies listeners
     * with the same instance. This class uses type 0 on login, 1 on cancel or logout, and 2
     * outside the main process.
     */
    public void recordPendingOrder(String reason, int type) {
        StatusEvent record = new StatusEvent(reason, type);
        AdStatusSource.getInstance().addEvent(record);
        AdStatusSource.getInstance().notifyEvent(record);
    }

    public final void saveUserIdToStore(String userName) {
        PrefsStore.getMMKV().putString(StringDecryptor.decryptString(new byte[]{}, 107), userName);
    }

    /**
     * An empty user id is only logged as a warning, and the query still goes to vivo with it;
     * missed-order lists are handled by the MissOrderEventHandler registered in initSdkCallbacks.
     */
    public final void queryMissedOrders() {
        Logger.d2(StringDecryptor.decryptString(new byte[]{}, 2), StringDecryptor.decryptString(new byte[]{}, 118));
        String userId = getStoredUserId();

        if (TextUtils.isEmpty(userId)) {
            Logger.w(StringDecoder3.decode(new byte[]{}, 176), StringDecryptor.decryptString(new byte[]{}, 141));
        }
        VivoUnionSDK.queryMissOrderResult(userId);
    }

    /**
     * Returns true when the context's class name matches neither the configured main activity name
     * nor the launcher activity found by getLauncherActivity. For example, a context whose class
     * equals the main activity name gives false, so startLoginFlow goes on.
     */
    public final boolean checkContextClass(Context context) {
        String activityName = AppConfig.getInstance().getMainActivityName();

        String laxActivityName = getLauncherActivity(context);

        String cn = context != null ? context.getClass().getName() : "";

        String contextLog = StringDecoder3.decode(new byte[]{}, 85) + activityName + StringDecryptor.decryptString(new byte[]{}, 212) + cn + StringDecryptor.decryptString(new byte[]{}, 106) + laxActivityName;
        Logger.d2(StringDecoder3.decode(new byte[]{}, 197), contextLog);

        boolean isLauncherActivity = activityName.equals(cn) || laxActivityName.equals(cn);
        Logger.d2(StringDecryptor.decryptString(new byte[]{}, 234), StringDecoder3.decode(new byte[]{}, 85) + isLauncherActivity);
        return !isLauncherActivity;
    }

    /**
     * Returns null for a null context or when package info cannot be read, because
     * NameNotFoundException is caught and leaves packageInfo null. Otherwise it resolves the
     * activities that match an intent with a fixed action and category, limited to this package,
     * and returns the first one's class name.
     */
    public final String getLauncherActivity(Context context) {
        if (context == null) {
            return null;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return null;
        }
        Intent intent = new Intent(StringDecoder3.decode(new byte[]{}, 167), null);
        intent.addCategory(StringDecoder3.decode(new byte[]{}, 127));
        intent.setPackage(packageInfo.packageName);
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);

        // Every match is logged before the first one is taken.
        for (ResolveInfo info : resolveInfos) {
            Logger.d2(StringDecryptor.decryptString(new byte[]{}, 142), StringDecoder3.decode(new byte[]{}, 73) + info);
        }

        Iterator<ResolveInfo> iterator = resolveInfos.iterator();
        ResolveInfo resolveInfo = iterator.next();
        return resolveInfo != null ? resolveInfo.activityInfo.name : null;
    }

    /**
     * Concatenates a formatted timestamp, the last three digits of the current millis, four
     * characters of a random value, DeviceInfo parts between fixed separators, and then the order
     * title when it has one. Requires currentOrder to be non-null. For example, millis ending in
     * 987654321 contribute "321".
     */
    public final String buildOrderId() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder3.decode(new byte[]{}, 24));
        long millis = System.currentTimeMillis();
        String millisString = String.valueOf(millis);
        StringBuilder orderId = new StringBuilder("");
        orderId.append(simpleDateFormat.format(new Date(millis)));
        //后3位
        orderId.append(millisString.substring(millisString.length() - 3, millisString.length()));

        //随机码
        String ran = String.format(StringDecoder3.decode(new byte[]{}, 37), new Random().nextInt() & 0xFFFFFFFFL).substring(0, 4);
        orderId.append(ran);

        orderId.append(StringDecryptor.decryptString(new byte[]{}, 8));

        orderId.append(DeviceInfo.getOrderPart());

        orderId.append(StringDecryptor.decryptString(new byte[]{}, 156));

        orderId.append(DeviceInfo.getOrderTail());

        // A separator and the title are appended only when the title is non-null and non-empty.
        if (currentOrder.getTitle() != null && !currentOrder.getTitle().isEmpty()) {
            orderId.append(StringDecoder3.decode(new byte[]{}, 79));
            orderId.append(currentOrder.getTitle());
        }
        return orderId.toString();
    }

    /**
     * Registers resultListener on ActivityTracker so a reported result can stop the task. It then
     * schedules countdownTask with no initial delay and a 200 ms fixed delay, and hands the task
     * its own future so it can be cancelled.
     */
    public final void startOrderPolling() {
        ActivityTracker.getInstance().setResultListener(resultListener);
        // 每 200 毫秒执行一次，结束后进入登录流程
        ScheduledFuture scheduledFuture = scheduler.scheduleWithFixedDelay(countdownTask, 0, 200, TimeUnit.MILLISECONDS);
        countdownTask.setFuture(scheduledFuture);

        // When the countdown is cancelled, the login flow starts through startLoginFlow, with all
        // of its network, activity and process checks.
        countdownTask.setCancelListener(new CountdownTask.CancelListener() {
            @Override
            public void onCancel() {
                startLoginFlow();
            }
        });
    }

    /**
     * Installs a TimeSource callback that kills this process by pid and then calls System.exit(0);
     * TimeSource decides when it runs.
     */
    public final void exitGame() {
        TimeSource.getInstance().setKillProcessCallback(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
    }

    @Override
    public String getFeeInfoFileName() {
        return StringDecryptor.decryptString(new byte[]{}, 71);
    }

    /**
     * Every payment outcome passes through here; isPaying is cleared before BasePay is notified,
     * so a pending onResume check sees false afterwards.
     */
    @Override
    public void onPayFinish(Record order) {
        isPaying = false;
        super.onPayFinish(order);
    }

    /**
     * A null intent, or an extra that is missing or different, does nothing; only an exact match
     * with the fixed value calls TimeSource.onResume.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String value = intent.getStringExtra(StringDecryptor.decryptString(new byte[]{}, 161));


            boolean isMatch = StringDecryptor.decryptString(new byte[]{}, 176).equals(value);
            if (isMatch) {
                TimeSource.getInstance().onResume();
            }
        }
    }

    /**
     * The first resume schedules a missed-order query 5 seconds later. Any resume during a payment
     * starts a one-second wait, after which the order is failed with status -2 unless a payment
     * callback finished it first.
     */
    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        resumeCount++;
        if (resumeCount == 1) {
            // The handler is bound to the looper of the thread that calls onResume.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.d2(StringDecryptor.decryptString(new byte[]{}, 70), StringDecryptor.decryptString(new byte[]{}, 222));
                    queryMissedOrders();
                }
            }, 5000);
        }

        if (isPaying) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        ActivityTracker.getInstance().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again after the sleep, because vivoPayCallback or
                                // onActivityResult may have finished the order in the meantime and
                                // cleared isPaying.
                                if (isPaying &&
                                        currentOrder != null) {
                                    currentOrder.setStatus(-2);
                                    onPayFinish(currentOrder);
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
    }

    /**
     * Built once per payment attempt, including the retry after login. The constructor reads the
     * app id and key from TimeSource and creates a fresh order number from currentOrder, so pay
     * must set currentOrder first.
     */
    public class PayOrderTask {
        public String appId = TimeSource.getInstance().getAppKey(StringDecryptor.decryptString(new byte[]{}, 206));
        public String appKey;
        public String cpOrderNo;
        public String vivoSignature;
        public ProgressDialog progressDialog;

        public PayOrderTask() {
            TimeSource.getInstance().getAppKey(StringDecryptor.decryptString(new byte[]{}, 242));
            appKey = TimeSource.getInstance().getAppKey(StringDecoder3.decode(new byte[]{}, 217));
            cpOrderNo = buildOrderId();
            // Order numbers of 64 characters or more are cut to their first 60; a 70-character
            // number keeps 60 and a 63-character number is left unchanged.
            if (cpOrderNo.length() >= 64) {
                cpOrderNo = cpOrderNo.substring(0, 60);
            }
            Double.parseDouble(formatAmount(currentOrder.getValue()));
            String productPrice = "" + currentOrder.getValue();
            currentOrder.getName();
            currentOrder.getName();
            vivoSignature = null;

        }

        /**
         * Without a stored user id, it sets realNameChecked and opens login, and the login
         * listener later retries with a new task. Otherwise it shows a progress dialog, fetches
         * the notify URL, and after 500 ms dismisses the dialog, signs the parameters and calls
         * payV2, whose result arrives in vivoPayCallback.
         */
        public void startPay() {
            String userId = getStoredUserId();
            Logger.w(StringDecryptor.decryptString(new byte[]{}, 70), StringDecoder3.decode(new byte[]{}, 144) + userId);
            if (TextUtils.isEmpty(userId)) {
                Logger.w(StringDecryptor.decryptString(new byte[]{}, 130), StringDecryptor.decryptString(new byte[]{}, 75));

                realNameChecked = true;
                Logger.d2(StringDecoder3.decode(new byte[]{}, 237), StringDecryptor.decryptString(new byte[]{}, 102));
                AnalyticsManager.getInstance().event(ActivityTracker.getInstance().getContext(), StringDecoder3.decode(new byte[]{}, 189));

                VivoUnionSDK.login(ActivityTracker.getInstance().getActivity());
            } else {
                progressDialog = ProgressDialog.show(ActivityTracker.getInstance().getContext(), StringDecoder3.decode(new byte[]{}, 212), StringDecryptor.decryptString(new byte[]{}, 221));

                String notifyUrl = DeviceInfo.callPlatformApi(StringDecoder3.decode(new byte[]{}, 138), StringDecoder3.decode(new byte[]{}, 206));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();

                        }
                        String userId = getStoredUserId();
                        // The signed map holds the app id, the order number, the amount, the name
                        // twice, the notify URL and the extra JSON. The builder below gets the
                        // same values plus extUid, which is not part of the signature.
                        HashMap<String, String> maps = new HashMap<>();
                        maps.put(StringDecryptor.decryptString(new byte[]{}, 160), appId);
                        maps.put(StringDecryptor.decryptString(new byte[]{}, 158), cpOrderNo);
                        maps.put(StringDecryptor.decryptString(new byte[]{}, 218), "" + currentOrder.getValue());
                        maps.put(StringDecryptor.decryptString(new byte[]{}, 112), currentOrder.getName());
                        maps.put(StringDecryptor.decryptString(new byte[]{}, 177), currentOrder.getName());
                        maps.put(StringDecryptor.decryptString(new byte[]{}, 89), notifyUrl);

                        JSONObject jsonObject = new JSONObject();
                        // A JSONException is only printed, and the object keeps whatever fields
                        // were put before the failure.
                        try {
                            jsonObject.put(StringDecoder3.decode(new byte[]{}, 71), DeviceInfo.getFirstExtInfo());
                            jsonObject.put(StringDecoder3.decode(new byte[]{}, 250), DeviceInfo.getSecondExtInfo());
                            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 74), currentOrder.getOrderId());
                            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 167), currentOrder.getTitle());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String extInfo = jsonObject.toString();
                        maps.put(StringDecoder3.decode(new byte[]{}, 217), extInfo);

                        Logger.d2(StringDecoder3.decode(new byte[]{}, 210), StringDecoder3.decode(new byte[]{}, 31) + jsonObject.toString());

                        vivoSignature = SignUtils.sign(maps, appKey);

                        VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
                        builder.setProductName(currentOrder.getName())
                                .setProductDesc(currentOrder.getName())
                                .setCpOrderNo(cpOrderNo)
                                .setNotifyUrl(notifyUrl)
                                .setOrderAmount("" + currentOrder.getValue())
                                .setVivoSignature(vivoSignature)
                                .setAppId(appId)
                                .setExtInfo(jsonObject.toString())
                                .setExtUid(userId);
                        VivoPayInfo vivoPayInfo = builder.build();

                        // The complete parameter map is logged at error level before the call.
                        Logger.e(StringDecoder3.decode(new byte[]{}, 178), vivoPayInfo.toMapParams().toString());
                        VivoUnionSDK.payV2(ActivityTracker.getInstance().getActivity(), vivoPayInfo, vivoPayCallback);
                    }
                }, 500);

            }
        }

        /**
         * Splits a whole amount into a part before the separator and two digits after it. Values 1
         * to 9 and 10 to 99 get fixed prefixes, and zero or a negative value returns a fixed
         * string. For example, 1234 gives 1234/100 = 12, then 1234%100/10 = 3 and 1234%10 = 4,
         * which yields "12", the separator, "3" and "4".
         */
        public final String formatAmount(int amount) {
            if (amount > 0 && amount < 10) {
                return StringDecryptor.decryptString(new byte[]{}, 139) + amount;
            } else if (amount >= 10 && amount < 100) {
                return StringDecryptor.decryptString(new byte[]{}, 72) + amount;
            } else if (amount >= 100) {
                return amount / 100 + StringDecoder3.decode(new byte[]{}, 159) + amount % 100 / 10 + amount % 10;
            }
            return StringDecoder3.decode(new byte[]{}, 112);
        }

    }

    /**
     * isPaying is set before the init check. On an uninitialised helper the order fails at once
     * with status -2, onPayFinish clears the flag, and currentOrder is left unchanged.
     */
    @Override
    public void pay(Activity activity, Record order) {

        isPaying = true;
        if (!isInited()) {
            order.setStatus(-2);
            onPayFinish(order);
        } else {
            currentOrder = order;
            new PayOrderTask().startPay();
        }
    }

    /**
     * Started from the TimeSource rating callback. It builds an intent with a fixed action, a URI
     * that contains the package name twice and one extra, and starts it from the tracked activity,
     * which must be non-null.
     */
    public final void openRatingPage() {
        final Activity activity = ActivityTracker.getInstance().getActivity();

        Intent intent = new Intent(StringDecoder3.decode(new byte[]{}, 214));
        intent.setData(Uri.parse(StringDecryptor.decryptString(new byte[]{}, 230) + activity.getPackageName() + StringDecoder3.decode(new byte[]{}, 92) + activity.getPackageName()));
        intent.putExtra(StringDecoder3.decode(new byte[]{}, 78), StringDecoder3.decode(new byte[]{}, 22));
        activity.startActivity(intent);
    }

    /**
     * Handles only request code 10086 and expects data to carry a bundle with the result fields.
     * The status mapping matches vivoPayCallback: 0 on success, 2 when payStatus equals a fixed
     * value, and 1 for anything else, each followed by onPayFinish.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger.d2(StringDecryptor.decryptString(new byte[]{}, 126), StringDecoder3.decode(new byte[]{}, 152));
        if (requestCode == 10086) {
            Bundle extras = data.getBundleExtra(StringDecryptor.decryptString(new byte[]{}, 102));
            String orderNo = extras.getString(StringDecryptor.decryptString(new byte[]{}, 19));
            boolean isSuccess = extras.getBoolean(StringDecryptor.decryptString(new byte[]{}, 170));
            String payStatus = extras.getString(StringDecoder3.decode(new byte[]{}, 255));
            extras.getString(StringDecryptor.decryptString(new byte[]{}, 109));
            if (isSuccess) {
                currentOrder.setStatus(0);
                currentOrder.setMessage(StringDecoder3.decode(new byte[]{}, 210));
                onPayFinish(currentOrder);
                String result = StringDecryptor.decryptString(new byte[]{}, 1) + orderNo;
                Logger.d2(StringDecoder3.decode(new byte[]{}, 207), result);
            } else {
                if (StringDecoder3.decode(new byte[]{}, 45).equals(payStatus)) {
                    String result = StringDecoder3.decode(new byte[]{}, 135) + orderNo;
                    Logger.d2(StringDecoder3.decode(new byte[]{}, 2), result);
                    currentOrder.setStatus(2);
                    currentOrder.setMessage(StringDecoder3.decode(new byte[]{}, 41));
                } else {
                    String result = StringDecoder3.decode(new byte[]{}, 70) + orderNo;
                    Logger.d2(StringDecoder3.decode(new byte[]{}, 198), result);
                    currentOrder.setStatus(1);
                    currentOrder.setMessage(StringDecryptor.decryptString(new byte[]{}, 163));
                }
                onPayFinish(currentOrder);
            }
        }
    }

    /**
     * Returns early when a stored boolean is already true. Otherwise it logs an analytics event
     * and asks vivo for channel info. The callback writes a flag and the channel string before its
     * empty check, so both are written even for an empty result, and only a non-empty value
     * reaches StringDecoder2 and the second event.
     */
    public final void initChannelInfo() {
        boolean isRead = PrefsStore.getBoolean(StringDecryptor.decryptString(new byte[]{}, 74), false);
        String readLog = StringDecryptor.decryptString(new byte[]{}, 23) + isRead;
        Logger.d2(StringDecoder3.decode(new byte[]{}, 9), readLog);
        if (isRead) {
            return;
        }
        Logger.d2(StringDecryptor.decryptString(new byte[]{}, 95), StringDecoder3.decode(new byte[]{}, 117));
        AnalyticsManager.getInstance().event(ActivityTracker.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 131));
        VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
            @Override
            public void onReadResult(String channelInfo) {
                PrefsStore.putBoolean(StringDecryptor.decryptString(new byte[]{}, 150), true);
                PrefsStore.putString(StringDecryptor.decryptString(new byte[]{}, 48), channelInfo);
                String channelLog = StringDecoder3.decode(new byte[]{}, 114) + channelInfo;
                Logger.d2(StringDecoder3.decode(new byte[]{}, 192), channelLog);
                if (TextUtils.isEmpty(channelInfo)) {
                    return;
                }
                StringDecoder2.getInstance().setChannelInfo(channelInfo);
                Logger.d2(StringDecryptor.decryptString(new byte[]{}, 143), StringDecoder3.decode(new byte[]{}, 220));
                AnalyticsManager.getInstance().event(ActivityTracker.getInstance().getContext(), StringDecoder3.decode(new byte[]{}, 136));
            }
        });
    }

    /**
     * Hooks the current activity, then installs rating and exit callbacks on TimeSource. Exit runs
     * VivoUnionSDK.exit on the UI thread; cancelling only logs, while confirming calls
     * TimeSource.exitGame and then killApp. The missed-order handler is registered only when
     * SdkConfig is enabled, and any Throwable from registration is logged so init can continue.
     */
    public final void initSdkCallbacks(Context app) {
        InstrumentationHook.hookActivity(ActivityTracker.getInstance().getActivity());
        TimeSource.getInstance().setOpenRatingCallback(new Runnable() {
            @Override
            public void run() {
                openRatingPage();
            }
        });
        TimeSource.getInstance().setOpenExitGameCallback(new Runnable() {
            @Override
            public void run() {
                Logger.d2(StringDecryptor.decryptString(new byte[]{}, 222), StringDecoder3.decode(new byte[]{}, 248));
                ActivityTracker.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VivoUnionSDK.exit(ActivityTracker.getInstance().getActivity(), new VivoExitCallback() {

                            @Override
                            public void onExitCancel() {
                                Logger.d2(StringDecryptor.decryptString(new byte[]{}, 72), StringDecoder3.decode(new byte[]{}, 128));
                            }

                            @Override
                            public void onExitConfirm() {
                                Logger.d2(StringDecoder3.decode(new byte[]{}, 243), StringDecoder3.decode(new byte[]{}, 135));
                                TimeSource.getInstance().exitGame();

                                AppUtils.killApp(ActivityTracker.getInstance().getActivity());
                            }
                        });
                    }
                });

            }

        });
        if (SdkConfig.getInstance().isEnabled()) {

            try {
                VivoUnionSDK.registerMissOrderEventHandler(app, new MissOrderEventHandler() {
                    @Override
                    public void process(List<OrderResultInfo> missOrderResultList) {
                        Logger.d2(StringDecryptor.decryptString(new byte[]{}, 187), StringDecoder3.decode(new byte[]{}, 188) + missOrderResultList);
                        if ((missOrderResultList == null || missOrderResultList.size() == 0)) {
                            return;
                        }
                        List<String> consumes = new ArrayList<>();
                        for (int i = 0; i < missOrderResultList.size(); i++) {
                            if (missOrderResultList.get(i) != null) {
                                String missOrderResultStr = StringDecryptor.decryptString(new byte[]{}, 20) + missOrderResultList.get(i).getCpOrderNumber();
                                Logger.d2(StringDecoder3.decode(new byte[]{}, 186), missOrderResultStr);
                                if (!TextUtils.isEmpty(missOrderResultList.get(i).getProductPrice())) {
                                    for (FeeInfo.FeeItem feeItem : mFeeInfo.getItems()) {
                                        if (feeItem.getValue() == Integer.parseInt(missOrderResultList.get(i).getProductPrice())) {
                                            Record order = new Record();
                                            order.setOrderId(feeItem.getId());
                                            order.setName(feeItem.getName());
                                            order.setValue(feeItem.getValue());
                                            order.setType(feeItem.getType());
                                            order.setStatus(0);
                                            TimeSource.getInstance().addRecord(order);
                                        }
                                    }
                                    consumes.add(missOrderResultList.get(i).getTransNo());
                                }

                            }
                        }


                        Logger.d2(StringDecoder3.decode(new byte[]{}, 97), StringDecoder3.decode(new byte[]{}, 130) + consumes.size());

                        // All collected transaction numbers are reported complete in one call;
                        // when no entry had a price, the list is empty.
                        VivoUnionSDK.reportOrderComplete(consumes, true);

                    }
                });
            } catch (Throwable e) {
                Logger.e(StringDecoder3.decode(new byte[]{}, 16), StringDecoder3.decode(new byte[]{}, 176) + e);
            }

        }
    }
}
