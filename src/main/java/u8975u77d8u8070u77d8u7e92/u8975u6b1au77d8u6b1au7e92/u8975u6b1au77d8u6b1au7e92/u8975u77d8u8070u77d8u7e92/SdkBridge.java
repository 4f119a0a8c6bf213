/*
 * Connects the game to Umeng analytics and to a crash SDK. initialize runs once per process: it
 * records the start time, configures Umeng with an app key and push secret read from manifest
 * metadata plus a device key, and then registers a crash client by reflection. The event methods
 * build a parameter map from stored device identifiers, the time elapsed since initTime and a
 * duration capped at 40. reportEvent passes that map through buildParams(Map) and sends it with
 * MobclickAgent once an application context exists.
 */
package u8975u77d8u8070u77d8u7e92.u8975u6b1au77d8u6b1au7e92.u8975u6b1au77d8u6b1au7e92.u8975u77d8u8070u77d8u7e92;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.adid.DeviceInfo;
import com.uc.crashsdk.export.ICrashClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import ads.core.platform.bridge.AdBridge;
import app.asset.cipher.ContextUtils;
import app.core.crash.CrashLogClient;
import app.asset.cipher.Logger;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import ad.sdk.core.AppContextHolder;
import app.asset.cipher.SessionTimer;

public class SdkBridge {
    public static final String TAG = StringDecryptor.decryptString(new byte[] {}, 136);
    /**
     * This flag is set before any SDK call, so a second call returns at once even if the first one
     * failed partway through.
     */
    private static boolean launched = false;
    /**
     * This stays zero until initialize runs, and buildParams subtracts it from the current time.
     */
    private static long initTime = 0;
    private static String wifiSsid = "";

    public static void initialize(final Context context) {
        if (launched) {
            return;
        }
        launched = true;
        initTime = System.currentTimeMillis();
        UMGameAgent.init(context);
        String appKey = ContextUtils.getMetaData(context, StringDecryptor.decryptString(new byte[] {}, 173));
        String pushSecret = ContextUtils.getMetaData(context, StringDecoder.decode(new byte[] {}, 254));
        String deviceKey = DeviceInfo.getDeviceKey();
        Logger.log(StringDecryptor.decryptString(new byte[] {}, 156), StringDecoder.decode(new byte[] {}, 20) + deviceKey);
        // The 1 is Umeng's phone device type.
        UMConfigure.init(context, appKey, deviceKey, 1, pushSecret);
        UMConfigure.setLogEnabled(true);
        UMConfigure.setProcessEvent(true);
        // In this mode Umeng collects no pages automatically, so page tracking has to be reported
        // by hand.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        // This runs last, and the method catches every failure, so a crash-SDK problem never
        // undoes the Umeng setup above.
        initCrashReporting();
    }

    private static void initCrashReporting() {
        try {
            CrashLogClient crashClient = new CrashLogClient();
            // Registers the crash client through a reflectively resolved static method
            Class<?> cls = Class.forName(StringDecryptor.decryptString(new byte[] {}, 30));
            // The receiver is null, so the resolved method must be static and take a single
            // ICrashClient.
            cls.getMethod(StringDecryptor.decryptString(new byte[] {}, 213), new Class[]{ICrashClient.class}).invoke(null, crashClient);
            Logger.log(StringDecoder.decode(new byte[] {}, 72), StringDecoder.decode(new byte[] {}, 73));
        } catch (Throwable th) {
            // Catching Throwable also covers a missing class or method: the failure is logged and
            // initialize still returns normally.
            th.printStackTrace();
            Logger.log(StringDecoder.decode(new byte[] {}, 172), StringDecryptor.decryptString(new byte[] {}, 174) + th);
        }
    }

    public static void onEvent(String eventName) {
        // The decoded constant is compared first, so a null eventName gives false instead of
        // throwing.
        if (StringDecryptor.decryptString(new byte[] {}, 83).equals(eventName)) {
            wifiSsid = DeviceInfo.getWifiSsid();
        }
        // Passing 0 makes buildParams substitute the seconds from SessionTimer.
        reportEvent(eventName, buildParams(eventName, 0));
    }

    public static void trackEvent(String eventName, int seconds) {
        Log.i(StringDecoder.decode(new byte[] {}, 107), StringDecryptor.decryptString(new byte[] {}, 40) + eventName);
        // If seconds is 0, this reports exactly what onEvent does, only without the SSID refresh.
        reportEvent(eventName, buildParams(eventName, seconds));
    }

    public static void trackEventWithParams(String eventName, Map<String, Object> customParams) {
        HashMap<String, Object> buildParams = buildParams(eventName, 0);
        if (customParams != null) {
            // Entries from customParams overwrite base entries that have the same key.
            buildParams.putAll(customParams);
        }
        reportEvent(eventName, buildParams);
    }

    public static void reportAdEvent(String eventType) {
        Log.d(StringDecoder.decode(new byte[] {}, 111), StringDecryptor.decryptString(new byte[] {}, 175) + eventType);
        // When the bridge has no instance, the ad event is only logged and is dropped.
        if (AdBridge.instance != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[] {}, 122), eventType);
            params.put(StringDecoder.decode(new byte[] {}, 107), StringDecryptor.decryptString(new byte[] {}, 119));
            AdBridge.instance.report(StringDecoder.decode(new byte[] {}, 92), params);
        }
    }

    /**
     * Only the session entry and the resolveStoredValue entry are skipped when empty; the id and
     * app key entries are always written. Caller entries are copied last, so they win on equal
     * keys.
     */
    public static HashMap<String, Object> convertMap(Map<String, String> customParams) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[] {}, 99), DeviceInfo.getStoredId());
        if (!TextUtils.isEmpty(DeviceInfo.resolveStoredValue())) {
            params.put(StringDecoder.decode(new byte[] {}, 229), DeviceInfo.resolveStoredValue());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getStoredSession())) {
            params.put(StringDecryptor.decryptString(new byte[] {}, 3), DeviceInfo.getStoredSession());
        }
        params.put(StringDecryptor.decryptString(new byte[] {}, 206), DeviceInfo.getAppKey());
        if (customParams != null) {
            for (String key : customParams.keySet()) {
                params.put(key, customParams.get(key));
            }
        }
        return params;
    }

    private static HashMap<String, Object> buildParams(final String event, int duration) {
        HashMap<String, Object> baseParams = convertMap(null);
        // The elapsed milliseconds are cast to int. The value is clamped to 0 when the clock reads
        // earlier than initTime.
        int currentTime = (int) (System.currentTimeMillis() - initTime);
        if (currentTime < 0) {
            currentTime = 0;
        }
        baseParams.put(StringDecryptor.decryptString(new byte[] {}, 211), currentTime);
        if (duration == 0) {
            // Example: a caller passes 0 and the timer reports 12, so 12 is used below.
            duration = SessionTimer.shared().secondsSinceLastSeen();
        }
        // Durations above 40 are reported as capped
        if (duration > 40) {
            // Example: a duration of 95 stores 40 as a number and as "40" and adds an extra marker
            // entry. A duration of exactly 40 takes the else branch and gets no marker. The keys
            // here are decoded separately from the else branch's keys.
            int cap = 40;
            baseParams.put(StringDecryptor.decryptString(new byte[] {}, 158), cap);
            baseParams.put(StringDecryptor.decryptString(new byte[] {}, 47), cap + "");
            baseParams.put(StringDecoder.decode(new byte[] {}, 59), StringDecoder.decode(new byte[] {}, 81));
        } else {
            baseParams.put(StringDecoder.decode(new byte[] {}, 54), duration);
            baseParams.put(StringDecoder.decode(new byte[] {}, 183), duration + "");
        }
        return baseParams;
    }

    public static void reportEvent(final String event, Map<String, Object> data) {
        Log.i(StringDecoder.decode(new byte[] {}, 249), StringDecoder.decode(new byte[] {}, 115) + event + StringDecoder.decode(new byte[] {}, 14) + data);
        Context appContext = AppContextHolder.getInstance().getContext();
        if (appContext == null) {
            // Without an application context the event is dropped silently.
            return;
        }
        if (data != null) {
            // buildParams(Map) adds the identifier entries again and then copies data over them,
            // so the values in data win.
            MobclickAgent.onEventObject(appContext, event, buildParams(data));
        } else {
            // Every caller in this class passes a non-null map, so only outside callers reach this
            // parameter-less call.
            MobclickAgent.onEvent(appContext, event);
        }
    }

    /** A crash log that the crash SDK generated: its type is reported as an event. */
    public static void submitLog(String logType) {
        // This is the same as onEvent, minus the SSID refresh.
        reportEvent(logType, buildParams(logType, 0));
    }

    /**
     * Mirrors convertMap but decodes its keys separately and takes an Object-valued map.
     */
    public static HashMap<String, Object> buildParams(Map<String, Object> customData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecryptor.decryptString(new byte[] {}, 1), DeviceInfo.getStoredId());
        if (!TextUtils.isEmpty(DeviceInfo.resolveStoredValue())) {
            params.put(StringDecryptor.decryptString(new byte[] {}, 215), DeviceInfo.resolveStoredValue());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getStoredSession())) {
            params.put(StringDecryptor.decryptString(new byte[] {}, 183), DeviceInfo.getStoredSession());
        }
        params.put(StringDecoder.decode(new byte[] {}, 94), DeviceInfo.getAppKey());
        if (customData != null) {
            for (String key : customData.keySet()) {
                params.put(key, customData.get(key));
            }
        }
        return params;
    }
}
