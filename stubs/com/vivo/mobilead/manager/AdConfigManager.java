/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The ad config that the last config answer set: its expiry, close delay and exposure offset.
 */
package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private long expireTime = -1L;
    private int closeDelay;
    private int exposureOffset;
    private long lastCheckTime;
    private String mediaId = "";
    private int reportFlags = -1;

    /** The SDK's stored settings. */
    public static SharedPreferences getPreferences() {
        return SdkManager.getInstance().getContext().getSharedPreferences("ad_sdk_settings", Context.MODE_PRIVATE);
    }

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setCloseDelay(int closeDelay) {
        this.closeDelay = closeDelay;
    }

    public void handleExposure(int exposureOffset) {
        this.exposureOffset = exposureOffset;
    }

    /** Whether the config is in force: it has no expiry, or the expiry is still ahead. */
    public boolean isEnabled() {
        return expireTime < 0 || System.currentTimeMillis() < expireTime;
    }

    public void setLastCheckTime(long lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    public long getLastCheckTime() {
        return lastCheckTime;
    }

    /** Which of the SDK's own reports are on, a bit each; the config server that sets them is part of the ad service, so all are on. */
    public int getReportFlags() {
        return reportFlags;
    }

    public String getMediaId() {
        return mediaId;
    }
}
