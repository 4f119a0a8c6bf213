/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Follows what the store app does with an ad's app (CacheEvent: its state by type) for the ad's page: a listener is
 * kept under the ad's token in the SDK's EventDispatcher, and each state that comes back is reported for the ad. */
package com.vivo.mobilead.util.broadcast;

import android.app.Activity;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.util.AdReportUtil;

public final class BroadcastHelper {
    private BroadcastHelper() {}

    public static void register(AdModel adModel, EventListener listener) {
        if (adModel != null) {
            EventDispatcher.getInstance().addListener(adModel.getToken(), listener);
        }
    }

    public static void handleEvent(CacheEvent event, AdModel adModel, Activity activity) {
        if (event != null && adModel != null && !activity.isFinishing()) {
            AdReportUtil.reportAdState(adModel, event.getType(), event.getKey());
        }
    }
}
