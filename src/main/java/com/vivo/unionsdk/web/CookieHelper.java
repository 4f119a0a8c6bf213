/*
 * Moves data between the WebView cookie store and SDK objects. Reads split a URL's cookie string
 * into key/value pairs and build a ConfigItem or PaySession from chosen keys. Writes turn a map
 * into one setCookie call per entry. syncDeviceCookies gathers OS, app, channel and availability
 * values and first lets syncCookiesIfNeeded reuse two values from existing cookies and write
 * signed device parameters; if that fails, it builds those parameters itself. Both write paths
 * first require UrlWhitelist.isTrustedUrl to accept the URL.
 */
package com.vivo.unionsdk.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.model.ConfigItem;
import com.vivo.unionsdk.Config;
import com.vivo.unionsdk.channel.ChannelManager;
import com.vivo.unionsdk.pay.PaySession;
import com.vivo.unionsdk.utils.AppInfo2;
import com.vivo.unionsdk.utils.DeviceIds;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.ParamUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class CookieHelper {

    /**
     * Builds a ConfigItem from five cookie values of the URL. A key missing from the cookies
     * leaves that field null, because Map.get returns null, so an empty cookie string gives an
     * item with all five fields null.
     */
    public static ConfigItem parseSdkInfo(String url) {
        Map<String, String> cookieMap = parseCookieMap(url);

        String pluginName = cookieMap.get(StringDecoder.decodeString(new byte[]{}, 167));
        String iconUrl = cookieMap.get(StringDecoder.decodeString(new byte[]{}, 218));
        String pluginId = cookieMap.get(StringDecryptor.decryptString(new byte[]{}, 97));
        String packageName = cookieMap.get(StringDecoder.decodeString(new byte[]{}, 134));
        String versionName = cookieMap.get(StringDecryptor.decryptString(new byte[]{}, 223));

        // The log text joins plugin id, icon URL, package name and plugin name; versionName is set
        // on the item below but not logged.
        String logMsg = StringDecoder.decodeString(new byte[]{}, 206)
                + pluginId
                + StringDecoder.decodeString(new byte[]{}, 24)
                + iconUrl
                + StringDecoder.decodeString(new byte[]{}, 241)
                + packageName
                + StringDecoder.decodeString(new byte[]{}, 136)
                + pluginName;
        Logger.d(StringDecoder.decodeString(new byte[]{}, 149), logMsg);

        ConfigItem item = new ConfigItem();
        item.setPackageName(packageName);
        item.setPluginId(pluginId);
        item.setIconUrl(iconUrl);
        item.setPluginName(pluginName);
        item.setVersionName(versionName);

        return item;
    }

    /**
     * Removes every WebView cookie, with removeAllCookies and no callback on API 21 and above and
     * the older removeAllCookie below it, then flushes so the cleared store is persisted.
     */
    @TargetApi(21)
    public static void clearAllCookies() {
        CookieManager instance = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= 21) {
            instance.removeAllCookies(null);
        } else {
            instance.removeAllCookie();
        }
        instance.flush();
    }

    /**
     * Writes device and app parameters as cookies when the given URL is trusted.
     * Device identifiers are only added here when syncing them from the URL's
     * existing cookies fails.
     *
     * @param context The application context.
     * @param url     The URL that is checked against the whitelist.
     */
    public static void syncDeviceCookies(Context context, String url) {
        if (context == null || !UrlWhitelist.isTrustedUrl(url)) {
            return;
        }

        // Starts empty so the shared keys below are still added when syncing succeeds; in that
        // case syncCookiesIfNeeded has already written the device identifiers, and they are not
        // repeated here.
        HashMap map = new HashMap();
        boolean synced = syncCookiesIfNeeded(context, url);

        if (!synced) {
            // Sync did not happen, for example because the URL had no cookies, so device
            // parameters are built here with null ad and zm values.
            map = buildDeviceParams(context, null, null);
        }

        String sdkInt = String.valueOf(Build.VERSION.SDK_INT);
        map.put(StringDecryptor.decryptString(new byte[]{}, 231), sdkInt);

        String osVersion = Build.VERSION.RELEASE;
        map.put(StringDecryptor.decryptString(new byte[]{}, 236), osVersion);

        String packageName = context.getPackageName();
        map.put(StringDecoder.decodeString(new byte[]{}, 17), packageName);

        // Query parameters are parsed only when the URL contains the decoded marker; a null parse
        // result or a missing key skips this entry.
        if (!TextUtils.isEmpty(url) && url.contains(StringDecoder.decodeString(new byte[]{}, 24))) {
            Map params = ParamUtils.parseParams(url);
            if (params != null && params.containsKey(StringDecryptor.decryptString(new byte[]{}, 37))) {
                Object paramValue = params.get(StringDecryptor.decryptString(new byte[]{}, 21));
                map.put(StringDecoder.decodeString(new byte[]{}, 246), paramValue);
            }
        }

        // A constant "0" is written under this key on every call.
        String zeroValue = String.valueOf(0);
        map.put(StringDecoder.decodeString(new byte[]{}, 146), zeroValue);

        String versionName = AppInfo2.getVersionName(context);
        map.put(StringDecryptor.decryptString(new byte[]{}, 251), versionName);

        String channelId = ChannelManager.getInstance().getChannelInfo();
        map.put(StringDecoder.decodeString(new byte[]{}, 184), channelId);

        // Picks one of two decoded strings according to AppInfo2.isAvailable().
        String isAvailable = AppInfo2.isAvailable() ? StringDecoder.decodeString(new byte[]{}, 179) : StringDecryptor.decryptString(new byte[]{}, 31);
        map.put(StringDecryptor.decryptString(new byte[]{}, 9), isAvailable);

        map.put(StringDecryptor.decryptString(new byte[]{}, 111), StringDecryptor.decryptString(new byte[]{}, 183));

        // All collected pairs go to a fixed decoded target URL, not to the page URL that passed
        // the whitelist.
        writeCookies(StringDecryptor.decryptString(new byte[]{}, 204), map);
    }

    /**
     * Returns the raw cookie string CookieManager holds for the URL, which is null when none is
     * stored.
     */
    public static String getCookie2(String url) {
        CookieManager instance = CookieManager.getInstance();
        return instance.getCookie(url);
    }

    // Splits the URL's cookie string into key/value pairs; entries without exactly one separator are skipped.
    private static Map<String, String> parseCookieMap(String url) {
        CookieManager instance = CookieManager.getInstance();
        String cookie = instance.getCookie(url);
        Map<String, String> cookieMap = new HashMap();
        if (TextUtils.isEmpty(cookie)) {
            return cookieMap;
        }
        // A piece whose value contains the pair separator splits into more than two parts and is
        // dropped. Keys are trimmed but values are kept as they are, and a later duplicate key
        // overwrites an earlier one.
        String[] cookies = cookie.split(StringDecryptor.decryptString(new byte[]{}, 62));
        for (String eachCookie : cookies) {
            if (!TextUtils.isEmpty(eachCookie)) {
                String[] keyValue = eachCookie.split(StringDecryptor.decryptString(new byte[]{}, 244));
                if (keyValue.length == 2) {
                    cookieMap.put(keyValue[0].trim(), keyValue[1]);
                }
            }
        }
        return cookieMap;
    }

    /**
     * Builds a PaySession from three cookie values; any missing key is passed as null.
     */
    public static PaySession parseAccountInfo(String url) {
        Map<String, String> cookieMap = parseCookieMap(url);
        String openId = cookieMap.get(StringDecoder.decodeString(new byte[]{}, 205));
        String authToken = cookieMap.get(StringDecoder.decodeString(new byte[]{}, 89));
        String userId = cookieMap.get(StringDecoder.decodeString(new byte[]{}, 197));
        return new PaySession(openId, authToken, userId);
    }

    /**
     * Does nothing for a null URL or for a null or empty map. Each entry becomes its own string of
     * key, separator, value and suffix, passed to setCookie one at a time; a null value is
     * appended as the text "null" by string concatenation.
     */
    private static void writeCookies(String url, Map<String, String> cookies) {
        if (url != null && cookies != null && cookies.size() > 0) {
            CookieManager instance = CookieManager.getInstance();
            // Turns on cookie acceptance for the app-wide CookieManager before anything is
            // written.
            instance.setAcceptCookie(true);
            Iterator iter = cookies.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) iter.next();
                String key = entry.getKey();
                String value = entry.getValue();
                String cookie = key + StringDecoder.decodeString(new byte[]{}, 41) + value + StringDecryptor.decryptString(new byte[]{}, 34);
                instance.setCookie(url, cookie);
            }
        }
    }

    /**
     * Each value is passed through Config.encode: first the identifiers from putDeviceIdentifiers,
     * then IMEI, OAID, zm, ad and a timestamp. UrlParamEncoder.encodeMap computes the signature
     * over the map as it stands at that moment, so entries added later, such as those
     * syncDeviceCookies puts, are not covered by it.
     */
    private static HashMap buildDeviceParams(Context context, String ad, String zm) {
        HashMap deviceMap = new HashMap();
        putDeviceIdentifiers(deviceMap, context);
        String encodeImei = Config.encode(DeviceIds.getImei());
        deviceMap.put(StringDecoder.decodeString(new byte[]{}, 79), encodeImei);
        String encodeOAID = Config.encode(DeviceIds.getOaid());
        deviceMap.put(StringDecryptor.decryptString(new byte[]{}, 177), encodeOAID);
        String encodeZM = Config.encode(zm);
        deviceMap.put(StringDecryptor.decryptString(new byte[]{}, 64), encodeZM);
        String encodeAD = Config.encode(ad);
        deviceMap.put(StringDecoder.decodeString(new byte[]{}, 46), encodeAD);
        // elapsedRealtime counts milliseconds since boot, not wall-clock time, so this value
        // restarts from zero after a reboot.
        String encodeTimeStamp = Config.encode(String.valueOf(SystemClock.elapsedRealtime()));
        deviceMap.put(StringDecryptor.decryptString(new byte[]{}, 96), encodeTimeStamp);
        String signature = UrlParamEncoder.encodeMap(context, deviceMap);
        deviceMap.put(StringDecoder.decodeString(new byte[]{}, 109), signature);
        return deviceMap;
    }

    private static void putDeviceIdentifiers(HashMap deviceMap, Context context) {
        // On API 28 and above it adds encoded OAID, VAID and AAID from the MIIT info, or three
        // empty strings when that info is null; below 28 none of these keys are added.
        if (Build.VERSION.SDK_INT >= 28) {
            MiitHelper.MiitInfo miitInfo = DeviceIds.getMiitInfo(context);
            if (miitInfo != null) {
                String encodeOAID = Config.encode(miitInfo.getOaid());
                deviceMap.put(StringDecryptor.decryptString(new byte[]{}, 121), encodeOAID);
                String encodeVAID = Config.encode(miitInfo.getVaid());
                deviceMap.put(StringDecoder.decodeString(new byte[]{}, 84), encodeVAID);
                String encodeAAID = Config.encode(miitInfo.getAaid());
                deviceMap.put(StringDecryptor.decryptString(new byte[]{}, 55), encodeAAID);
            } else {
                deviceMap.put(StringDecoder.decodeString(new byte[]{}, 169), "");
                deviceMap.put(StringDecryptor.decryptString(new byte[]{}, 113), "");
                deviceMap.put(StringDecryptor.decryptString(new byte[]{}, 176), "");
            }
        }
        // Android ID is added only when the context is non-null and a default SharedPreferences
        // flag is true; the flag defaults to false.
        boolean useAndroidId = false;
        if (context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(StringDecoder.decodeString(new byte[]{}, 91), false)) {
            useAndroidId = true;
        }
        if (useAndroidId) {
            String encodeAndroidId = Config.encode(DeviceIds.getAndroidId(context));
            deviceMap.put(StringDecryptor.decryptString(new byte[]{}, 83), encodeAndroidId);
        }
    }

    /**
     * Reads two values from the URL's existing cookies and writes freshly built
     * device parameters back as cookies.
     *
     * @return false if the context is null, the URL is not trusted or it has no cookies.
     */
    public static boolean syncCookiesIfNeeded(Context context, String url) {
        if (null == context || !UrlWhitelist.isTrustedUrl(url)) {
            return false;
        }

        String cookies = getCookie2(url);
        if (TextUtils.isEmpty(cookies)) {
            return false;
        }
        // Both default to empty so the written map still gets these entries when the cookies lack
        // the keys; if a key appears more than once, its last occurrence wins.
        String adValue = "";
        String zmValue = "";
        String[] cookieArray = cookies.split(StringDecoder.decodeString(new byte[]{}, 253));
        for (String eachCookie : cookieArray) {
            if (!TextUtils.isEmpty(eachCookie)) {
                String[] keyValue = eachCookie.split(StringDecryptor.decryptString(new byte[]{}, 14));
                if (keyValue.length == 2) {
                    if (TextUtils.equals(keyValue[0].trim(), StringDecoder.decodeString(new byte[]{}, 222))) {
                        adValue = keyValue[1];
                    } else if (TextUtils.equals(keyValue[0].trim(), StringDecryptor.decryptString(new byte[]{}, 112))) {
                        zmValue = keyValue[1];
                    }
                }
            }
        }

        // The write target defaults to a fixed decoded URL and becomes the page URL only when the
        // page URL lacks the decoded substring.
        String targetUrl = StringDecoder.decodeString(new byte[]{}, 74);
        if (!url.contains(StringDecryptor.decryptString(new byte[]{}, 115))) {
            targetUrl = url;
        }

        // The carried-over values go into a newly signed map with a fresh timestamp, so each call
        // re-signs and rewrites every device cookie.
        Map<String, String> params = buildDeviceParams(context, adValue, zmValue);
        writeCookies(targetUrl, params);

        // True only means that cookies existed and writing was attempted, since writeCookies
        // reports nothing back.
        return true;
    }
}
