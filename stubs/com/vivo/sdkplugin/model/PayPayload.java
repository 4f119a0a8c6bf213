/* Stand-in for the billing plug-in's verification command to the store app (not in the first commit). */
package com.vivo.sdkplugin.model;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.Map;

public class PayPayload extends BaseCommand {
    public void setParams(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }
}
