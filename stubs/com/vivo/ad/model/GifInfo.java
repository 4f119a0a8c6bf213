/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * An ad's animated image: an event record read from the ad's JSON.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

public class GifInfo extends EventRecord {

    public GifInfo(JSONObject json) {
        super(json);
    }
}
