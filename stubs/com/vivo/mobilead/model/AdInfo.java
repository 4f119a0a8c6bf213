/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The ad config that the config server answers, as its parser reads it. */
package com.vivo.mobilead.model;

import org.json.JSONObject;

public class AdInfo {
    private final JSONObject data;

    public AdInfo(JSONObject data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
