/*
 * Returns true only when the bundled ad SDK reports a version exactly equal to one fixed decrypted
 * string; a null version gives false.
 */
package com.vivo.mobilead.util.sdkcheck;

import com.kwad.sdk.api.KsAdSDK;

import app.crypto.strings.StringDecryptor;

public class KsVersionChecker {
    public static boolean checkVersion() {
        String sdkVersion = KsAdSDK.getSDKVersion();
        return StringDecryptor.decryptString(new byte[]{}, 2).equals(sdkVersion);
    }
}
