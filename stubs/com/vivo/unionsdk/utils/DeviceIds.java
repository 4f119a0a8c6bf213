/* Stand-in for the billing SDK's device ids (not in the first commit): the phone's own ids aren't readable here. */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.provider.Settings;

public final class DeviceIds {
    private DeviceIds() {}

    public static String getImei() {
        return "";
    }

    public static String getOaid() {
        return "";
    }

    public static String getDeviceId() {
        return "";
    }

    public static String getSerial(Context context) {
        return "";
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The ids that the app can read, joined. */
    public static String get(Context context) {
        return getAndroidId(context);
    }

    public static String fromContext(Context context) {
        return get(context);
    }

    public static String fromSystem() {
        return getDeviceId();
    }

    public static MiitHelper.MiitInfo getMiitInfo(Context context) {
        return null;
    }
}
