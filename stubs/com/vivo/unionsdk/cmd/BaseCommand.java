/* Stand-in for the billing SDK's command to the store app (not in the first commit): a key and its JSON argument. */
package com.vivo.unionsdk.cmd;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseCommand {
    protected final JSONObject args = new JSONObject();

    protected void put(String key, Object value) {
        try {
            args.put(key, value);
        } catch (JSONException ignored) {
            // a null key is dropped
        }
    }

    public String getCommandKey() {
        return getClass().getSimpleName();
    }

    public String getJsonArg() {
        return args.toString();
    }
}
