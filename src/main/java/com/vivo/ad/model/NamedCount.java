/*
 * Pairs a name with an integer count, both read once from a JSONObject in the constructor and
 * readable afterwards only through the two getters.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import app.core.crypto.strings.decode.StringDecoder2;

public class NamedCount implements Serializable {

    private String name;
    private int count;

    public NamedCount(JSONObject json) {
        name = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 145), json);
        count = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 34), json);
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
