/*
 * Stand-in for the attribution vendor's tracking SDK, an ad attribution service that no registry serves and that
 * isn't rebuilt: it sends nothing. Without its server no attribution answer comes, so the query listener is never
 * called.
 */
package com.reyun.tracking.sdk;

import android.content.Context;

import com.reyun.tracking.utils.IAttributionQueryListener;

import java.util.Map;
import java.util.UUID;

public final class Tracking {
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    private Tracking() {}

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
    }

    public static String getDeviceId() {
        return DEVICE_ID;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setAttributionQueryListener(IAttributionQueryListener listener) {
    }

    public static void setRegisterWithAccountID(String accountId) {
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float amount) {
    }

    public static void setEvent(String event, Map<String, String> data) {
    }

    public static void exitSdk() {
    }
}
