/*
 * Stand-in for the billing SDK's app and device checks (not in the first commit): versions come from the package
 * manager (-1 for an app that isn't installed, as the store app isn't); this build is a plain one on a plain ROM.
 */
package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

public final class AppInfo2 {
    private AppInfo2() {}

    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = context == null ? null : packageInfo(context, packageName);
        return info == null ? -1 : info.versionCode;
    }

    public static int getIntValue(Context context, String packageName) {
        return getVersionCode(context, packageName);
    }

    public static int getIntProperty(Context context, String packageName) {
        return getVersionCode(context, packageName);
    }

    public static int getSdkVersion(Context context, String packageName) {
        return getVersionCode(context, packageName);
    }

    /** The times a counter named key has run, kept in the app's preferences. */
    public static int getElapsedTime(Context context, String key) {
        return context.getSharedPreferences("union_counters", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static String getSdkVersion(Context context) {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        return info == null ? "" : info.versionName;
    }

    public static String getPackageName(Activity activity) {
        return activity.getPackageName();
    }

    public static String getAppId(Context context) {
        return getMetaValue(context, "APP_ID");
    }

    public static String getMetaValue(Context context, String key) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = meta == null ? null : meta.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "none" : info.getTypeName();
    }

    public static String getCurrentProcessName(Context context) {
        return Application.getProcessName();
    }

    public static boolean isActivityVisible(Activity activity) {
        return !activity.isFinishing() && activity.hasWindowFocus();
    }

    public static boolean isBlank(String value, boolean trim) {
        return value == null || (trim ? value.trim().isEmpty() : value.isEmpty());
    }

    public static boolean isGlobalBuild() {
        return false;
    }

    public static boolean isSupportedRom() {
        return false;
    }

    public static boolean isSupported() {
        return false;
    }

    public static boolean isDirectMode() {
        return false;
    }

    public static boolean isAvailable() {
        return false;
    }

    /** Closes the game's page and ends the game. */
    public static void exit(Activity activity, String reason) {
        Log.i("AppInfo2", "exit " + reason);
        activity.finish();
        killGame();
    }

    public static void killGame() {
        Process.killProcess(Process.myPid());
    }
}
