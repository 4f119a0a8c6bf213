/* Stand-in for the billing SDK's channel interface (not in the first commit): what each way into the store does. */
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

import java.util.List;

public interface SdkInterface {
    void onSdkStatus(int status);

    void init(Context context, String appId, boolean isDebug, VivoConfigInfo configInfo);

    void onEvent(int event);

    void onDestroy();

    String getAppIdValue();

    void setSecretaryHandler(Context context, SecretaryHandler handler);

    void setMissOrderHandler(Context context, MissOrderEventHandler handler);

    void payWithMode(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int mode);

    void signPay(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback callback);

    void payLegacy(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void startPay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback callback);

    void login(Activity activity, VivoAccountCallback callback);

    void openGameCenter(Activity activity);

    void reportEvent(String type);

    void reportList(List<String> list, boolean sensitivePackage);

    void reportExtra(Activity activity, String stringData, String errorDesc, String param1, String param2);

    void getVibrateStatus(VibrateStatusCallback callback);

    void reportRoleInfo(VivoRoleInfo roleInfo);

    ConfigItem getUserInfo(String needRefresh);

    void showExitDialog(Activity activity, VivoExitCallback callback);

    void fillRealName(Activity activity, FillRealNameCallback callback);

    void queryRealNameInfo(Activity activity, VivoRealNameInfoCallback callback);

    void openCommunity(VivoCommunityCallback callback);

    void requestCallback(Context context, String packageName, String className, VivoCallback callback);

    void showJumpTip(VivoConstants.JumpType type);

    void onInit();

    void jumpToGameCenter(Activity activity);
}
