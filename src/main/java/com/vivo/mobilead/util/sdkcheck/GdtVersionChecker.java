/*
 * Reports whether the version string from the bundled ad SDK's status class exactly equals one
 * fixed decoded string; a null version gives false.
 */
package com.vivo.mobilead.util.sdkcheck;

import com.qq.e.comm.managers.status.SDKStatus;

import app.crypto.strings.StringDecoder;

public class GdtVersionChecker {
    public static boolean checkVersion() {
        String sdkVersion = SDKStatus.getSDKVersion();
        return StringDecoder.decode(new byte[]{}, 39).equals(sdkVersion);
    }
}
