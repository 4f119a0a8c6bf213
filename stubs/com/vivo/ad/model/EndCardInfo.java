/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The card shown when an ad's video ends.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

public class EndCardInfo {
    private final int enable;

    public EndCardInfo(JSONObject json) {
        enable = json.optInt("enable", 0);
    }

    public int getEnable() {
        return enable;
    }
}
