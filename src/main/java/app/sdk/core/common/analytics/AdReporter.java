/*
 * Forwards an ad event and its string properties unchanged to the analytics manager, through one
 * shared instance.
 */
package app.sdk.core.common.analytics;

import android.content.Context;

import com.go.it.AnalyticsManager;

import java.util.HashMap;

/** Reports ad events as analytics events. */
public class AdReporter {
    public static AdReporter instance = new AdReporter();

    public void report(Context context, String event, HashMap<String, String> properties) {
        AnalyticsManager.getInstance().event(context, event, properties);
    }
}
