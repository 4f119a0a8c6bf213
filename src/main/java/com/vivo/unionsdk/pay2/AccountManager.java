/*
 * Holds one process-wide account state: application context, host package, app type, the tracked
 * activity and a map of account callbacks per activity class. init must run first, because it
 * captures the context and registers an ActivityTracker on the Application. dispatchLoginResult
 * saves a logged-in preference, passes each outcome to every registered callback and reports it.
 * openUrl hands web links to a client activity through JumpUtils.
 */
package com.vivo.unionsdk.pay2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.vivo.sdkplugin.model.ConfigItem;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

public class AccountManager {

    private static AccountManager instance;

    private String packageName;

    /**
     * Keyed by an activity's canonical class name; it stays null until the first registerCallback,
     * and dispatchLoginResult returns early while it is null.
     */
    private HashMap callbacks;

    /**
     * isLoggedIn looks for any Boolean true value here; getActivityStates exposes the map to code
     * that holds the manager.
     */
    private HashMap activityStates = new HashMap();

    private Context context;

    /**
     * Preferred over the caller's activity in openUrl; it is set only through setCurrentActivity.
     */
    private Activity currentActivity = null;

    private ConfigItem loginResult = null;

    private boolean inForeground = false;

    private int appType = 0;

    public static Activity getCurrentActivity(AccountManager manager) {
        return manager.currentActivity;
    }

    public static HashMap getCallbacks(AccountManager manager) {
        return manager.callbacks;
    }

    public static Activity setCurrentActivity(AccountManager manager, Activity activity) {
        manager.currentActivity = activity;
        return activity;
    }

    public static HashMap getActivityStates(AccountManager manager) {
        return manager.activityStates;
    }

    public static boolean setInForeground(AccountManager manager, boolean foreground) {
        manager.inForeground = foreground;
        return foreground;
    }

    /**
     * Lazily builds the single instance under the class lock, so concurrent first calls get the
     * same object.
     */
    public static synchronized AccountManager getInstance() {
        AccountManager accountManager;
        synchronized (AccountManager.class) {
            if (instance == null) {
                instance = new AccountManager();
            }
            accountManager = instance;
        }
        return accountManager;
    }

    public ConfigItem getLoginResult() {
        return this.loginResult;
    }

    public boolean isLoggedIn() {
        return this.activityStates.containsValue(true);
    }

    public void openUrl(Activity activity, String str, int i) {
        // Non-http(s) URLs, including null, return without launching anything.
        if (!URLUtil.isNetworkUrl(str)) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder3.decode(new byte[0], 241), String.valueOf(1001));
        hashMap.put(StringDecoder2.decode(new byte[0], 68), str);
        hashMap.put(StringDecoder2.decode(new byte[0], 23), String.valueOf(i));
        // Launches from the tracked activity if one is set, but the package name still comes from
        // the argument, so that argument must be non-null.
        Activity activity2 = this.currentActivity;
        if (activity2 == null) {
            activity2 = activity;
        }
        JumpUtils.jumpToClientActivity(activity2, StringDecoder3.decode(new byte[0], 164), activity.getPackageName(), hashMap);
    }

    public void setLoginResult(ConfigItem configItem) {
        this.loginResult = configItem;
    }

    public void showMessage(String str) {
        String[] strArr = new String[1];
        // Only whether str is empty picks one of two fixed values; the text of str itself is not
        // reported.
        strArr[0] = TextUtils.isEmpty(str) ? StringDecoder2.decode(new byte[0], 105) : StringDecoder3.decode(new byte[0], 45);
        PayReporter.reportWithParams(this.context, StringDecoder2.decode(new byte[0], 178), strArr);
    }

    private void reportLoginResult(int i, String str, String str2) {
        String str3;
        // Code 0 picks one label, code 2 leaves it null and any other code picks a second label;
        // dispatchLoginResult never passes 2. For example, a cancel with code 1 takes the second
        // label.
        if (i != 0) {
            str3 = i != 2 ? StringDecoder2.decode(new byte[0], 23) : null;
        } else {
            str3 = StringDecoder3.decode(new byte[0], 21);
        }
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder3.decode(new byte[0], 116), StringDecoder3.decode(new byte[0], 113));
        hashMap.put(StringDecoder2.decode(new byte[0], 87), str3);
        hashMap.put(StringDecoder2.decode(new byte[0], 31), StringDecoder2.decode(new byte[0], 84));
        PayReporter.fillParamsWithPkg(hashMap, this.context, this.appType, this.packageName, str, str2);
    }

    public void dispatchLoginResult(int i, ConfigItem configItem, int i2) {
        if (this.context != null) {
            // Stores true only for code 0 with a non-null item, so failures, cancels and logouts
            // store false; the write is skipped before init.
            PreferenceManager.getDefaultSharedPreferences(this.context).edit().putBoolean(StringDecoder3.decode(new byte[0], 179), i == 0 && configItem != null).commit();
        }
        HashMap hashMap = this.callbacks;
        if (hashMap == null) {
            return;
        }
        // The report runs once per non-null callback, so three registered activity classes give
        // three reports.
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            VivoAccountCallback vivoAccountCallback = (VivoAccountCallback) entry.getValue();
            if (vivoAccountCallback != null) {
                if (entry.getKey() != null && (entry.getKey() instanceof String)) {
                    Logger.d(StringDecoder3.decode(new byte[0], 185), StringDecoder3.decode(new byte[0], 255) + ((String) entry.getKey()));
                }
                Logger.d(StringDecoder2.decode(new byte[0], 61), StringDecoder2.decode(new byte[0], 28) + vivoAccountCallback.toString());
                // Code 0 with an item is a login and code 2 is a logout carrying i2; everything
                // else, including code 0 with a null item, is a cancel.
                if (i != 0 || configItem == null) {
                    if (i == 2) {
                        vivoAccountCallback.onVivoAccountLogout(i2);
                    } else {
                        vivoAccountCallback.onVivoAccountLoginCancel();
                        reportLoginResult(i, null, null);
                    }
                } else {
                    vivoAccountCallback.onVivoAccountLogin(configItem.getOpenId(), configItem.getUserName(), configItem.getAuthToken());
                    reportLoginResult(i, configItem.getDisplayName2(), configItem.getAuthToken());
                }
            }
        }
    }

    public void init(Context context, String str, boolean z, VivoConfigInfo vivoConfigInfo) {
        // Only the first call takes effect, and later calls just log a warning. vivoConfigInfo
        // must be non-null, and the application context must be an Application for the cast.
        if (this.context == null) {
            this.context = context.getApplicationContext();
            this.packageName = this.context.getPackageName();
            this.appType = vivoConfigInfo.getAppType();
            Logger.i(StringDecoder3.decode(new byte[0], 1), StringDecoder3.decode(new byte[0], 243) + this.packageName + StringDecoder2.decode(new byte[0], 91) + this.appType);
            registerLifecycle((Application) this.context);
            return;
        }
        Logger.w(StringDecoder3.decode(new byte[0], 119), StringDecoder2.decode(new byte[0], 171));
    }

    public void registerCallback(Activity activity, VivoAccountCallback vivoAccountCallback) {
        if (activity == null) {
            return;
        }
        if (this.callbacks == null) {
            this.callbacks = new HashMap();
        }
        // Another activity of the same class replaces this callback; a null callback is stored but
        // skipped on dispatch.
        this.callbacks.put(activity.getClass().getCanonicalName(), vivoAccountCallback);
    }

    private void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityTracker(this));
    }
}
