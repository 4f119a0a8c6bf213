/* Stand-in for the second ad SDK's ad product (its ad core is not rebuilt): a placement and its kind. */
package com.qq.e.comm.plugin.placement;

public class AdProduct {
    private final String posId;
    private final AdType adType;

    public AdProduct(String posId, AdType adType) {
        this.posId = posId;
        this.adType = adType;
    }

    public String getPosId() {
        return posId;
    }

    public AdType getAdType() {
        return adType;
    }
}
