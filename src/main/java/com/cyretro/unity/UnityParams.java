package com.cyretro.unity;

import android.os.Bundle;
import android.util.Log;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.strings.runtime.decode.StringDecoder2;
import app.crypto.strings.StringDecoder;

public class UnityParams {
    public JSONObject json;

    public UnityParams(String params) throws JSONException {
        json = new JSONObject(params);
    }

    public UnityParams(Map<String, Serializable> map) {
        json = new JSONObject(map);
    }

    public UnityParams(JSONObject jsonObject) {
        json = jsonObject;
    }

    /**
     * Parses the string parameter into an instance of UnityParams. May return null if parsing failed instead of
     * throwing an exception.
     *
     * @param params The JSON string to parse
     * @return The UnityParams instance, or null on failure
     */
    public static UnityParams parse(String params) {
        return parse(params, StringDecoder.dbHelper(new byte[]{}, 163) + params);
    }

    /**
     * Parses the string parameter into an instance of UnityParams. May return null if parsing failed instead of
     * throwing an exception.
     *
     * @param params       The JSON string to parse
     * @param errorMessage The message to log on failure
     * @return The UnityParams instance, or null on failure
     */
    public static UnityParams parse(String params, String errorMessage) {
        try {
            return new UnityParams(params);
        } catch (JSONException e) {
            Log.e(StringDecoder.dbHelper(new byte[]{}, 139), errorMessage);
        }
        return null;
    }

    public double getDouble(String key) {
        try {
            return json.getDouble(key);
        } catch (JSONException e) {
            Log.e(StringDecoder.dbHelper(new byte[]{}, 69), StringDecoder.dbHelper(new byte[]{}, 249) + key + StringDecoder.dbHelper(new byte[]{}, 72) + toString());
        }
        return 0;
    }

    public UnityParams getParamsObject(String key) {
        try {
            return new UnityParams(json.getJSONObject(key));
        } catch (JSONException e) {
            Log.e(StringDecoder.dbHelper(new byte[]{}, 95), StringDecoder.dbHelper(new byte[]{}, 173) + key + StringDecoder2.timer(new byte[]{}, 28) + toString());
        }
        return null;
    }

    public String getString(String key) {
        try {
            return json.getString(key);
        } catch (JSONException e) {
            Log.e(StringDecoder2.timer(new byte[]{}, 99), StringDecoder2.timer(new byte[]{}, 11) + key + StringDecoder2.timer(new byte[]{}, 187) + toString());
        }
        return "";
    }

    public Bundle getStringParams() {
        Bundle bundle = new Bundle();

        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            String k = it.next();
            try {
                String v = json.getString(k);
                if (v != null) {
                    bundle.putString(k, v);
                }
            } catch (JSONException e) {
            }
        }

        return bundle;
    }

    public boolean has(String key) {
        return json.has(key) && !json.isNull(key);
    }

    public Boolean hasString(String key) {
        return has(key) && !"".equals(getString(key));
    }

    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Log.e(StringDecoder2.timer(new byte[]{}, 247), StringDecoder2.timer(new byte[]{}, 51) + key + StringDecoder.dbHelper(new byte[]{}, 110) + toString());
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
