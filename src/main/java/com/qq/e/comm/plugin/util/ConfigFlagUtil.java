/*
 * Builds a request URL whose scheme, host and port pieces are each picked by comparing a single
 * random percentage against thresholds read from the settings manager, then appends a formatted
 * query. It also tests single '1' flag characters at fixed positions in a key string.
 */
package com.qq.e.comm.plugin.util;

import android.annotation.SuppressLint;

import com.qq.e.comm.managers.GDTADManager;

import java.util.Random;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

@SuppressLint("DefaultLocale")
public class ConfigFlagUtil {
    /**
     * Seeded once with the load time and shared by every call to buildRandomUrl.
     */
    private static final Random random = new Random(System.currentTimeMillis());

    private static int getSettingInt(String key, int defaultValue) {
        return GDTADManager.getInstance().getSM().getInteger(key, defaultValue);
    }

    public static String buildRandomUrl(String path, String appId, String suffix) {
        String query = String.format(StringDecoder.decode(new byte[]{}, 216), appId, path, System.currentTimeMillis(), suffix);
        // One draw in 0..99 decides all three choices, so with default thresholds 1, 1 and 100 a
        // draw of 0 takes the first scheme, host and port, while a draw of 50 takes the second
        // scheme and host but still the first port.
        int pct = (int) (random.nextDouble() * 100);
        String scheme = pct < getSettingInt(StringDecryptor.decryptString(new byte[]{}, 251), 1)
            ? StringDecoder.decode(new byte[]{}, 102)
            : StringDecoder.decode(new byte[]{}, 157);
        String host = pct < getSettingInt(StringDecoder.decode(new byte[]{}, 41), 1)
            ? StringDecryptor.decryptString(new byte[]{}, 112)
            : StringDecoder.decode(new byte[]{}, 84);
        String port = pct < getSettingInt(StringDecoder.decode(new byte[]{}, 29), 100)
            ? StringDecoder.decode(new byte[]{}, 58)
            : StringDecoder.decode(new byte[]{}, 3);
        // Pieces are joined with no separators, so any separators must already be inside the
        // decoded strings.
        return scheme + host + port + query;
    }

    public static boolean isThirdCharFlagSet(String key) {
        // Needs at least four characters, so a three-character key returns false even when its
        // third character is '1'; null also returns false.
        return key != null && key.length() > 3 && key.charAt(2) == '1';
    }

    public static boolean isSecondCharFlagSet(String key) {
        return key != null && key.length() > 3 && key.charAt(1) == '1';
    }
}
