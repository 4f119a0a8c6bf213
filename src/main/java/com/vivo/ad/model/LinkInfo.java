/*
 * Pairs a label with a URL, both read from a JSONObject. The fields are public and non-final, so
 * callers may read or replace them directly.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import app.core.crypto.strings.decode.StringDecoder3;

public class LinkInfo implements Serializable {
    public String label;
    public String url;

    public LinkInfo(JSONObject json) {
        label = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 108), json);
        url = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 186), json);
    }
}
