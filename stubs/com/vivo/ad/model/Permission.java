/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * A permission that an ad's app asks for.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

public class Permission {
    private final JSONObject json;

    public Permission(JSONObject json) {
        this.json = json;
    }
}
