/*
 * Holds a key, label, value and hint, four strings read from a JSONObject in the constructor and
 * returned unchanged by getters, with no way to change them afterwards.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import app.core.crypto.strings.decode.StringDecoder2;
import app.core.crypto.strings.decode.StringDecoder3;

public class KeyValueItem implements Serializable {

    private String key;
    private String label;
    private String value;
    private String hint;

    /**
     * Each string is looked up under its own decoded key, and the four reads are independent, so
     * their order does not matter.
     */
    public KeyValueItem(JSONObject json) {
        key = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 7), json);
        label = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 242), json);
        value = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 3), json);
        hint = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 5), json);
    }

    public String getValue() {
        return value;
    }

    public String getHint() {
        return hint;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }
}
