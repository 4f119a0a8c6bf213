/*
 * Static manifest checks that throw IllegalStateException. An activity must resolve within the
 * app's own package, and each name in PermissionList.requiredPermissions must be among the
 * permissions the app requests. Whether a permission is granted at runtime is only logged, never
 * enforced.
 */
package com.vivo.mobilead.util.manifest;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import com.vivo.mobilead.util.LogHelper;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

public class ManifestUtils {

    private static String tag = "CheckManifestUtils";

    /**
     * An explicit Intent for a component in this package resolves to null when the activity is not
     * declared in the manifest.
     */
    public static boolean checkActivity(Context context, String activity) {
        Intent intent = new Intent();
        PackageManager pm = context.getPackageManager();
        ComponentName comp = new ComponentName(context.getPackageName(), activity);
        intent.setComponent(comp);
        ResolveInfo resolveInfo = pm.resolveActivity(intent, 0);
        if (resolveInfo == null) {
            Log.i(tag, activity + StringDecoder2.timer(new byte[]{}, 10));
            throw new IllegalStateException(StringDecoder2.timer(new byte[]{}, 84) + activity + StringDecoder3.decode(new byte[]{}, 59));
        } else {
            return true;
        }
    }


    /**
     * 检查与广告SDK相关的权限
     */
    public static void checkPermissions(Context context) {
        PackageManager pm = context.getPackageManager();
        String pkName = context.getPackageName();
        // Stops at the first permission the manifest does not request.
        for (String permission : PermissionList.requiredPermissions) {
            if (!hasPermission(permission, context)) {
                LogHelper.logDebug(tag, StringDecoder3.decode(new byte[]{}, 20));
                throw new IllegalStateException(StringDecoder3.decode(new byte[]{}, 243) + permission + StringDecoder2.timer(new byte[]{}, 26));
            }

            // On API 23 and above, a declared but denied permission only produces a debug log.
            if (Build.VERSION.SDK_INT >= 23) {
                //6.0以上版本动态权限检查
                int result = pm.checkPermission(permission, pkName);

                if (result == PackageManager.PERMISSION_DENIED) {
                    //没有这个权限
                    LogHelper.logDebug(tag, StringDecoder2.timer(new byte[]{}, 20) + permission);
                }
            }
        }
    }

    /*
     * 检查权限
     */
    public static boolean hasPermission(String permission, Context context) {
        // Matches by exact string against the requested permissions; a null list when none are
        // declared, or a failed package lookup, gives false.
        try {
            String[] requestPermissions = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requestPermissions != null) {
                for (String p : requestPermissions) {
                    if (p.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
