/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The base of the ad models that are read from an ad's JSON: their title.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

public class SystemInfo {
    private final String title;

    public SystemInfo(JSONObject json) {
        title = json == null ? "" : json.optString("title", "");
    }

    public String getTitle() {
        return title;
    }

    protected String describeBase() {
        return "title=" + title;
    }
}
