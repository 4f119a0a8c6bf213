/*
 * Holds a status code and a message read from a JSONObject. The code read passes -1 as an extra
 * argument, while the message read passes none.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import app.core.crypto.strings.decode.StringDecoder3;

public class StatusResult implements Serializable {

    private int code;
    private String message;

    public StatusResult(JSONObject jObj) {
        code = JsonParserUtil.getInt(StringDecoder3.decode(new byte[]{}, 226), jObj, -1);
        message = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 173), jObj);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
