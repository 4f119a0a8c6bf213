/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Adds an ad's own report parameters to a report: the extension parameters its template carries (the ext map
 * that AdConfig2's parser read), each as text. */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

import java.util.Map;

public final class AdEventHelper {
    private AdEventHelper() {}

    public static void appendParams(AdModel adModel, Map<String, String> params) {
        if (adModel == null || params == null || adModel.getTemplateInfo() == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : adModel.getTemplateInfo().getExtMap().entrySet()) {
            if (entry.getValue() != null) {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }
}
