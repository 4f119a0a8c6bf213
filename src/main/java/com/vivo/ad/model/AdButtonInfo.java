/*
 * Holds an integer code and a message, both read once from a JSON object in the constructor under
 * keys produced by StringDecoder3.dbHelper, then exposed read-only.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

import app.crypto.core.strings.codec.StringDecoder3;

public class AdButtonInfo {
    private int code;
    private String message;

    public AdButtonInfo(JSONObject jsonObject) {
        this.code = JsonParserUtil.getInt(StringDecoder3.dbHelper(new byte[]{}, 159), jsonObject);
        this.message = JsonParserUtil.getString(StringDecoder3.dbHelper(new byte[]{}, 90), jsonObject);
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
