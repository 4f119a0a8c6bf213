/*
 * Builds a launch Intent for a value by filling a URL template from a per-manufacturer rule and
 * aiming it at each configured package in turn, returning the first one an activity can handle.
 * The rule is loaded lazily by the flag checks and kept in a static field that every method reads.
 * It comes from a stored setting, or from a Base64-encoded built-in JSON array when that setting
 * is empty. getOpenIntent relies on hasFlag running before it reads rule, because that call
 * performs the load.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.constants.PluginConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.strings.codec.text.StringDecoder2;
import app.crypto.strings.codec.text.StringDecoder3;

public class DeviceConfig2 {
    private static final String TAG = StringDecoder3.dbHelper(new byte[0], 230);
    /**
     * Stays null when no entry matches this device, so every later flag check parses the config
     * again; a miss is not cached.
     */
    private static volatile DeviceRule rule;

    public static Intent getOpenIntent(Context context, String value, long flag) {
        // hasFlag is checked only after the value test and loads rule, so rule is non-null inside
        // this branch.
        if (!TextUtils.isEmpty(value) && hasFlag(flag)) {
            String[] packages = rule.packages;
            String urlFormat = rule.urlFormat;
            Logger.logWithTag(StringDecoder2.timer(new byte[0], 124), StringDecoder3.dbHelper(new byte[0], 136), new Object[]{packages, urlFormat});
            if (packages != null) {
                for (String pkg : packages) {
                    if (!TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(urlFormat)) {
                        // The value is placed into urlFormat with String.format, so the template's
                        // placeholder decides where it lands in the URI.
                        Intent intent = new Intent(StringDecoder2.timer(new byte[0], 87), Uri.parse(String.format(urlFormat, value)));
                        intent.setPackage(pkg);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Packages are tried in listed order, and an empty package name is
                        // skipped; the first one that resolves wins.
                        Intent resolved = resolveIntent(context, intent);
                        if (resolved != null) {
                            return resolved;
                        }
                    }
                }
                return null;
            }
            return null;
        }
        return null;
    }

    // Returns the intent only if some activity can handle it.
    private static Intent resolveIntent(Context context, Intent intent) {
        return context.getPackageManager().resolveActivity(intent, 65536) == null ? null : intent;
    }

    /**
     * 15 has the bits 1, 2, 4 and 8 set.
     */
    public static long allFlagsMask() {
        return 15L;
    }

    public static boolean hasFlag(long flag) {
        if (flag > 0) {
            if (rule == null) {
                loadRule();
            }
            // A bitwise test, so any shared bit passes: rule flags 6 with flag 2 gives 2, which is
            // true, while flag 8 gives 0, which is false.
            return rule != null && (rule.flags & flag) > 0;
        }
        return false;
    }

    // Picks the first configured rule whose manufacturer list contains this device's manufacturer.
    private static void loadRule() {
        String string = GDTADManager.getInstance().getSM().getString(StringDecoder2.timer(new byte[0], 106));
        if (TextUtils.isEmpty(string)) {
            byte[] decode = Base64.decode(StringDecoder2.timer(new byte[0], 221), Base64.DEFAULT);
            if (decode != null) {
                string = new String(decode, PluginConstants.CHARSET);
            }
        }
        // A parse failure is only logged, and rule keeps its previous value.
        try {
            JSONArray array = new JSONArray(string);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    DeviceRule deviceRule = new DeviceRule();
                    deviceRule.manufacturers = object.optString(StringDecoder3.dbHelper(new byte[0], 163));
                    String packageList = object.optString(StringDecoder3.dbHelper(new byte[0], 236));
                    if (packageList != null) {
                        deviceRule.packages = packageList.split(StringDecoder2.timer(new byte[0], 102));
                    }
                    // If the key is absent, the second argument is used as the default template.
                    deviceRule.urlFormat = object.optString(StringDecoder2.timer(new byte[0], 17), StringDecoder3.dbHelper(new byte[0], 203));
                    deviceRule.flags = object.optLong(StringDecoder2.timer(new byte[0], 173));
                    // Entries whose manufacturer list is empty are skipped. The first entry naming
                    // this device ends the scan, so later entries are never read.
                    if (!TextUtils.isEmpty(deviceRule.manufacturers)) {
                        String[] names = deviceRule.manufacturers.split(StringDecoder2.timer(new byte[0], 12));
                        if (names.length > 0) {
                            for (String name : names) {
                                // The match is case-insensitive against Build.MANUFACTURER.
                                if (!TextUtils.isEmpty(name) && name.equalsIgnoreCase(Build.MANUFACTURER)) {
                                    rule = deviceRule;
                                    return;
                                }
                            }
                        } else {
                            continue;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Logger.logMessage(TAG, e.getMessage());
        }
    }

    public static boolean isFlagsExactly4() {
        return hasExactFlags(4L);
    }

    public static boolean isFlagsExactly8() {
        return hasExactFlags(8L);
    }

    /**
     * Uses equality, not a bit test: rule flags 12 make isFlagsExactly4 false even though
     * hasFlag(4) is true.
     */
    private static boolean hasExactFlags(long flags) {
        if (flags > 0) {
            if (rule == null) {
                loadRule();
            }
            return rule != null && rule.flags == flags;
        }
        return false;
    }

    public static class DeviceRule {
        public String manufacturers;
        public String[] packages;
        public String urlFormat;
        public long flags;

        /**
         * The private constructor means rules are only created by loadRule.
         */
        private DeviceRule() {
        }
    }
}
