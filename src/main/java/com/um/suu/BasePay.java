package com.um.suu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

import app.pay.order.AdSource;
import app.pay.order.LimitManager;
import app.pay.order.Record;
import app.sdk.pay.order.FeeInfo;
import app.sdk.pay.order.TimeSource;

/**
 * A pay plug-in: it loads its billing points, takes an order for one to its store and hands the result back to the
 * game. Subclasses talk to one store.
 */
public abstract class BasePay {
    public static final int STATUS_PAID = 0;
    public static final int STATUS_FAILED = 1;
    private static final String LIMIT_PREFS = "pay_limit";

    protected boolean mIsInited;
    protected FeeInfo mFeeInfo;
    private LimitManager limitManager;

    public abstract int getPayAttribute();

    public abstract int getPayType();

    public abstract boolean init(Context context);

    public abstract void pay(Activity activity, Record order);

    public abstract String getFeeInfoFileName();

    public boolean isInited() {
        return mIsInited;
    }

    public FeeInfo getFeeInfo() {
        return mFeeInfo;
    }

    /** Reads the billing points; false when there are none. */
    public boolean initFeeInfo(Context context) {
        mFeeInfo = FeeInfo.load(context, getFeeInfoFileName());
        return !mFeeInfo.getItems().isEmpty();
    }

    /** The monthly pay limits, read once. */
    protected LimitManager getLimitManager() {
        if (limitManager == null) {
            limitManager = new LimitManager();
            limitManager.initPrefs(LIMIT_PREFS);
        }
        return limitManager;
    }

    public void onInitFinish() {
        mIsInited = true;
    }

    /**
     * Takes an order for a billing point to the store. An unknown billing point, or one over the player's pay
     * limit, fails at once; the result of each reaches the game through onPayFinish.
     */
    public void orderPay(Activity activity, int billingPoint, String title) {
        Record order = new Record();
        order.setTradeId(UUID.randomUUID().toString().replace("-", ""));
        order.setOrderId(billingPoint);
        order.setTitle(title);
        FeeInfo.FeeItem item = mFeeInfo == null ? null : mFeeInfo.getItem(billingPoint);
        if (item == null) {
            order.setStatus(STATUS_FAILED);
            order.setMessage("unknown billing point " + billingPoint);
            onPayFinish(order);
            return;
        }
        order.setName(item.getName());
        order.setValue(item.getValue());
        order.setType(item.getType());
        if (getLimitManager().checkLimit(item.getValue())) {
            order.setStatus(STATUS_FAILED);
            order.setMessage("over the pay limit");
            onPayFinish(order);
            return;
        }
        pay(activity, order);
    }

    /** The order's result: it is kept, a payment counts toward the limits, and the game is told. */
    public void onPayFinish(Record order) {
        if (order.getStatus() == STATUS_PAID) {
            getLimitManager().onUsage(new AdSource(0, order.getValue()));
        }
        TimeSource.getInstance().addRecord(order);
    }

    public void reportUserGameInfo(String roleId, String roleName, int roleLevel, String guildName, String serverId,
                                   String serverName, int zoneId, int money, String cporderId) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
