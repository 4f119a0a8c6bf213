package net.valmedex.sdk.core.prefs;

import sdk.bridge.api.StringDecoder3;
import sdk.bridge.spi.service.api.analytics.AnalyticsBridge;

/** Where the native ads' launch and result reports go: the app's analytics module. */
public final class PrefKeys {
    public static AnalyticsBridge reporter = new StringDecoder3();

    private PrefKeys() {}
}
