/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The base of the ad's app info: an event record read from the ad's JSON.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

public class SystemInfo extends EventRecord {

    public SystemInfo(JSONObject json) {
        super(json);
    }

    protected String describeBase() {
        return super.toString();
    }
}
