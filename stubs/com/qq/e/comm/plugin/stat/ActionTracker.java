/* Stand-in for the second ad SDK's report extras (not rebuilt): a JSON object that chains its puts. */
package com.qq.e.comm.plugin.stat;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionTracker {
    private final JSONObject values;

    public ActionTracker() {
        this(new JSONObject());
    }

    public ActionTracker(JSONObject values) {
        this.values = values;
    }

    public ActionTracker put(String key, Object value) {
        try {
            values.put(key, value);
        } catch (JSONException ignored) {
            // a null key is dropped
        }
        return this;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
