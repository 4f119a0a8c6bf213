/* Stand-in for the second ad SDK's ad kinds (its ad core is not rebuilt): each with its value. */
package com.qq.e.comm.plugin.ad;

public enum AdType {
    SPLASH(1), NATIVEUNIFIEDAD(2), EXPRESS2(3), REWARDVIDEOAD(4), REWARDVIDEOAD2(5), INTERSTITIAL3_FULL(6),
    UNIFIED_INTERSTITIAL(7), UNIFIED_INTERSTITIAL_FULLSCREEN(8);

    private final int value;

    AdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
