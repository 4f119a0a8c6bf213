/*
 * Turns the server's JSON reply into the string map that ConfigLoadCallback saves. It takes one
 * nested object, reads from it a string field that itself holds JSON, and copies each top-level
 * key with its value as a string.
 */
package com.vivo.unionsdk.config;

import android.content.Context;

import com.vivo.unionsdk.network.BaseParser;
import com.vivo.unionsdk.network.DataResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.strings.StringDecoder2;

public class ConfigParser extends BaseParser {

    public ConfigParser(Context context) {
        super();
    }

    @Override
    public DataResult parseData(JSONObject json) throws JSONException {
        String bstJson =  json.getJSONObject(StringDecoder2.decode(new byte[]{}, 11))
                .getString(StringDecoder2.decode(new byte[]{}, 141));

        JSONObject root = new JSONObject(bstJson);
        Map<String, String> configMap = new HashMap<>();
        for(Iterator<String> iter = root.keys(); iter.hasNext();) {
            String key = iter.next();
            // getString converts non-string values to text. A missing outer object or field makes
            // parseData throw JSONException.
            configMap.put(key, root.getString(key));
        }
        DataResult result = new DataResult();
        result.setData(configMap);
        return result;

    }
}
