/*
 * Holds a process-wide singleton with the application context, a Handler on its own background
 * thread, and a lazily cached install id. The static report method fills a map with device ids,
 * the install id, the current time, network type, app type, package, display name, version, a
 * manifest meta value and SDK level, and optionally channel info. It then posts the map to one of
 * two URLs chosen by app type. PayReporter.reportPay also uses fillDeviceInfo on its own.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.sdkplugin.model.ConfigItem;
import com.vivo.sdkplugin.model.PluginManager;
import com.vivo.unionsdk.SettingsStore;
import com.vivo.unionsdk.channel.ChannelManager;
import com.vivo.unionsdk.network.HttpRequest;
import com.vivo.unionsdk.utils.AppInfo2;
import com.vivo.unionsdk.utils.DeviceIds;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.MiitHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class ReportManager {
    /**
     * Always the application context, because getInstance passes getApplicationContext; the
     * singleton therefore does not keep an Activity alive.
     */
    private Context context;
    private Handler handler;
    private static ReportManager instance;
    private String uuid;

    private ReportManager(Context context){
        this.context = context;
        // The thread must be started before getLooper, since HandlerThread returns a null looper
        // for a thread that is not alive.
        HandlerThread handlerThread = new HandlerThread(StringDecryptor.decryptString(new byte[]{},137));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Checks the field first, then SettingsStore, and only generates and saves a random UUID when
     * both are empty. Once the id is stored, later runs reuse it.
     */
    private String getUuid() {
        if (TextUtils.isEmpty(uuid)) {
            uuid  = SettingsStore.getInstance(context).getUuid();
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                SettingsStore.getInstance(context).setUuid(uuid);
            }
        }
        return uuid;
    }

    /**
     * An empty displayName triggers a plugin lookup. A registered item replaces both the display
     * name and the version, even a version the caller passed in. An unregistered package uses the
     * host package as the display name and keeps versionName.
     */
    private static void fillParams(HashMap map, Context context, int apptype, String pkg,String displayName, String versionName, boolean fillAll) {
        if (map == null) {
            map = new HashMap();
        }
        String displayName2 = displayName;
        String versionName2 = versionName;

        if (TextUtils.isEmpty(displayName)) {
            ConfigItem item = PluginManager.getInstance().findByPackage(pkg);
            if (item != null) {
                displayName2 = item.getDisplayName2();
                versionName2 = item.getVersionName();
            } else {
                displayName2 = PluginManager.getInstance().getHostPackage();
            }
        }
        fillDeviceInfo(map, context);
        String imei = DeviceIds.getImei();
        map.put(StringDecryptor.decryptString(new byte[]{},128), imei);
        String oaid = DeviceIds.getOaid();
        map.put(StringDecoder.decryptString(new byte[]{},208),oaid);
        // Creates the singleton with this context if report runs before init.
        map.put(StringDecryptor.decryptString(new byte[]{},227), ReportManager.getInstance(context).getUuid());
        map.put(StringDecryptor.decryptString(new byte[]{},64), String.valueOf(System.currentTimeMillis()));
        String dateKey = StringDecryptor.decryptString(new byte[]{},13);
        try {
            // Records the time a second way, as Date.toString in the device's default time zone,
            // next to the epoch milliseconds above.
            map.put(dateKey, String.valueOf(new Date(System.currentTimeMillis())));
        } catch (Throwable e) {
            String str = StringDecryptor.decryptString(new byte[]{},195);
            Logger.error(str, e.toString());
        }
        map.put(StringDecoder.decryptString(new byte[]{},183), AppInfo2.getNetworkType(context));
        map.put(StringDecryptor.decryptString(new byte[]{},60), String.valueOf(apptype));
        map.put(StringDecryptor.decryptString(new byte[]{},45),pkg);
        map.put(StringDecryptor.decryptString(new byte[]{},43),StringDecryptor.decryptString(new byte[]{},96));

        map.put(StringDecryptor.decryptString(new byte[]{},176), displayName2);
        map.put(StringDecoder.decryptString(new byte[]{},33), versionName2);
        // Appending "" turns a null meta value into the string "null" instead of storing a null.
        map.put(StringDecryptor.decryptString(new byte[]{},22), AppInfo2.getMetaValue(context, StringDecryptor.decryptString(new byte[]{},186)) + "");
        map.put(StringDecoder.decryptString(new byte[]{},59),String.valueOf(Build.VERSION.SDK_INT));
        if (fillAll) {
            String channelInfo = ChannelManager.getInstance().getChannelInfo();
            map.put(StringDecryptor.decryptString(new byte[]{},243), channelInfo);
        }
    }

    /**
     * Only the first caller's context is used; the contexts of later calls are ignored once the
     * instance exists.
     */
    public static synchronized ReportManager getInstance(Context context) {
        ReportManager reportManager;
        synchronized (ReportManager.class) {
            if (instance == null) {
                instance = new ReportManager(context.getApplicationContext());
            }
            reportManager = instance;
        }
        return reportManager;
    }

    public static void fillDeviceInfo(HashMap map, Context context) {
        // Runs only on API 28 and above. When getMiitInfo returns null, the three keys are still
        // added with empty strings, so they are always present on those versions.
        if (Build.VERSION.SDK_INT >= 28) {
            MiitHelper.MiitInfo miitInfo = DeviceIds.getMiitInfo(context);
            if (miitInfo != null) {
                map.put(StringDecoder.decryptString(new byte[]{},100), miitInfo.getOaid());
                map.put(StringDecryptor.decryptString(new byte[]{},54), miitInfo.getVaid());
                map.put(StringDecryptor.decryptString(new byte[]{},115), miitInfo.getAaid());
            } else {
                map.put(StringDecoder.decryptString(new byte[]{},215), "");
                map.put(StringDecryptor.decryptString(new byte[]{},82), "");
                map.put(StringDecryptor.decryptString(new byte[]{},178), "");
            }
        }
        // The serial is added only when a default shared-preference flag is true. The flag
        // defaults to false, and a null context skips this step.
        if (context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(StringDecryptor.decryptString(new byte[]{},192), false)) {
            String serial = DeviceIds.getSerial(context);
            map.put(StringDecryptor.decryptString(new byte[]{},50), serial);
        }
    }

    public static void report(HashMap map, Context ctx, int apptype, String pkg, String displayName,String versionName, boolean fillAll) {
        fillParams(map, ctx, apptype, pkg,displayName,versionName, fillAll);
        // An apptype of 0 selects the first URL and any other value selects the second. No
        // callback or parser is given for this request.
        HttpRequest.post(apptype == 0 ? StringDecoder.decryptString(new byte[]{},125) : StringDecoder.decryptString(new byte[]{},202), map, null, null);
    }

    public Handler getHandler() {
        return this.handler;
    }
}
