/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Facts about the device.
 */
package com.vivo.ic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public final class SystemUtils {
    private SystemUtils() {}

    public static boolean isVivoPhone() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String getProductName() {
        return Build.PRODUCT;
    }

    /** The device id, or "" without the permission. */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        try {
            TelephonyManager manager = context.getSystemService(TelephonyManager.class);
            String id = manager == null ? null : manager.getImei();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }
}
