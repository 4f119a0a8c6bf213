/* Stand-in for another ad network's SDK, which the vendor ad SDK checks for: it isn't in this app. */
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {}

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static final class TTAdManager {
        /** No such SDK here: no version. */
        public String getSDKVersion() {
            return "";
        }
    }
}
