/*
 * Keeps one process-wide configuration store and decides, on each load request, whether to fetch
 * fresh values from the server. init must run first, because it sets the context, local store,
 * callback list and main-thread handler that the other methods use. load queues the caller's
 * callback, then either posts a notification at once or builds and sends a request.
 * ConfigLoadCallback then saves the result and notifies again. Static accessors let that callback
 * reach the private state.
 */
package com.vivo.unionsdk.config;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.unionsdk.Config;
import com.vivo.unionsdk.SettingsStore;
import com.vivo.unionsdk.network.HttpRequest;
import com.vivo.unionsdk.pay2.CookieSyncer;
import com.vivo.unionsdk.utils.DeviceIds;
import com.vivo.unionsdk.utils.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

public class ConfigManager {
    /**
     * The holder idiom creates the single instance only when Holder is first used, and class
     * initialisation makes that thread-safe.
     */
    public static class Holder {
        private static final ConfigManager INSTANCE = new ConfigManager();

        public static ConfigManager getInstance() {
            return INSTANCE;
        }
    }

    private Context context;
    private LocalConfig prefs;
    /**
     * Holds the Callback2 listeners queued by load, exposed through getCallbacks; Vector's methods
     * are synchronized.
     */
    private List callbacks;

    //默认一个小时
    private static long DEFAULT_INTERVAL_MINUTES = 60L;
    /**
     * Converts the stored interval from minutes to milliseconds, e.g. 60 minutes is 3,600,000 ms.
     */
    private static long MILLIS_PER_MINUTE = 60 * 1000;
    private Handler mainHandler;
    private boolean loading;

    private ConfigManager() {
    }

    public interface Callback2{
        void onComplete();
    }

    public static ConfigManager getInstance() {
        return Holder.getInstance();
    }

    public void init(Context context)
    {
        // Keeping the application context stops the singleton from holding on to an activity.
        this.context = context.getApplicationContext();
        prefs = new LocalConfig(this.context);
        callbacks = new Vector();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void dispatchCallbacks()
    {
        // Posting to the main looper makes callbacks run on the UI thread, whichever thread
        // finished loading.
        mainHandler.post(new NotifyCallbacksTask(this));
    }

    private void fetchConfig(String pkg)
    {
        loading = true;

        Map<String, String> loadParam = new HashMap<>();
        loadParam.put(StringDecoder3.decode(new byte[]{}, 163), StringDecoder3.decode(new byte[]{}, 200));
        loadParam.put(StringDecoder2.decode(new byte[]{}, 250), pkg);
        loadParam.put(StringDecoder2.decode(new byte[]{}, 90), StringDecoder3.decode(new byte[]{}, 11));

        int osVersion = Build.VERSION.SDK_INT;
        // From API level 29, three stored identifier values are added to the request; a missing
        // key is sent as an empty string.
        if( osVersion >= 29) //android 10
        {
            LocalConfig config = new LocalConfig(context);
            String guid = config.getString(StringDecoder2.decode(new byte[]{}, 237), "");
            loadParam.put(StringDecoder3.decode(new byte[]{}, 36), guid);
            String rand = config.getString(StringDecoder3.decode(new byte[]{}, 204), "");
            loadParam.put(StringDecoder3.decode(new byte[]{}, 82), rand);
            String localId = config.getString(StringDecoder2.decode(new byte[]{}, 211), "");
            loadParam.put(StringDecoder2.decode(new byte[]{}, 59),localId);
        }
        // A boolean in the default shared preferences, false when absent, decides whether an
        // encrypted device id is added.
        boolean isTestEnv = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(StringDecoder2.decode(new byte[]{}, 102), false);

        if (isTestEnv) {
            loadParam.put(StringDecoder2.decode(new byte[]{}, 117), Config.encrypt(DeviceIds.get(context)));
        }

        CookieSyncer syncer = CookieSyncer.from(context);
        String cookie = syncer.getDeviceInfo();
        loadParam.put(StringDecoder2.decode(new byte[]{}, 138), cookie);

        // ConfigParser turns the response into a map and ConfigLoadCallback stores it and clears
        // loading.
        HttpRequest.post(Config.SERVER_URL, loadParam, new ConfigLoadCallback(this), new ConfigParser(context));
    }

    public String getValue(String key, String defaultValue)
    {
        return prefs.getString(key, defaultValue);
    }

    public void load(String pkg, Callback2 callback) {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 203), StringDecoder2.decode(new byte[]{}, 23) + pkg);
        if (callback != null)
            callbacks.add(callback);

        // a package contained in the stored list does not fetch again
        String pkgs = prefs.getString(StringDecoder2.decode(new byte[]{}, 8), "");
        boolean pkgReload = false;
        // This is a substring test on the stored string; an empty or null pkg never counts as
        // listed.
        if (!TextUtils.isEmpty(pkg) && pkgs.contains(pkg)) {
            Logger.debug(StringDecoder3.decode(new byte[]{}, 5), StringDecoder3.decode(new byte[]{}, 39));
            pkgReload = true;
        }

        long timeLastUpdate = SettingsStore.get(context).getLastUpdateTime();
        // a failure while checking the interval counts as expired
        boolean timeReload = true;
        try {
            // Example: a stored value of "30" gives 30 × 60000 = 1,800,000 ms, and a last update
            // of 0 puts the sum far below now, so timeReload is true. A non-numeric value throws
            // here and timeReload stays true.
            long timeInterval = Integer.parseInt(prefs.getString(StringDecoder2.decode(new byte[]{}, 134), String.valueOf(DEFAULT_INTERVAL_MINUTES)))* MILLIS_PER_MINUTE;
            Logger.debug(StringDecoder3.decode(new byte[]{}, 70), StringDecoder3.decode(new byte[]{}, 45) + timeInterval);
            Logger.debug(StringDecoder3.decode(new byte[]{}, 55), StringDecoder3.decode(new byte[]{}, 168) + timeLastUpdate);
            Logger.debug(StringDecoder2.decode(new byte[]{}, 119), StringDecoder3.decode(new byte[]{}, 60) + System.currentTimeMillis());
            timeReload = (timeLastUpdate + timeInterval) <= System.currentTimeMillis();
        } catch (Exception ex) {
            Logger.error(StringDecoder3.decode(new byte[]{}, 202), StringDecoder3.decode(new byte[]{}, 110) + ex);
        }

        if (!pkgReload && timeReload) {
            // When an earlier update is on record, callers are notified at once, before the fetch
            // starts; ConfigLoadCallback posts another notification when the fetch finishes.
            if (timeLastUpdate != 0) {
                dispatchCallbacks();
            }
            fetchConfig(pkg);

        } else {
            dispatchCallbacks();
        }
    }

    /**
     * These static accessors expose private fields to ConfigLoadCallback; setLoading returns the
     * value it was given.
     */
    public static void dispatchCallbacks(ConfigManager manager) {
        manager.dispatchCallbacks();
    }

    public static LocalConfig getPrefs(ConfigManager manager) {
        return manager.prefs;
    }

    public static Context getContext(ConfigManager manager) {
        return manager.context;
    }

    public static List getCallbacks(ConfigManager manager) {
        return manager.callbacks;
    }

    public static boolean setLoading(ConfigManager manager, boolean loading) {
        manager.loading = loading;
        return loading;
    }
}
