/* Stand-in for the second ad SDK's report subject of a placement (not rebuilt): keeps what the caller sets. */
package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.placement.AdType;

import org.json.JSONObject;

public class ReportParams extends ReportInfo {
    private String posId;
    private AdType adType;
    private String adId;
    private JSONObject adData;

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdData(JSONObject adData) {
        this.adData = adData;
    }

    @Override
    public String toString() {
        return "ReportParams{" + posId + ", " + adType + ", " + adId + "}";
    }
}
