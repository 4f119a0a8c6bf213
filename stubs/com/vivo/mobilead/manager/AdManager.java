/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). Keeps the ad config that the last config answer carried. */
package com.vivo.mobilead.manager;

import com.vivo.mobilead.model.AdInfo;

import org.json.JSONObject;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private AdInfo adInfo;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Reads the config answer's data and keeps it as the current config; null without data. */
    public AdInfo parseAdInfo(JSONObject data) {
        adInfo = data == null ? null : new AdInfo(data);
        return adInfo;
    }

    /** The current config, or null before one is kept. */
    public AdInfo getAdInfo() {
        return adInfo;
    }

    /** The current config as its JSON text, or "" before one is kept. */
    public String getInfo() {
        return adInfo == null ? "" : adInfo.toString();
    }
}
