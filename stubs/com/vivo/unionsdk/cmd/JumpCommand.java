/* Stand-in for the billing SDK's jump command (not in the first commit): opens a store page of a type. */
package com.vivo.unionsdk.cmd;

import android.app.Activity;

import java.util.Map;

public class JumpCommand extends BaseCommand {
    public JumpCommand(Activity activity, int type, Map<String, String> params) {
        put("type", type);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }
}
