/* Stand-in for the billing SDK's answer parser base (not in the first commit): a parser turns the JSON into a result. */
package com.vivo.unionsdk.network;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseParser {
    public abstract DataResult parseData(JSONObject json) throws JSONException;

    /** Whether the answer is parsed whatever its result code. */
    public boolean ignorResultCodeCheck() {
        return false;
    }
}
