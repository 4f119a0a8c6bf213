/*
 * Stand-in for the billing SDK's public entry (its published class is not here): each call goes to the SDK's parts
 * that the app holds: the initializer, its channel (GameSdkImpl, or DefaultSdkImpl on the UnionController path), the
 * channel manager and the missed-order monitor. The store app that they command is not here: its stand-ins answer
 * that nothing is paid, logged in or verified.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.order.OrderManager;
import com.vivo.unionsdk.channel.ChannelManager;
import com.vivo.unionsdk.pay2.AccountManager;
import com.vivo.unionsdk.pay2.SdkInitializer;
import com.vivo.unionsdk.pay2.UnionController;
import com.vivo.unionsdk.sdkimpl.SdkInterface;

import java.util.List;

public final class VivoUnionSDK {
    private VivoUnionSDK() {}

    private static SdkInterface channel() {
        return SdkInitializer.getInstance().getChannel();
    }

    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo configInfo) {
        SdkInitializer.getInstance().startLogin(context, appId, debug, configInfo);
    }

    public static void onPrivacyAgreed(Context context) {
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        AccountManager.getInstance().registerCallback(activity, callback);
    }

    public static void login(Activity activity) {
        Object callback = AccountManager.getCallbacks(AccountManager.getInstance()) == null ? null
                : AccountManager.getCallbacks(AccountManager.getInstance()).get(activity.getClass().getCanonicalName());
        channel().login(activity, (VivoAccountCallback) callback);
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        channel().queryRealNameInfo(activity, callback);
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        ChannelManager.getInstance().registerCallback(callback);
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        channel().reportRoleInfo(roleInfo);
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        channel().startPay(activity, payInfo, callback);
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        channel().setMissOrderHandler(context, handler);
    }

    public static void queryMissOrderResult(String userId) {
        UnionController.getInstance().queryMissOrder(userId);
    }

    public static void reportOrderComplete(List<String> transNos, boolean completed) {
        OrderManager monitor = UnionController.getMissOrderMonitor(UnionController.getInstance());
        if (monitor != null) {
            monitor.sendCompleteOrders(transNos);
        }
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        channel().showExitDialog(activity, callback);
    }
}
