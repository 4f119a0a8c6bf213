/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The record of each ad request the SDK makes; the SDK's statistics server is part of the ad service,
 * so this stand-in writes it to the Android log. */
package com.vivo.mobilead.util;

import android.util.Log;

public final class RequestReporter {
    private RequestReporter() {}

    public static void reportRequest(String sourceTag, String positionId, String appId, String packageName, int policy,
                                     int maxCount, int adMode, int cached, int adCount, int pageIndex, int priority,
                                     int style, boolean hasExtras) {
        Log.i("RequestReporter", "ad request " + positionId + " app " + appId + " type " + adMode + " count " + adCount
                + " style " + style);
    }
}
