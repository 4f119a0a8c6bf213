/*
 * Holds a tag string and a priority parsed from JSON; a missing priority becomes 0 and is boxed
 * into an Integer.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import app.crypto.core.strings.codec.StringDecoder2;
import app.crypto.core.strings.codec.StringDecoder3;

public class AdTagInfo implements Serializable {
    /**
     * The constructor sets neither public flag, so both start false until other code assigns them.
     */
    public boolean queryMatched;
    private Integer priority;
    private String tag;
    public boolean enabled;

    public AdTagInfo(JSONObject jsonObject) {
        this.priority = JsonParserUtil.getInt(StringDecoder3.dbHelper(new byte[]{}, 13), jsonObject, 0);
        this.tag = JsonParserUtil.getString(StringDecoder2.timer(new byte[]{}, 50), jsonObject);
    }

    public String getTag() {
        return tag;
    }

    public Integer getPriority() {
        return priority;
    }
}
