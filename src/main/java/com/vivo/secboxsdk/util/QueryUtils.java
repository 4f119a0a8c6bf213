/*
 * Converts between parameter maps and query strings. buildQuery URL-encodes keys and values, joins
 * them in the map's iteration order, then encodes the whole joined text once more. parseQuery
 * takes the text after the first decoded separator in a URL that contains a decoded marker and
 * splits it into key/value pairs in their original order. Empty input, no marker or an empty
 * parameter part yields an empty map, while a repeated key or any exception makes it log and
 * return null.
 */
package com.vivo.secboxsdk.util;

import android.text.TextUtils;

import com.vivo.secboxsdk.SecBoxCipherException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public final class QueryUtils {
    /**
     * Empty keys or values are appended without encoding. Each earlier entry gets a decoded joiner
     * plus a trailing decoded separator, and the last gets its own joiner and no separator; for
     * example, two entries give one separator.
     */
    public static String buildQuery(Map<String, String> paramsMap) throws UnsupportedEncodingException {
        List<String> keys = new ArrayList<>(paramsMap.keySet());
        StringBuilder paramsBuilder = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = paramsMap.get(key);
            if (!TextUtils.isEmpty(key)) {
                key = URLEncoder.encode(key, StringDecoder.decryptString(new byte[]{}, 192));
            }
            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, StringDecoder.decryptString(new byte[]{}, 54));
            }
            if (i == keys.size() - 1) {
                paramsBuilder.append(key);
                paramsBuilder.append(StringDecryptor.decryptString(new byte[]{}, 137));
                paramsBuilder.append(value);
            } else {
                paramsBuilder.append(key);
                paramsBuilder.append(StringDecryptor.decryptString(new byte[]{}, 226));
                paramsBuilder.append(value);
                paramsBuilder.append(StringDecryptor.decryptString(new byte[]{}, 42));
            }
        }
        // The joined text already holds encoded keys and values and is encoded again as a whole.
        return URLEncoder.encode(paramsBuilder.toString(), StringDecoder.decryptString(new byte[]{}, 152));
    }

    public static Map<String, String> parseQuery(String url) {
        // LinkedHashMap keeps pairs in the order they appear in the query.
        Map<String, String> urlParamsMap = new LinkedHashMap<>();
        if (TextUtils.isEmpty(url)) {
            return urlParamsMap;
        }
        String[] splitParamsUrl;
        String params = null;
        // Limit 2 divides the URL only at the first separator match, so later matches stay inside
        // the parameter part.
        if (url.contains(StringDecryptor.decryptString(new byte[]{}, 83)) && (splitParamsUrl = url.split(StringDecoder.decryptString(new byte[]{}, 254), 2)) != null && 2 == splitParamsUrl.length) {
            params = splitParamsUrl[1];
        }
        if (TextUtils.isEmpty(params)) {
            return urlParamsMap;
        }
        Scanner scanner = null;
        try {
            scanner = new Scanner(params);
            scanner.useDelimiter(StringDecryptor.decryptString(new byte[]{}, 46));
            while (scanner.hasNext()) {
                // Limit 2 splits each pair at its first separator only, so a value may contain the
                // separator, and a bare key maps to an empty string.
                String[] splitParam = scanner.next().split(StringDecoder.decryptString(new byte[]{}, 10), 2);
                if (splitParam.length > 2) {
                    throw new SecBoxCipherException(StringDecryptor.decryptString(new byte[]{}, 91), -1000);
                }
                String key = splitParam[0];
                String value = splitParam.length == 1 ? "" : splitParam[1];
                // A repeated key throws with code -1000, and the catch below turns that into a
                // null result.
                if (urlParamsMap.containsKey(key)) {
                    throw new SecBoxCipherException(StringDecoder.decryptString(new byte[]{}, 103), -1000);
                }
                urlParamsMap.put(key, value);
            }
        } catch (Exception e) {
            LogUtils.logError(StringDecoder.decryptString(new byte[]{}, 36), new StringBuilder(StringDecoder.decryptString(new byte[]{}, 36)).append(e.getMessage()).toString());
            // A malformed query yields null instead of a partial map
            urlParamsMap = null;
        } finally {
            // Runs on both success and failure, so the scanner is always closed once created.
            if (scanner != null) {
                scanner.close();
            }
        }
        return urlParamsMap;
    }
}
