/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The card shown when an ad's video ends: a named count, whose count 1 turns the card on.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

public class EndCardInfo extends NamedCount {

    public EndCardInfo(JSONObject json) {
        super(json);
    }

    public int getEnable() {
        return getCount();
    }
}
