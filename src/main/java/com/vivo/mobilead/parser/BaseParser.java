/*
 * Base for response parsers: parse rejects a null object with RequestException 402123 and
 * otherwise delegates to the subclass's parseResponse, so subclasses reached through parse never
 * see null.
 */
package com.vivo.mobilead.parser;

import com.vivo.mobilead.network.RequestException;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.strings.StringDecryptor;

public abstract class BaseParser extends JsonParser{

    public Object parse(JSONObject data) throws RequestException, JSONException {
        if (data == null) {
            throw new RequestException(402123, StringDecryptor.decryptString(new byte[]{}, 15));
        }
        return parseResponse(data);
    }

    /**
     * 处理接口返回的结果
     */
    public abstract Object parseResponse(JSONObject data) throws RequestException, JSONException;

}
