/*
 * Stand-in for the billing SDK's callback from the store app (not in the first commit): a callback has its code and
 * the parameters that the store app sent with it, and runs when the store app answers.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class Callback {
    private final int code;
    private final Map<String, String> params = new HashMap<>();

    protected Callback(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public abstract void doExec(Context context, boolean isYes);
}
