/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The SDK's settings that its requests carry: the media's ids and keys, the client's identity and
 * the network timeouts. The config server that would fill them is part of the ad service.
 */
package com.vivo.mobilead.util;

public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private static final String SDK_VERSION_NAME = "1.0";

    private String appId = "";
    private String appKey = "";
    private String appSecret = "";
    private String adUnitId = "";
    private String channel = "";
    private String token = "";
    private String region = "";
    private String carrierCode = "";
    private int connectTimeout = 10000;
    private int readTimeout = 10000;
    private long cacheExpiry;
    private boolean enabled = true;
    private boolean oaidEnabled = true;
    private boolean externalCacheEnabled;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getChannel() {
        return channel;
    }

    public String getToken() {
        return token;
    }

    public String getRegion() {
        return region;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public String getSdkVersionName() {
        return SDK_VERSION_NAME;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public long getCacheExpiry() {
        return cacheExpiry;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isOaidEnabled() {
        return oaidEnabled;
    }

    public boolean isExternalCacheEnabled() {
        return externalCacheEnabled;
    }
}
