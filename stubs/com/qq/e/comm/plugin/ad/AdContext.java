/* Stand-in for the second ad SDK's ad context (its ad core is not rebuilt): a placement's identity. */
package com.qq.e.comm.plugin.ad;

public class AdContext {
    public String getAppId() {
        return null;
    }

    public String getPlacementId() {
        return null;
    }

    public String getPositionId() {
        return null;
    }

    public int getAdPlacementType() {
        return 0;
    }

    public int getAdType() {
        return 0;
    }

    public int getMode() {
        return 0;
    }

    public boolean hasDisplayOption() {
        return false;
    }
}
