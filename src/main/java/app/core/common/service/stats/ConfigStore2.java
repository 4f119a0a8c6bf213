/*
 * Sends a named event to the analytics manager, using the application context held by
 * AppContextHolder.
 */
package app.core.common.service.stats;

import com.go.it.AnalyticsManager;

import ad.sdk.core.AppContextHolder;

/** The screens' events, reported through the analytics. */
public final class ConfigStore2 {
    private ConfigStore2() {}

    public static void logEvent(String event) {
        AnalyticsManager.getInstance().event(AppContextHolder.getInstance().getContext(), event);
    }
}
