package com.adid;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import ad.sdk.core.AppContextHolder;
import app.asset.cipher.ContextUtils;
import app.asset.cipher.DeviceInfo;
import app.asset.cipher.MmkvStore;
import app.common.base.security.concurrent.BackgroundExecutor;
import app.deviceid.DeviceIdStore;

/** The device's ids and state, read from the system and from what the app's device parts collect. */
public class DeviceUtils {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_WIFI = 2;
    private static final String DEVICE_ID_KEY = "adid_device_id";
    private static final String CACHE_PREFIX = "adid_cache_";

    private static String androidId;

    protected DeviceUtils() {}

    private static Application app() {
        return AppContextHolder.getInstance().getApplication();
    }

    /** Whether the app of the package is installed. */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    public static String getSerialNumber() {
        try {
            return Build.getSerial();
        } catch (SecurityException e) {
            return Build.UNKNOWN;
        }
    }

    /** A system property, or "" when it can't be read. */
    public static String getSystemProperty(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    /** The wall-clock time of the last boot. */
    public static long getBootTimeOffset() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static String getCachedAndroidId() {
        if (androidId == null) {
            androidId = DeviceInfo.getAndroidId(app());
        }
        return androidId;
    }

    public static String getCachedLocationString() {
        return Locale.getDefault().toString();
    }

    /** A random id made on the first call and kept across restarts. */
    public static synchronized String getOrCreateDeviceId() {
        String id = MmkvStore.getString(DEVICE_ID_KEY, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            MmkvStore.putString(DEVICE_ID_KEY, id);
        }
        return id;
    }

    public static String getUniqueId() {
        return DeviceInfo.getMacAddress();
    }

    public static String getMapValueOrEmpty(Map<?, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : value.toString();
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** NETWORK_NONE, NETWORK_MOBILE or NETWORK_WIFI. */
    public static int getNetworkType() {
        ConnectivityManager manager = app().getSystemService(ConnectivityManager.class);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static String getWifiSsid() {
        WifiManager manager = (WifiManager) app().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
    }

    public static int getBatteryLevel() {
        BatteryManager manager = app().getSystemService(BatteryManager.class);
        return manager == null ? 0 : manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static int getMusicVolume() {
        AudioManager manager = app().getSystemService(AudioManager.class);
        return manager == null ? 0 : manager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** How the battery is charged: 0 on battery, else a BatteryManager.BATTERY_PLUGGED_* value. */
    public static int getChargingSource() {
        Intent battery = app().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
    }

    /** The platform's value under key, from the app's manifest meta-data, else the default. */
    public static String callPlatformApi(String key, String defaultValue) {
        String value = ContextUtils.getMetaData(app(), key);
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    /** The device's part of an order number. */
    public static String getOrderPart() {
        return getOrCreateDeviceId().replace("-", "").substring(0, 8);
    }

    /** The app's part of an order number: its channel. */
    public static String getOrderTail() {
        return getFirstExtInfo();
    }

    /** The extra pay info: the app's channel. */
    public static String getFirstExtInfo() {
        return ContextUtils.getMetaData(app(), "CHANNEL");
    }

    /** The extra pay info: the app's sub-channel. */
    public static String getSecondExtInfo() {
        return ContextUtils.getMetaData(app(), "SUB_CHANNEL");
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /** The app's channel, which the analytics SDKs take as their channel. */
    public static String getDeviceKey() {
        return getFirstExtInfo();
    }

    public static String getAppKey() {
        return getCachedAndroidId();
    }

    public static String getStoredId() {
        return DeviceIdStore.getInstance().getDeviceId();
    }

    /** A hash of the device id (a name-based UUID, MD5). */
    public static String getDeviceHash() {
        return UUID.nameUUIDFromBytes(getOrCreateDeviceId().getBytes()).toString();
    }

    /** Makes the device id in the background, if none is kept yet. */
    public static void scheduleFallbackCheck() {
        BackgroundExecutor.getInstance().execute(DeviceUtils::getOrCreateDeviceId);
    }

    /** Keeps a value that the analytics parts report with their events. */
    public static void saveToCache(String key, String value) {
        MmkvStore.putString(CACHE_PREFIX + key, value);
    }

    private static String cached(String key) {
        return MmkvStore.getString(CACHE_PREFIX + key, "");
    }

    public static String getStoredToken() {
        return cached("token");
    }

    public static String getStoredSetting() {
        return cached("setting");
    }

    public static String getStoredSession() {
        return cached("session");
    }

    public static String getStoredKey() {
        return cached("key");
    }

    public static String resolveStoredValue() {
        return cached("value");
    }

    public static int getStoredFlag() {
        return MmkvStore.getInt(CACHE_PREFIX + "flag", 0);
    }
}
