/*
 * Small queries about the host app: the size of its APK file, whether it is the default handler
 * for one intent, and whether it carries the system flag. Each returns 0 or false for a null
 * context.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.io.File;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class PackageUtil {
    public static long getApkSize(Context context) {
        Context applicationContext;
        long length = 0;
        if (context != null) {
            try {
                applicationContext = context.getApplicationContext();
                // File.length gives 0 for a path that does not exist. Any exception is logged and
                // also leaves the result at 0.
                length = new File(applicationContext.getPackageManager().getApplicationInfo(context.getPackageName(), 0).sourceDir).length();
            } catch (Exception e) {
                Logger.d(StringDecryptor.decryptString(new byte[] {}, 171) + e.getMessage(), new Object[0]);
            }
        }
        return length;
    }

    public static boolean isDefaultLauncher(Context context) {
        ActivityInfo activityInfo;
        if (context == null) {
            return false;
        }
        String packageName = context.getApplicationInfo().packageName;
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // The intent's action and category come from StringDecryptor and StringDecoder.
        Intent intent = new Intent(StringDecryptor.decryptString(new byte[] {}, 242));
        intent.addCategory(StringDecoder.decodeString(new byte[] {}, 222));
        ResolveInfo resolveActivity = context.getPackageManager().resolveActivity(intent, 0);
        // True only when the activity that resolveActivity picks for this intent belongs to this
        // app's own package.
        return (resolveActivity == null || (activityInfo = resolveActivity.activityInfo) == null || !packageName.equals(activityInfo.packageName)) ? false : true;
    }

    public static boolean isSystemApp(Context context) {
        // True only when the FLAG_SYSTEM bit is set in the app's flags.
        return (context == null || (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) == 0) ? false : true;
    }
}
