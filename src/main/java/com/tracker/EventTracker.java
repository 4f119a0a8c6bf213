package com.tracker;

import java.util.HashMap;

import ad.sdk.core.AppContextHolder;
import com.go.it.AnalyticsManager;

/** Sends the app's own reports as analytics events. */
public final class EventTracker {
    private EventTracker() {}

    public static void onEvent(String event, HashMap<String, String> payload) {
        AnalyticsManager.getInstance().event(AppContextHolder.getInstance().getContext(), event, payload);
    }
}
