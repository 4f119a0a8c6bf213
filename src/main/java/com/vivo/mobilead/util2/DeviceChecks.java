/*
 * Reports device traits by comparing Build.MANUFACTURER, Build.BRAND and, in one check,
 * Build.DISPLAY with decoded names, ignoring case. Some checks instead test whether a decoded
 * system property is non-empty. Property reads go through getSystemProperty, which calls a static
 * two-String method by reflection; hasSystemProperty, hasSecondarySystemProperty and
 * isBrandGroupSeven build on it. Every check reads fresh values per call and keeps no state.
 */
package com.vivo.mobilead.util2;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

public final class DeviceChecks {
    // Reads a system property through reflection; returns "" when missing or on failure.
    public static String getSystemProperty(String key, String def) {
        // Stays null only if reflection throws or the invoked method returns null; it is then
        // turned into "", so callers never get null.
        String value = null;
        try {
            Class<?> c = Class.forName(StringDecoder3.dbHelper(new byte[]{},210));
            Method get = c.getMethod(StringDecoder2.timer(new byte[]{},172), String.class, String.class);
            // invoke ignores the Class receiver for a static method and forwards key and def as
            // its two arguments.
            value = (String) get.invoke(c, key, def);
        } catch (Exception e) {
            // Failures are only logged through DebugLog, which prints nothing unless enabled.
            DebugLog.log(StringDecoder3.dbHelper(new byte[]{},6) + e);
        }
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * A reflection failure reads as "" and so gives false, the same as an empty property.
     */
    public static boolean hasSystemProperty() {
        String value = getSystemProperty(StringDecoder3.dbHelper(new byte[]{},193), "");
        if (TextUtils.isEmpty(value)) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean hasSecondarySystemProperty() {
        String value = getSystemProperty(StringDecoder2.timer(new byte[]{},64), "");
        if (TextUtils.isEmpty(value)) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Either the manufacturer or the brand matching alone is enough.
     */
    public static boolean isBrandGroupOne() {
        if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.timer(new byte[]{},24)) || Build.BRAND.equalsIgnoreCase(StringDecoder2.timer(new byte[]{},77))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The last brand comparison uses the same decoded argument as one in isBrandGroupNine, so a
     * device with that brand satisfies both.
     */
    public static boolean isBrandGroupTwo() {
        if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder3.dbHelper(new byte[]{},6)) || Build.BRAND.equalsIgnoreCase(StringDecoder2.timer(new byte[]{},105)) || Build.BRAND.equalsIgnoreCase(StringDecoder3.dbHelper(new byte[]{},87))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isBrandGroupThree() {
        if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.timer(new byte[]{},93)) || Build.BRAND.equalsIgnoreCase(StringDecoder3.dbHelper(new byte[]{},207)) || Build.BRAND.equalsIgnoreCase(StringDecoder2.timer(new byte[]{},116))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isDisplayBuildMatch() {
        // A decoded substring anywhere in the uppercased display string also counts, not only
        // exact names.
        if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder3.dbHelper(new byte[]{},65)) || Build.BRAND.equalsIgnoreCase(StringDecoder3.dbHelper(new byte[]{},141)) ||
                Build.DISPLAY.toUpperCase().contains(StringDecoder3.dbHelper(new byte[]{},15))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isBrandGroupFour() {
        if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.timer(new byte[]{},66)) || Build.BRAND.equalsIgnoreCase(StringDecoder2.timer(new byte[]{},161))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isBrandGroupFive() {
        if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.timer(new byte[]{},184)) || Build.BRAND.equalsIgnoreCase(StringDecoder3.dbHelper(new byte[]{},82))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isBrandGroupSix() {
        if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder3.dbHelper(new byte[]{},184)) || Build.BRAND.equalsIgnoreCase(StringDecoder3.dbHelper(new byte[]{},79))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isBrandGroupSeven() {
        // All three fields are compared first. Because of the short-circuit ||, the system
        // property is read only when none of them match.
        boolean manufacturerMatches = Build.MANUFACTURER.equalsIgnoreCase(StringDecoder3.dbHelper(new byte[]{},155));
        boolean brandMatches = Build.BRAND.equalsIgnoreCase(StringDecoder2.timer(new byte[]{},15));
        boolean otherBrandMatches = Build.BRAND.equalsIgnoreCase(StringDecoder3.dbHelper(new byte[]{},159));
        return manufacturerMatches || brandMatches || otherBrandMatches
                || !TextUtils.isEmpty(getSystemProperty(StringDecoder2.timer(new byte[]{},231), ""));
    }

    public static boolean isBrandGroupEight() {
        if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder3.dbHelper(new byte[]{},168)) || Build.BRAND.equalsIgnoreCase(StringDecoder2.timer(new byte[]{},73))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The manufacturer is lowercased, and either a decoded substring anywhere or a decoded prefix
     * counts; an empty manufacturer gives false.
     */
    public static boolean isManufacturerLike() {
        String manufacturer = Build.MANUFACTURER;
        return !TextUtils.isEmpty(manufacturer)
                && (manufacturer.toLowerCase().contains(StringDecoder3.dbHelper(new byte[]{},200))
                || manufacturer.toLowerCase().startsWith(StringDecoder2.timer(new byte[]{},113)));
    }

    public static boolean isBrandGroupNine() {
        if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder3.dbHelper(new byte[]{},23)) || Build.BRAND.equalsIgnoreCase(StringDecoder3.dbHelper(new byte[]{},87))
                || Build.BRAND.equalsIgnoreCase(StringDecoder2.timer(new byte[]{},67))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isBrandGroupTen() {
        if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.timer(new byte[]{},163)) || Build.BRAND.equalsIgnoreCase(StringDecoder2.timer(new byte[]{},196))) {
            return true;
        } else {
            return false;
        }
    }

}
