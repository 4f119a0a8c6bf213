/* Stand-in for the second ad SDK's interstitial switch (its ads are not rebuilt): off. */
package com.qq.e.comm.plugin.intersitial3;

public final class InterstitialHelper {
    private InterstitialHelper() {}

    public static boolean isEnabled(String placementId) {
        return false;
    }
}
