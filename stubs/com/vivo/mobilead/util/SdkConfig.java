/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The SDK's settings from its init: the media's app id, the request mode (0 online, else test)
 * and the ad types the media bans.
 */
package com.vivo.mobilead.util;

public final class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();

    private String appId = "";
    private int mode;
    private int banType;

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return appId;
    }

    public int getMode() {
        return mode;
    }

    public int getBanType() {
        return banType;
    }
}
