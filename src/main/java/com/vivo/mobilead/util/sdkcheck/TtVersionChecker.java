/*
 * Asks the bundled ad SDK's ad manager for its version and checks it for exact, case-sensitive
 * equality with one fixed decoded string.
 */
package com.vivo.mobilead.util.sdkcheck;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.crypto.strings.StringDecoder;

public class TtVersionChecker {
    public static boolean checkVersion() {
        String sdkVersion = TTAdSdk.getAdManager().getSDKVersion();
        return StringDecoder.decode(new byte[]{}, 165).equals(sdkVersion);
    }
}
