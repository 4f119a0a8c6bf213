package com.qq.e.comm.plugin.util;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** The system's flags that go with the SDK info. */
public final class SystemInfo {
    private SystemInfo() {}

    public static JSONObject getFlags() throws JSONException {
        JSONObject flags = new JSONObject();
        flags.put("sdk_int", Build.VERSION.SDK_INT);
        flags.put("model", Build.MODEL);
        return flags;
    }
}
