/* Stand-in for another ad network's SDK, which the vendor ad SDK checks for: it isn't in this app. */
package com.kwad.sdk.api;

public final class KsAdSDK {
    private KsAdSDK() {}

    /** No such SDK here: no version. */
    public static String getSDKVersion() {
        return "";
    }
}
