/*
 * Runs one identity verification at a time and routes commands and ability checks either to a
 * bound remote service or to CommandClient, depending on SystemInfo's SDK flag. startAuth records
 * the callback, activity, app id, config-store token and plugin package and version, fills the
 * shared params map, and reports the start. When the SDK is enabled it connects a
 * CallbackDispatcher, and onConnectStatus then runs PayParams; otherwise PayParams runs at once.
 * Results come back through onVerifySuccess or onVerifyFailed, which notify the callback, report
 * the outcome and clear the per-call state.
 */
package com.vivo.unionsdk.pay2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.PayParams;
import com.vivo.sdkplugin.model.ConfigItem;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.task.CallbackDispatcher;
import com.vivo.unionsdk.task.connect.Listener;
import com.vivo.unionsdk.utils.AppInfo2;
import com.vivo.unionsdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AuthManager implements Listener {
    private Activity activity;
    private String appId;
    private AuthenticCallback callback;
    private HashMap params;
    private String pluginPackage;
    private String pluginVersion;
    private CallbackDispatcher serviceClient;
    private String token;
    /**
     * While true, startAuth ignores new calls; startAuth sets it, and setVerifying can change it
     * from outside.
     */
    private boolean verifying;
    /**
     * A no-argument Handler binds to the Looper of the thread that first calls getInstance, so
     * that thread needs a Looper or construction throws.
     */
    private Handler handler;

    private AuthManager() {
        verifying = false;
        handler = new Handler();
        params = new HashMap();
    }

    /**
     * Must run after token and plugin info are set for the current call; when loadPluginInfo finds
     * no item, the package and version from an earlier call, or null, are written.
     */
    private void fillParams() {
        params.put(StringDecoder.decodeString(new byte[]{} , 37), token);
        params.put(StringDecoder.decodeString(new byte[]{} , 173), pluginPackage);
        params.put(StringDecoder.decodeString(new byte[]{} , 22), pluginVersion);
    }

    public static AuthManager getInstance() {
        return Holder.instance;
    }

    /**
     * Returns null both when no dispatcher exists and when it has no bound service yet, so each
     * caller checks for null before calling.
     */
    private ExecuteServiceAIDL getService() {
        return (serviceClient == null || serviceClient.getService() == null) ? null :
                serviceClient.getService();
    }

    /**
     * The connection is asynchronous and reports through onConnectStatus; a null dispatcher is
     * what tells startAuth to verify directly.
     */
    private void initService(Context context) {
        if (isSdkEnabled()) {
            int verCode = AppInfo2.getVersionCode(context, StringDecoder
                    .decodeString(new byte[]{} , 208));
            serviceClient = new CallbackDispatcher(context, StringDecoder.decodeString(new byte[]{} , 68),
                    -1, verCode, this);
            serviceClient.connect();
            CommandClient.getInstance().init(context);
        } else {
            serviceClient = null;
        }
    }

    /**
     * Returns the value it was given, so a caller can use it inside an expression.
     */
    public static boolean setVerifying(AuthManager manager, boolean verifying) {
        manager.verifying = verifying;
        return verifying;
    }

    public boolean checkApkAbility2(String pkgName) {
        if (isSdkEnabled()) {
            return checkApkAbilityRemote(pkgName);
        }
        return CommandClient.getInstance().checkApkAbility(pkgName);
    }

    /**
     * Yields false when no service is bound or the remote call throws.
     */
    private boolean checkApkAbilityRemote(String pkgName) {
        boolean z = false;
        if (getService() != null) {
            try {
                z = getService().checkApkAbility(pkgName, null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return z;
    }

    /**
     * Leaves both fields unchanged when the config store has no item for the package.
     */
    private void loadPluginInfo(String pkgName) {
        ConfigItem item = SystemInfo.getInstance().getConfigStore().findItem(pkgName);
        if (item != null) {
            pluginPackage = item.getDisplayName2();
            pluginVersion = item.getVersionName();
        }
    }

    /**
     * The callback is checked for null because a second result after reset finds it already
     * cleared; the code is reported as its decimal string.
     */
    public void onVerifyFailed(int code) {
        Logger.info(StringDecoder.decodeString(new byte[]{} , 254),
                StringDecryptor.decryptString(new byte[]{} , 189) + code);
        if (callback != null) {
            callback.verifyFailed(code);
        }
        PayReporter.reportWithParams(activity, StringDecryptor
                .decryptString(new byte[]{} , 121), new String[]{String.valueOf(code)});
        reset();
    }

    public void onVerifySuccess() {
        Logger.info(StringDecryptor.decryptString(new byte[]{} , 229),
                StringDecryptor.decryptString(new byte[]{} , 1));
        if (callback != null) {
            callback.verifyOk();
        }
        PayReporter.reportWithParams(activity, StringDecoder.decodeString(new byte[]{} , 7),
                new String[]{StringDecoder.decodeString(new byte[]{} , 43)});
        reset();
    }

    /**
     * Clears only the per-call references; params, token and appId keep their last values.
     */
    private void reset() {
        activity = null;
        serviceClient = null;
        callback = null;
        UnionController.getInstance().clearSignPayInfo();
        UnionController.getInstance().clearPayInfoListener();
    }

    /**
     * Does nothing when no service is bound; a RemoteException is logged, not rethrown.
     */
    private void sendCommandToService(String from, BaseCommand cmd) {
        try {
            if (getService() != null) {
                getService().doCommand(cmd.getCommandKey(), cmd.getJsonArg(),
                        from, 4741);
            }
        } catch (RemoteException e) {
            Logger.error(StringDecryptor.decryptString(new byte[]{} , 69),
                    StringDecryptor.decryptString(new byte[]{} , 66), e);
        }
    }

    public void startAuth(AuthenticCallback listener, Activity context, String appId) {
        if (!verifying) {
            Logger.info(StringDecoder.decodeString(new byte[]{} , 5),
                    StringDecryptor.decryptString(new byte[]{} , 75) +
                            context.getPackageName());
            // The timeout task is posted 1000 ms ahead and receives this manager.
            handler.postDelayed(new AuthTimeoutTask(this) ,1000);
            verifying = true;
            callback = listener;
            activity = context;
            this.appId = appId;
            token = SystemInfo.getInstance().getConfigStore().getToken();
            loadPluginInfo(context.getPackageName());
            fillParams();
            PayReporter.reportWithParams(activity, StringDecoder.decodeString(new byte[] {}, 114),
                    new String[0]);
            // Needs activity to be set first, since it is the context for the version lookup and
            // the dispatcher.
            initService(activity);
            // No service connection: verify directly without the remote service
            if (serviceClient == null) {
                PayParams.create(callback, activity, this.appId,
                        token, pluginPackage, pluginVersion).run();
            }
        }
    }

    @Override
    public void onConnectStatus(int status) {
        // A nonzero status drops the dispatcher, but PayParams runs either way, so verification
        // goes ahead whether or not the connection succeeded.
        if (status != 0) {
            serviceClient = null;
        }
        PayParams.create(callback, activity, appId,
                token, pluginPackage, pluginVersion).run();
    }

    /**
     * Returns the live map, so changes made by callers are seen by later fillParams calls and the
     * other way round.
     */
    public Map getParams() {
        return params;
    }

    /** The order that the verification asks about: the config store's token. */
    public String getOrderInfo() {
        return token;
    }

    public boolean isSdkEnabled() {
        return SystemInfo.getInstance().isSdkEnabled();
    }

    public void sendCommand(String from, BaseCommand cmd) {
        if (isSdkEnabled()) {
            sendCommandToService(from, cmd);
        } else {
            CommandClient.getInstance().sendCommandToServer(from, cmd);
        }
    }

    /**
     * The instance is created when Holder is first touched, that is on the first getInstance call.
     */
    public static class Holder {
        public static AuthManager instance = new AuthManager();
    }
}
