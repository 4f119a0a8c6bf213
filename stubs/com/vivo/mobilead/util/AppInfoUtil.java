/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Whether an ad brings its app's details (name, version, size, summary) to show. */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

public final class AppInfoUtil {
    private AppInfoUtil() {}

    public static boolean isSupported(AdModel adModel) {
        return adModel != null && adModel.getReportInfo() != null;
    }
}
