/*
 * Reports which of a configured set of apps are installed. A stored setting holds entries pairing
 * an integer id with a package name; these are parsed into a map, each package is checked, and the
 * ids of installed ones are joined into one string. The result is cached together with the setting
 * string it came from, so the checks rerun only when the setting changes. Any exception gives an
 * empty string.
 */
package com.qq.e.comm.plugin.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.codec.text.StringDecoder2;
import app.crypto.strings.codec.text.StringDecoder3;

public class InstalledAppResolver {
    /**
     * Set before cachedConfig and read without a lock, so concurrent callers may each recompute.
     */
    private static volatile String cachedResult;
    private static volatile String cachedConfig;

    // Returns the ids of configured apps that are installed; cached per config value.
    public static String getInstalledAppIds() {
        try {
            Context appContext = GDTADManager.getInstance().getAppContext();
            String value = GDTADManager.getInstance().getSM().getString(StringDecoder3.dbHelper(new byte[0], 126));
            if (StringUtil.isEmpty(value)) {
                return "";
            }
            if (cachedConfig == null || !cachedConfig.equals(value)) {
                // A null context returns without caching, so the next call tries again.
                if (appContext == null || StringUtil.isEmpty(value)) {
                    return "";
                }
                String result = cachedResult = buildInstalledIds(appContext, parseIdMap(value.split(StringDecoder3.dbHelper(new byte[0], 183))));
                cachedConfig = value;
                return result;
            }
            Logger.logFormat(StringDecoder2.timer(new byte[0], 238), new Object[0]);
            return cachedResult;
        } catch (Throwable th) {
            return "";
        }
    }

    private static String buildInstalledIds(Context context, Map<Integer, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            if (com.qq.e.comm.plugin.apkmanager.ApkUtils.PackageChecker.isAppInstalled(context, entry.getValue())) {
                // Entries come from a HashMap, so the order of the ids is unspecified.
                sb.append(StringDecoder3.dbHelper(new byte[0], 55)).append(entry.getKey());
            }
        }
        // The first character is dropped, so the joined list does not start with the prefix added
        // before the first id.
        return sb.length() > 1 ? sb.substring(1) : "";
    }

    @SuppressLint({"UseSparseArrays"})
    private static Map<Integer, String> parseIdMap(String[] entries) {
        String[] parts;
        Map<Integer, String> map = new HashMap<>();
        for (String entry : entries) {
            // An entry must split into exactly two parts. A non-numeric id is skipped silently,
            // and a duplicate id keeps the last package.
            if (!StringUtil.isEmpty(entry) && (parts = entry.split(StringDecoder3.dbHelper(new byte[0], 133))).length == 2) {
                try {
                    map.put(Integer.parseInt(parts[0]), parts[1]);
                } catch (Throwable th) {
                }
            }
        }
        return map;
    }
}
