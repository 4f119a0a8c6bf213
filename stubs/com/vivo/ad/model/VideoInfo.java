/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * An ad's video.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

public class VideoInfo {
    private final JSONObject json;

    public VideoInfo(JSONObject json) {
        this.json = json;
    }
}
