/* Stand-in for the second ad SDK's placement kinds (its ad core is not rebuilt): each with its code. */
package com.qq.e.comm.plugin.placement;

public enum AdType {
    SPLASH(1), NATIVEUNIFIEDAD(2), EXPRESS2(3), REWARDVIDEOAD(4), REWARDVIDEOAD2(5), INTERSTITIAL3_FULL(6);

    private final int code;

    AdType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
