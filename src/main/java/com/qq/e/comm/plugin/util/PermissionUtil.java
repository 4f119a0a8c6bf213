/*
 * Reports whether the calling process or this one holds one fixed permission, by comparing the
 * context's check result with PERMISSION_GRANTED.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;

import app.crypto.strings.StringDecoder;

public class PermissionUtil {

    public static boolean hasCallingPermission(Context context) {
        return context.checkCallingOrSelfPermission(StringDecoder.decode(new byte[]{}, 205)) == PackageManager.PERMISSION_GRANTED;

    }
}
