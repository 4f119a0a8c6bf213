/*
 * Builds URL query strings and a map of shared device, network and SDK parameters for ad requests.
 * fillParams and appendParam call each other, so a value that itself holds a nested query is split
 * and each of its pairs is appended in turn. addDeviceInfo fills a caller's map in place, and
 * filterParams copies only the chosen keys out of such a map. All keys, separators, charset names
 * and patterns are decoded at run time by StringDecryptor or StringDecoder rather than written as
 * literals.
 */
package com.vivo.mobilead.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.util.ConfigManager;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.NetworkTypeUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * Description: 请求参数管理类
 */

public class RequestParams {

    /**
     * Empty by default; getKeys hands out this same static array rather than a copy.
     */
    private static String[] keys = new String[]{};

    /**
     * Returns the request unchanged when either argument is null; otherwise each entry goes
     * through appendParam, so nested values are expanded recursively.
     */
    public static String fillParams(String request, Map<String, String> params) {
        if (request == null || params == null) {
            return request;
        }

        Iterator<Entry<String, String>> itr = params.entrySet().iterator();
        while (itr.hasNext()) {
            Entry<String, String> entry = itr.next();
            String k = entry.getKey();
            String v = entry.getValue();
            // Entries with a null key are skipped; a null value is still passed on to appendParam.
            if (k != null) {
                request = appendParam(request, k, v);
            }
        }

        // replaceFirst treats its first argument as a regular expression, and the replacement is
        // done only when the decoded marker is absent, so running the method twice does not apply
        // it twice.
        if (!request.contains(StringDecryptor.decryptString(new byte[]{ }, 90))) {
            request = request.replaceFirst(StringDecryptor.decryptString(new byte[]{ }, 118), StringDecoder.decodeString(new byte[]{ }, 100));
        }
        return request;
    }

    // Append a key/value pair.
    private static String appendPair(String request, String key, String value) {
        // A null key adds nothing, while a null value is appended as the text "null" by
        // StringBuilder.
        if (key == null) {
            return request;
        }
        String encodedValue = value;
        // If encoding fails, the exception is printed and the raw key is used, so the method still
        // returns a string.
        try {
            key = URLEncoder.encode(key, StringDecryptor.decryptString(new byte[]{ }, 215));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (value != null) {
            try {
                encodedValue = URLEncoder.encode(value, StringDecoder.decodeString(new byte[]{ }, 21));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Result is request + separator + key + separator + value, with both separators decoded
        // strings.
        StringBuilder out = new StringBuilder(request);
        out.append(StringDecryptor.decryptString(new byte[]{ }, 150));
        out.append(key);
        out.append(StringDecryptor.decryptString(new byte[]{ }, 27));
        out.append(encodedValue);
        String query = out.toString();
        return query;
    }

    /**
     * Captures group 1 as the name and group 2 as the value of each match; a repeated name keeps
     * its last value because HashMap.put overwrites. Null or blank input gives an empty map.
     */
    private static Map<String, String> parseQuery(String query) {
        Map<String, String> parameters = new HashMap<String, String>();
        if (query != null && query.trim().length() > 0) {
            Pattern patternObj = Pattern.compile(StringDecoder.decodeString(new byte[]{ }, 251));
            Matcher matcherObj = patternObj.matcher(query);
            while (matcherObj.find()) {
                parameters.put(matcherObj.group(1), matcherObj.group(2));
            }
        }
        return parameters;
    }


    public static String appendParam(String request, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return request;
        }

        String[] splitParams = null;

        // A null or blank value is never split and is appended whole below.
        if (value != null && value.trim().length() > 0) {
            splitParams = value.split(StringDecryptor.decryptString(new byte[]{ }, 48));
        }

        // String.split drops trailing empty pieces, so a value whose only separator is at its end
        // yields one piece and falls to the plain append branch.
        if (splitParams != null && splitParams.length > 1) {
            request = appendPair(request, key, splitParams[0]);
            // The part before the first separator is stored under key; everything after it is
            // parsed as key/value pairs and fed back into fillParams, which calls this method
            // again for each pair.
            Map<String, String> params = RequestParams.parseQuery(value.substring(splitParams[0].length() + 1));
            request = fillParams(request, params);
        } else {
            request = appendPair(request, key, value);
        }

        return request;
    }

    /**
     * 添加设备公共信息，包括网络状态，运营商信息，无线网络ssid等
     */
    public static void addDeviceInfo(Map<String, String> params) {
        // Fills the given map in place and returns nothing; a null map is ignored.
        if (params == null) {
            return;
        }

        // One try covers every put, so an exception part way leaves the map holding only the
        // entries added before it.
        try {
            params.put(StringDecryptor.decryptString(new byte[]{ }, 56), encodeValue(Build.VERSION.RELEASE));
            params.put(StringDecryptor.decryptString(new byte[]{ }, 179), encodeValue(String.valueOf(Build.VERSION.SDK_INT)));
            params.put(StringDecoder.decodeString(new byte[]{ }, 52), encodeValue(String.valueOf(Build.MANUFACTURER)));
            params.put(StringDecoder.decodeString(new byte[]{ }, 105), encodeValue(String.valueOf(System.currentTimeMillis())));
            params.put(StringDecryptor.decryptString(new byte[]{ }, 227), SystemUtils.getProductName());

            Context context = SdkManager.getInstance().getContext();
            // Network, Wi-Fi and config entries need the SDK context; when it is null they are all
            // left out.
            if (context != null) {
                params.put(StringDecoder.decodeString(new byte[]{ }, 159), encodeValue(String.valueOf(NetworkTypeUtils.from(context).getNetworkType())));
                params.put(StringDecryptor.decryptString(new byte[]{ }, 24), encodeValue(String.valueOf(NetworkTypeUtils.from(context).getNetworkSubtype())));
                params.put(StringDecryptor.decryptString(new byte[]{ }, 30), encodeValue(NetworkTypeUtils.from(context).getOperatorName()));
                params.put(StringDecoder.decodeString(new byte[]{ }, 226), String.valueOf(NetworkTypeUtils.from(context).getSignalStrength()));
                params.put(StringDecryptor.decryptString(new byte[]{ }, 51), String.valueOf(NetworkTypeUtils.from(context).isRoaming()));
                params.put(StringDecryptor.decryptString(new byte[]{ }, 156), encodeValue(String.valueOf(ConfigManager.getInstance().getReadTimeout())));
                params.put(StringDecryptor.decryptString(new byte[]{ }, 225), encodeValue(NetworkTypeUtils.from(context).getCarrierCode()));
                params.put(StringDecryptor.decryptString(new byte[]{ }, 42), ConfigManager.getInstance().getAppKey());
                String ssid = NetworkTypeUtils.from(context).getSsid();
                // Optional entries such as the SSID and app secret are added only when non-empty,
                // so their keys are absent rather than blank.
                if (!TextUtils.isEmpty(ssid)) {
                    params.put(StringDecoder.decodeString(new byte[]{ }, 150), encodeValue(ssid));
                }
                String appToken = ConfigManager.getInstance().getAppSecret();
                if (!TextUtils.isEmpty(appToken)) {
                    params.put(StringDecoder.decodeString(new byte[]{ }, 119), encodeValue(appToken));
                }
                params.put(StringDecryptor.decryptString(new byte[]{ }, 90), NetworkTypeUtils.from(context).getMacAddress());
                params.put(StringDecryptor.decryptString(new byte[]{ }, 172), String.valueOf(NetworkTypeUtils.from(context).getLinkSpeed()));
                params.put(StringDecoder.decodeString(new byte[]{ }, 175), String.valueOf(NetworkTypeUtils.from(context).getIpAddress()));
                params.put(StringDecryptor.decryptString(new byte[]{ }, 244), NetworkTypeUtils.from(context).getBssid());
            }

            params.put(StringDecryptor.decryptString(new byte[]{ }, 228), String.valueOf(6100));
            params.put(StringDecryptor.decryptString(new byte[]{ }, 162), StringDecoder.decodeString(new byte[]{ }, 222));

            params.put(StringDecryptor.decryptString(new byte[]{ }, 178), String.valueOf(3));
            params.put(StringDecryptor.decryptString(new byte[]{ }, 183), StringDecoder.decodeString(new byte[]{ }, 98));

            params.put(StringDecoder.decodeString(new byte[]{ }, 241), encodeValue(String.valueOf(SdkManager.getInstance().getSdkStatus())));

            // Starts empty so that, with no context, the fallback below always runs.
            String uniqueId = "";
            if (context != null) {
                uniqueId = ConfigManager.getInstance().getUserAgent();
            }

            // When the user agent is empty or equals a decoded sentinel, the media id is sent
            // instead and, if a context exists, a 1 or 0 flag records whether a permission is
            // granted.
            if (TextUtils.isEmpty(uniqueId) || StringDecoder.decodeString(new byte[]{ }, 41).equals(uniqueId)) {
                // Fall back to the media id and report whether the permission is granted
                uniqueId = AdConfigManager.getInstance().getMediaId();
                if (context != null) {
                    int granted;
                    // checkSelfPermission exists only from API 23; older releases check the same
                    // kind of permission against this process's pid and uid.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        granted = context.checkSelfPermission(StringDecryptor.decryptString(new byte[]{ }, 149));
                    } else {
                        granted = context.checkPermission(StringDecoder.decodeString(new byte[]{ }, 186), android.os.Process.myPid(), android.os.Process.myUid());
                    }
                    params.put(StringDecoder.decodeString(new byte[]{ }, 24), String.valueOf(granted == PackageManager.PERMISSION_GRANTED ? 1 : 0));
                }
            }
            params.put(StringDecryptor.decryptString(new byte[]{ }, 176), encodeValue(uniqueId));

            params.put(StringDecoder.decodeString(new byte[]{ }, 126), encodeValue(ConfigManager.getInstance().getCarrierCode()));

            if (!TextUtils.isEmpty(String.valueOf(DeviceInfo.getPpi()))) {
                params.put(StringDecryptor.decryptString(new byte[]{ }, 153), String.valueOf(DeviceInfo.getPpi()));
            }
            String channel = ConfigManager.getInstance().getChannel();
            if (!TextUtils.isEmpty(channel)) {
                params.put(StringDecoder.decodeString(new byte[]{ }, 227), channel);
            }
            String adUnitId = ConfigManager.getInstance().getAdUnitId();
            if (!TextUtils.isEmpty(adUnitId)) {
                params.put(StringDecoder.decodeString(new byte[]{ }, 13), encodeValue(adUnitId));
                if (context != null) {
                    params.put(StringDecoder.decodeString(new byte[]{ }, 70), String.valueOf(NetworkTypeUtils.from(context).getExtraState()));
                }
            }

            // 增加SDK相关公共参数
            params.put(StringDecryptor.decryptString(new byte[]{ }, 232), ConfigManager.getInstance().getSdkVersionName());
            params.put(StringDecryptor.decryptString(new byte[]{ }, 15), ConfigManager.getInstance().getRegion());
            params.put(StringDecryptor.decryptString(new byte[]{ }, 94), String.valueOf(ConfigManager.getInstance().getConnectTimeout()));
            params.put(StringDecryptor.decryptString(new byte[]{ }, 64), String.valueOf(ConfigManager.getInstance().getCacheExpiry()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * URL-encodes with a decoded charset name; if encoding throws, the input is returned as it
     * came in.
     */
    private static String encodeValue(String value) {
        try {
            value = URLEncoder.encode(value, StringDecryptor.decryptString(new byte[]{ }, 162));
        } catch (Exception e) {
            // ignore
        }
        return value;
    }

    /**
     * Returns a new map that never aliases allParams; null or empty inputs give an empty map, and
     * listed keys missing from allParams are skipped.
     */
    public static Map<String, String> filterParams(Map<String, String> allParams, String[] keys) {
        Map<String, String> params = new HashMap<String, String>();
        if (allParams == null || allParams.isEmpty()) {
            return params;
        }
        if (keys == null || keys.length <= 0) {
            return params;
        }
        for (String key : keys) {
            if (allParams.containsKey(key)) {
                params.put(key, allParams.get(key));
            }
        }
        return params;
    }

    public static String[] getKeys() {
        return keys;
    }
}
