/*
 * Stand-in for the billing SDK's default channel (not in the first commit): each call goes to the UnionController,
 * which talks to the store app.
 */
package com.vivo.unionsdk.sdkimpl;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.model.ConfigItem;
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

import com.vivo.unionsdk.pay2.AccountManager;
import com.vivo.unionsdk.pay2.UnionController;

import java.util.List;

public class DefaultSdkImpl implements SdkInterface {
    @Override
    public void onSdkStatus(int status) {
    }

    @Override
    public void init(Context context, String appId, boolean isDebug, VivoConfigInfo configInfo) {
        UnionController.getInstance().initialize(context, appId, isDebug, configInfo);
    }

    @Override
    public void onEvent(int event) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public String getAppIdValue() {
        return UnionController.getInstance().getAppId();
    }

    @Override
    public void setSecretaryHandler(Context context, SecretaryHandler handler) {
        UnionController.getInstance().setSecretaryHandler(context, handler);
    }

    @Override
    public void setMissOrderHandler(Context context, MissOrderEventHandler handler) {
        UnionController.getInstance().initMissOrder(context, handler);
    }

    @Override
    public void payWithMode(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int mode) {
        UnionController.getInstance().payWithType(activity, payInfo, callback, mode);
    }

    @Override
    public void signPay(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback callback) {
        UnionController.getInstance().signPay(activity, signPayInfo, callback);
    }

    @Override
    public void payLegacy(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        UnionController.getInstance().startPayInternal(activity, payInfo, callback);
    }

    @Override
    public void startPay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        UnionController.getInstance().payWithInfo(activity, payInfo, callback);
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback callback) {
        UnionController.getInstance().rechargeWith(activity, rechargeInfo, callback);
    }

    @Override
    public void login(Activity activity, VivoAccountCallback callback) {
        UnionController.getInstance().requestLogin(activity, callback);
    }

    @Override
    public void openGameCenter(Activity activity) {
        UnionController.getInstance().openGameCenter(activity);
    }

    @Override
    public void reportEvent(String type) {
    }

    @Override
    public void reportList(List<String> list, boolean sensitivePackage) {
        UnionController.getInstance().showAssistantMessages(list, sensitivePackage);
    }

    @Override
    public void reportExtra(Activity activity, String stringData, String errorDesc, String param1, String param2) {
    }

    @Override
    public void getVibrateStatus(VibrateStatusCallback callback) {
        UnionController.getInstance().requestVibrate(callback);
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo roleInfo) {
        UnionController.getInstance().submitRoleInfo(roleInfo);
    }

    @Override
    public ConfigItem getUserInfo(String needRefresh) {
        return AccountManager.getInstance().getLoginResult();
    }

    @Override
    public void showExitDialog(Activity activity, VivoExitCallback callback) {
        UnionController.getInstance().requestExit(activity, callback);
    }

    @Override
    public void fillRealName(Activity activity, FillRealNameCallback callback) {
        UnionController.getInstance().requestRealName(activity, callback);
    }

    @Override
    public void queryRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        UnionController.getInstance().requestRealNameInfo(activity, callback);
    }

    @Override
    public void openCommunity(VivoCommunityCallback callback) {
        UnionController.getInstance().requestCommunity(callback);
    }

    @Override
    public void requestCallback(Context context, String packageName, String className, VivoCallback callback) {
        UnionController.getInstance().sendUnionCommand(context, packageName, className, callback);
    }

    @Override
    public void showJumpTip(VivoConstants.JumpType type) {
        UnionController.getInstance().jumpTo(type);
    }

    @Override
    public void onInit() {
    }

    @Override
    public void jumpToGameCenter(Activity activity) {
        UnionController.getInstance().openGameCenter(activity);
    }
}
