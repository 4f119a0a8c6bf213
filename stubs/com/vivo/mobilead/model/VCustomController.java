/* Stand-in for a class of the vendor ad SDK's public API (the SDK is not in the tree; the ad service is not here). What the app lets the SDK read; each answer is yes unless the app says otherwise. */
package com.vivo.mobilead.model;

public abstract class VCustomController {
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isCanUseApplist() {
        return true;
    }

    public boolean isCanUseImsi() {
        return true;
    }

    public boolean isCanPersonalRecommend() {
        return true;
    }

    /** The location the app lets the SDK use; none unless the app gives one. */
    public VLocation getLocation() {
        return null;
    }

    public String getImei() {
        return null;
    }
}
