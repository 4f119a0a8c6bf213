/* Stand-in for the second ad SDK's info collector (not rebuilt): it collects nothing. */
package com.qq.e.comm.plugin.info;

import org.json.JSONObject;

public final class InfoCollector {
    private InfoCollector() {}

    public static JSONObject collect() {
        return new JSONObject();
    }
}
