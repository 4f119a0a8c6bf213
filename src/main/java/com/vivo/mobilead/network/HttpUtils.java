/*
 * Static helpers that build, parse and sign HTTP request URLs: they split query strings into
 * parameter maps, append encoded parameters, fill placeholders in a URL with runtime values, and
 * compute signatures through RequestSigner over a URL and its parameter map. tryFixSign and
 * combineAndSign both start from parseQuery and hand the resulting map to RequestSigner;
 * tryFixSign then appends the signature with appendParam, which URL-encodes through urlEncode.
 * Other helpers collapse multi-valued header maps, read a stream fully into bytes, install a
 * default TLS socket factory and serialize string maps to JSON. Every string constant is decrypted
 * at the moment it is used, and many methods catch failures and return a fallback value instead of
 * throwing.
 */
package com.vivo.mobilead.network;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.DisplaySize;
import com.vivo.mobilead.util.ConfigManager;
import com.vivo.mobilead.util.LogHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class HttpUtils extends BaseHttp {
    /**
     * Keeps the first value of each list and skips a null key; a null or empty input gives an
     * empty map. For example {Set-Cookie=[a, b], null=[x]} becomes {Set-Cookie=a}.
     */
    public static Map<String, String> toMap(Map<String, List<String>> map) {
        Map<String, String> result = new HashMap<>();
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                if (entry.getKey() != null) {
                    result.put(entry.getKey(), entry.getValue().get(0));
                }
            }
        }
        return result;
    }

    /**
     * Encodes the platform-default bytes of str as Base64 with no line breaks, then builds the
     * result with a decrypted charset name. On any exception the error is logged and the original
     * str is returned unencoded, so callers cannot rely on getting Base64 back.
     */
    public static String base64Encode(String str) {
        String encodeStr = str;
        try {
            byte[] bytes = str.getBytes();
            byte[] encode = Base64.encode(bytes, Base64.NO_WRAP);
            encodeStr = new String(encode, StringDecryptor.decryptString(new byte[]{}, 7));
        } catch (Exception e) {
            LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 63), StringDecryptor.decryptString(new byte[]{}, 164), e);
        }
        return encodeStr;
    }

    /**
     * URL-encodes str using a decrypted encoding name; if encoding throws, the error is logged and
     * the input comes back unchanged.
     */
    public static String urlEncode(String str) {
        String encodeStr = str;
        try {
            encodeStr = URLEncoder.encode(str, StringDecryptor.decryptString(new byte[]{}, 97));
        } catch (Exception e) {
            LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 239), StringDecryptor.decryptString(new byte[]{}, 80), e);
        }
        return encodeStr;
    }

    /**
     * Signs the URL's decoded query parameters and appends the signature to the URL as a further
     * parameter. If signing or appending throws, the untouched url is returned, so the result may
     * carry no signature.
     */
    public static String tryFixSign(String url) {
        HashMap<String, String> params = parseQuery(url, true);
        String sign = "";
        try {
            sign = RequestSigner.sign(StringDecoder.decryptString(new byte[]{}, 156), url, params);
            LogHelper.logInfo(StringDecryptor.decryptString(new byte[]{}, 23), StringDecoder.decryptString(new byte[]{}, 130) + sign);
            return appendParam(url, StringDecryptor.decryptString(new byte[]{}, 145), sign);
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }

    /**
     * Reads one header chosen by a decrypted name, splits it on a decrypted regex and scans the
     * parts from index 1 on, so the first part is skipped. Each trimmed part must split into
     * exactly two fields whose first field matches a decrypted constant; its second field is
     * returned. A missing header or no match returns the key argument itself, which acts as a
     * default value rather than a lookup name.
     */
    public static String extractParam(Map<String, String> headers, String key) {

        String headerValue = headers.get(StringDecryptor.decryptString(new byte[]{}, 254));
        if (headerValue != null) {
            String[] parts = headerValue.split(StringDecoder.decryptString(new byte[]{}, 65));
            for (int i = 1; i < parts.length; i++) {
                String[] pair = parts[i].trim().split(StringDecryptor.decryptString(new byte[]{}, 67));
                if (pair.length == 2 && pair[0].equals(StringDecoder.decryptString(new byte[]{}, 26))) {
                    return pair[1];
                }
            }
        }
        return key;
    }

    /**
     * Copies the stream in 8192-byte chunks until read returns -1; an empty stream gives a
     * zero-length array. The stream is not closed here, so the caller still owns it, and an
     * IOException from read propagates after the finally block flushes the buffer.
     */
    public static byte[] readStream(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            while (true) {
                int length = inputStream.read(buffer, 0, 8192);
                if (length == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, length);
            }
        } finally {
            byteArrayOutputStream.flush();
        }
        if (byteArrayOutputStream.toByteArray() != null) {
            return byteArrayOutputStream.toByteArray();
        }
        return new byte[0];
    }

    /**
     * Initializing the context with null key managers, trust managers and random source makes JSSE
     * use the installed defaults. If creating or initializing the context fails, the error is
     * printed or swallowed and the connection keeps its existing socket factory.
     */
    public static void applySocketFactory(HttpsURLConnection connection) {
        try {
            SSLContext sslContext = SSLContext.getInstance(StringDecoder.decryptString(new byte[]{}, 22));
            sslContext.init(null, null, null);
            connection.setSSLSocketFactory(sslContext.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    /**
     * Each query is decoded only when its own flag is true. Parameters from appendParams are
     * merged over those from url, so on a duplicate key the appended value wins. Unlike
     * tryFixSign, nothing is added to the URL: the signature string itself is returned, or the
     * empty string if signing throws.
     */
    public static String combineAndSign(String url, boolean isThisUrlEncode, String appendParams, boolean isAppendParamsUrlEncode) {
        HashMap<String, String> params = parseQuery(url, isThisUrlEncode);
        HashMap<String, String> appendParamsMap = parseQuery(appendParams, isAppendParamsUrlEncode);
        String sign = "";
        try {
            if (!(params == null || appendParamsMap == null)) {
                params.putAll(appendParamsMap);
            }
            sign = RequestSigner.sign(StringDecryptor.decryptString(new byte[]{}, 95), url, params);
            LogHelper.logInfo(StringDecoder.decryptString(new byte[]{}, 161), StringDecoder.decryptString(new byte[]{}, 223) + sign);
            return sign;
        } catch (Exception e) {
            e.printStackTrace();
            return sign;
        }
    }

    /**
     * The caller's map is changed in place: the signature is computed over params first, then
     * stored into the same map under a decrypted key. If signing throws, params is left as it was.
     */
    public static void addSignatureToParams(String url, Map<String, String> params) {
        try {
            String sign = RequestSigner.sign(StringDecoder.decryptString(new byte[]{}, 20), url, params);
            LogHelper.logInfo(StringDecryptor.decryptString(new byte[]{}, 10), StringDecoder.decryptString(new byte[]{}, 66) + sign);
            params.put(StringDecryptor.decryptString(new byte[]{}, 32), sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The separator is chosen by whether url already contains a decrypted marker, so the first
     * parameter and later ones are joined differently. Only the value is URL-encoded; the key is
     * appended as given.
     */
    public static String appendParam(String url, String key, String value) {

        if (url.contains(StringDecoder.decryptString(new byte[]{}, 52))) {
            return url + StringDecryptor.decryptString(new byte[]{}, 133) + key + StringDecryptor.decryptString(new byte[]{}, 56) + urlEncode(value);
        }
        return url + StringDecoder.decryptString(new byte[]{}, 241) + key + StringDecoder.decryptString(new byte[]{}, 180) + urlEncode(value);
    }

    /**
     * Always returns a new map; a null or empty url yields an empty map without logging anything.
     */
    public static HashMap<String, String> parseQuery(String url, boolean isUrlEncode) {
        HashMap<String, String> paramMap = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return paramMap;
        }
        try {
            // When the marker is present, only the second field of the split is kept as the query;
            // if the split has no second field, the exception is caught and the query becomes
            // empty.
            if (url.contains(StringDecryptor.decryptString(new byte[]{}, 84))) {
                url = url.split(StringDecryptor.decryptString(new byte[]{}, 184))[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
            url = "";
        }
        // If the remaining query lacks the decrypted marker, nothing is parsed, an error is logged
        // and the empty map is returned.
        if (!TextUtils.isEmpty(url) && url.contains(StringDecoder.decryptString(new byte[]{}, 73))) {
            String[] paramSplit = url.split(StringDecryptor.decryptString(new byte[]{}, 21));
            for (String tmp : paramSplit) {
                String[] tmpSplit = tmp.split(StringDecryptor.decryptString(new byte[]{}, 143));
                // A field that splits into a name and value is stored under its name, decoded when
                // isUrlEncode is set, and a failed decode keeps the raw value. A repeated name
                // keeps its last value because HashMap.put overwrites.
                if (tmpSplit.length > 1) {
                    if (TextUtils.isEmpty(tmpSplit[1])) {
                        tmpSplit[1] = "";
                    }
                    String value = tmpSplit[1];
                    if (isUrlEncode) {
                        try {
                            value = URLDecoder.decode(value, StringDecryptor.decryptString(new byte[]{(byte) 97, (byte) 68, (byte) 120, (byte) 54, (byte) 86, (byte) 50, (byte) 56, (byte) 61, (byte) 10}, 61));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    paramMap.put(tmpSplit[0], value);
                } else if (tmpSplit.length == 1) {
                    paramMap.put(tmpSplit[0], "");
                }
            }
        } else {
            LogHelper.logError(StringDecoder.decryptString(new byte[]{}, 245), StringDecoder.decryptString(new byte[]{}, 138));
        }
        return paramMap;
    }

    /**
     * Each placeholder is replaced only when the URL contains its decrypted marker, and the
     * rewritten URL is returned. String.replace swaps every occurrence, so a placeholder used
     * twice gets the same value both times.
     */
    public static String replaceMacros(String url, long timestamp, int requestSource, float x, float y, float cx, float cy, float dx, float dy, float rx, float ry, DisplaySize size, int adStyle, String adStyleName, String apiVersion, String os, String networkType, String aid) {
        // The style, style name, API version, OS and network type placeholders are filled only
        // when adStyle is 2; for any other style they stay in the URL unchanged.
        if (adStyle == 2) {
            if (url.contains(StringDecoder.decryptString(new byte[]{}, 64))) {
                url = url.replace(StringDecoder.decryptString(new byte[]{}, 34), urlEncode(String.valueOf(adStyle)));
            }
            if (url.contains(StringDecoder.decryptString(new byte[]{}, 50))) {
                url = url.replace(StringDecoder.decryptString(new byte[]{}, 121), urlEncode(adStyleName));
            }
            if (url.contains(StringDecryptor.decryptString(new byte[]{}, 237))) {
                url = url.replace(StringDecoder.decryptString(new byte[]{}, 111), urlEncode(apiVersion));
            }
            if (url.contains(StringDecoder.decryptString(new byte[]{}, 80))) {
                url = url.replace(StringDecryptor.decryptString(new byte[]{}, 151), urlEncode(os));
            }
            if (url.contains(StringDecryptor.decryptString(new byte[]{}, 232))) {
                url = url.replace(StringDecryptor.decryptString(new byte[]{}, 72), urlEncode(networkType));
            }
        }
        // Timestamp and request source are URL-encoded, but the app id from ConfigManager and the
        // coordinate floats are inserted raw. A float prints through String.valueOf, so 12.5f
        // becomes 12.5 and 3f becomes 3.0.
        if (url.contains(StringDecoder.decryptString(new byte[]{}, 60))) {
            url = url.replace(StringDecoder.decryptString(new byte[]{}, 95), urlEncode(String.valueOf(timestamp)));
        }
        if (url.contains(StringDecoder.decryptString(new byte[]{}, 229))) {
            url = url.replace(StringDecoder.decryptString(new byte[]{}, 82), ConfigManager.getInstance().getAppId());
        }
        if (url.contains(StringDecryptor.decryptString(new byte[]{}, 133))) {
            url = url.replace(StringDecryptor.decryptString(new byte[]{}, 48), urlEncode(String.valueOf(requestSource)));
        }
        if (url.contains(StringDecoder.decryptString(new byte[]{}, 221))) {
            url = url.replace(StringDecoder.decryptString(new byte[]{}, 158), String.valueOf(cx));
        }
        if (url.contains(StringDecryptor.decryptString(new byte[]{}, 132))) {
            url = url.replace(StringDecryptor.decryptString(new byte[]{}, 157), String.valueOf(cy));
        }
        if (url.contains(StringDecryptor.decryptString(new byte[]{}, 91))) {
            url = url.replace(StringDecoder.decryptString(new byte[]{}, 62), String.valueOf(x));
        }
        if (url.contains(StringDecoder.decryptString(new byte[]{}, 3))) {
            url = url.replace(StringDecoder.decryptString(new byte[]{}, 241), String.valueOf(y));
        }
        if (url.contains(StringDecoder.decryptString(new byte[]{}, 81))) {
            url = url.replace(StringDecoder.decryptString(new byte[]{}, 47), String.valueOf(dx));
        }
        if (url.contains(StringDecryptor.decryptString(new byte[]{}, 95))) {
            url = url.replace(StringDecoder.decryptString(new byte[]{}, 176), String.valueOf(dy));
        }
        if (url.contains(StringDecryptor.decryptString(new byte[]{}, 33))) {
            url = url.replace(StringDecoder.decryptString(new byte[]{}, 214), String.valueOf(rx));
        }
        if (url.contains(StringDecoder.decryptString(new byte[]{}, 127))) {
            url = url.replace(StringDecryptor.decryptString(new byte[]{}, 138), String.valueOf(ry));
        }
        // With a DisplaySize, its validity flag, scale, ratio, height and width are written in.
        // With a null size, one placeholder is replaced by the text false and the other size
        // placeholders are left in place.
        if (size != null) {
            if (url.contains(StringDecoder.decryptString(new byte[]{}, 205))) {
                url = url.replace(StringDecoder.decryptString(new byte[]{}, 134), String.valueOf(size.isValid()));
            }
            if (url.contains(StringDecoder.decryptString(new byte[]{}, 2))) {
                url = url.replace(StringDecoder.decryptString(new byte[]{}, 191), String.valueOf(size.getScale()));
            }
            if (url.contains(StringDecoder.decryptString(new byte[]{}, 119))) {
                url = url.replace(StringDecryptor.decryptString(new byte[]{}, 35), String.valueOf(size.getRatio()));
            }
            if (url.contains(StringDecryptor.decryptString(new byte[]{}, 61))) {
                url = url.replace(StringDecoder.decryptString(new byte[]{}, 144), String.valueOf(size.getHeight()));
            }
            if (url.contains(StringDecoder.decryptString(new byte[]{}, 178))) {
                url = url.replace(StringDecoder.decryptString(new byte[]{}, 191), String.valueOf(size.getWidth()));
            }
        } else if (url.contains(StringDecryptor.decryptString(new byte[]{}, 192))) {
            url = url.replace(StringDecoder.decryptString(new byte[]{}, 191), String.valueOf(false));
        }
        // The aid placeholder is filled only when aid is non-empty, and aid is inserted without
        // URL encoding.
        if (url.contains(StringDecoder.decryptString(new byte[]{}, 212)) && !TextUtils.isEmpty(aid)) {
            url = url.replace(StringDecoder.decryptString(new byte[]{}, 113), aid);
        }
        return url;
    }

    /**
     * Only entries whose key and value are both non-empty are added; a null or empty map, or a put
     * that throws, gives the empty string. For example {a=1, b=} gives {"a":"1"}, while a
     * non-empty map whose entries are all skipped gives {} rather than the empty string.
     */
    public static String toJson(HashMap<String, String> map) {
        JSONObject object = new JSONObject();
        if (map != null && map.size() > 0) {
            try {
                Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    String key = next.getKey();
                    String value = next.getValue();
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        try {
                            object.put(key, value);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
                }
            } catch (Exception e) {
            }
            return object.toString();
        }
        return "";
    }

    /** The string's UTF-8 bytes in lower-case hex. */
    public static String toHex(String str) {
        // Formatter adds 256 to a negative byte before printing it, so each byte gives exactly two
        // digits: "A" gives 41 and "é" gives c3a9.
        StringBuilder hex = new StringBuilder();
        for (byte b : str.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    // Returns the given string unchanged.
    public static String passThrough(String str) {
        return str;
    }
}
