/*
 * Produces a request signature by joining the upper-cased HTTP method, the URL path and a
 * canonical query string with carriage-return separators, then hex-digesting the result through
 * DigestUtil. The canonical query URL-encodes each non-empty value, sorts the entries by key and
 * joins them as key/value pairs with a fixed suffix at the end.
 */
package com.vivo.mobilead.network;

import android.text.TextUtils;

import com.vivo.mobilead.util.LogHelper;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class RequestSigner {

    // Hashes the upper-cased method, the URL path and the sorted, encoded parameters.
    public static String sign(final String httpMethod, final String url, final Map<String, String> queryParams) throws Exception {
        // A malformed URL makes this constructor throw before anything is logged or hashed.
        URL urlObj = new URL(url);
        // This prefixed path is only logged; the signed content uses urlObj.getPath() on its own.
        String path = StringDecryptor.decode(new byte[]{}, 179) + urlObj.getPath();
        LogHelper.logInfo(StringDecoder.decode(new byte[]{}, 87), path);
        // Upper-casing makes "get" and "GET" produce the same signature.
        String upperMethod = httpMethod.toUpperCase();
        String separator = "\r";
        String urlPath = urlObj.getPath();
        String query = buildSortedQuery(queryParams);
        String content = upperMethod + separator + urlPath + separator + query;
        return DigestUtil.digestHex(content);
    }

    /**
     * The TreeMap makes the result independent of the input order: {b=2, a=1} and {a=1, b=2} both
     * emit a's pair before b's.
     */
    private static String buildSortedQuery(Map<String, String> params) throws Exception {
        SortedMap<String, String> sorted = new TreeMap<>();
        StringBuilder sb = new StringBuilder();
        try {
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                // Null or empty values are stored without encoding, and a null params map fails at
                // entrySet().
                String value = (TextUtils.isEmpty(entry.getValue())) ? entry.getValue() : URLEncoder.encode(entry.getValue(), StringDecryptor.decode(new byte[]{}, 181));
                sorted.put(entry.getKey(), value);
            }

            for (Map.Entry<String, String> entry : sorted.entrySet()){
                // The pair separator is written only between pairs, never before the first one.
                if (sb.length() > 0){
                    sb.append(StringDecryptor.decode(new byte[]{}, 217));
                }
                sb.append(entry.getKey());
                sb.append(StringDecryptor.decode(new byte[]{}, 216));
                sb.append(entry.getValue());
            }
            // The suffix is appended even when params is empty, so the query part is never empty.
            sb.append(StringDecryptor.decode(new byte[]{}, 224)).append(StringDecoder.decode(new byte[]{}, 16)).append(StringDecoder.decode(new byte[]{}, 105)).append(StringDecoder.decode(new byte[]{}, 43));
        } catch (UnsupportedEncodingException e){
            // An unsupported charset is rethrown as a plain checked Exception, which matches the
            // method's throws clause.
            throw new Exception(e);
        }

        return sb.toString();
    }
}
