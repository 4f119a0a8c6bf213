/*
 * sign joins the non-empty parameters in key order, appends the key's hash and hashes the whole;
 * md5 yields lowercase hex.
 */
package app.hook.activity;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/** Signs pay parameters: the MD5 of the non-empty parameters in key order, then the key's MD5. */
public final class SignUtils {
    private SignUtils() {}

    public static String sign(Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        // The TreeMap copy sorts keys by natural order, so the same parameters give the same text
        // whatever map the caller passes.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                // Example: {b=2, a=1, c=""} gives "a=1&b=2&", as the empty c is skipped.
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        text.append(md5(key == null ? "" : key));
        return md5(text.toString());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros, so each byte gives two chars and the digest 32.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
