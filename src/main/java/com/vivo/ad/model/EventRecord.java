/*
 * Holds one event record read from a JSONObject: a long timestamp, a count and four string fields.
 * The constructor fills all six fields once. Getters expose five of them, and toString renders all
 * six, quoting the string values except content.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import app.core.crypto.strings.decode.StringDecoder2;
import app.core.crypto.strings.decode.StringDecoder3;

public class EventRecord implements Serializable {

    private long timestamp;
    private String title;
    private String category;
    private String url;
    private int count;
    private String content;

    public EventRecord(JSONObject json) {
        // The timestamp is read with getLong, so values beyond int range keep their full width.
        timestamp = JsonParserUtil.getLong(StringDecoder3.decode(new byte[]{}, 189), json);
        title = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 150), json);
        category = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 9), json);
        url = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 208), json);
        count = JsonParserUtil.getInt(StringDecoder3.decode(new byte[]{}, 61), json);
        content = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 188), json);
    }

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Numbers are appended bare, while title, category and url are wrapped in single quotes.
        // Content follows its label without quotes and is followed by the closing brace.
        return StringDecoder3.decode(new byte[]{}, 107) + timestamp +
                StringDecoder2.decode(new byte[]{}, 255) + title + "'" +
                StringDecoder2.decode(new byte[]{}, 23) + category + "'" +
                StringDecoder2.decode(new byte[]{}, 166) + url + "'" +
                StringDecoder3.decode(new byte[]{}, 16) + count +
                StringDecoder2.decode(new byte[]{}, 17) + content +
                "}";
    }
}
