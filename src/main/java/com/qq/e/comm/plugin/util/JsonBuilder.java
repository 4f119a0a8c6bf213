/*
 * Wraps one JSONObject and adds entries through chainable put methods. These methods skip empty
 * keys, skip null objects and empty strings, and log and swallow JSONException. Each constructor
 * leaves a non-null object, falling back to an empty one on null or unparseable input. getJson and
 * toString expose the result.
 */
package com.qq.e.comm.plugin.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.strings.StringDecoder;

public class JsonBuilder {

    private JSONObject json;

    public JsonBuilder() {
        json = new JSONObject();
    }

    public JsonBuilder(String string_nullable) {
        try {
            // Null input, blank input, or input equal (ignoring case) to one fixed literal yields
            // an empty object without any parsing.
            if (string_nullable == null || string_nullable.trim().isEmpty() || string_nullable.toLowerCase().equals(StringDecoder.decode(new byte[]{}, 95))) {
                json = new JSONObject();
            } else {
                json = new JSONObject(string_nullable);
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and replaced by an empty object instead of being
            // propagated.
            e.printStackTrace();
            json = new JSONObject();
        }
    }

    public JsonBuilder(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public JsonBuilder putInt(String key, int value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonBuilder putLong(String key, long value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonBuilder putObject(String key, Object o) {
        try {
            // A null value is dropped silently, so the key stays absent rather than being mapped
            // to null.
            if (!TextUtils.isEmpty(key) && o != null) {
                json.put(key, o);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonBuilder putString(String key, String value) {
        try {
            // Unlike putObject, an empty string is dropped as well as a null one, so putString(k,
            // "") leaves k absent.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Returns the held object itself, so later put calls are visible through the returned
     * reference.
     */
    public JSONObject getJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
