/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Whether a click starts the ad app's download at once: by the ad template's click-area setting for a click on the
 * ad, by its action setting for a click on its button (non-zero: at once). */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

public final class ClickConfigUtil {
    private ClickConfigUtil() {}

    public static boolean isAutoDownloadForArea(AdModel adModel) {
        return adModel != null && adModel.getTemplateInfo() != null && adModel.getTemplateInfo().getClickArea() != 0;
    }

    public static boolean isAutoDownloadForButton(AdModel adModel) {
        return adModel != null && adModel.getTemplateInfo() != null && adModel.getTemplateInfo().getActionType() != 0;
    }
}
