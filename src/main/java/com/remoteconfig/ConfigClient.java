package com.remoteconfig;

import sdk.platform.game.AccountListener;

/** The remote config's values, as the app's config holds them. */
public final class ConfigClient {
    private ConfigClient() {}

    /** The value of the config item of that name, or "" when there is none. */
    public static String fetchConfig(String key) {
        return AccountListener.getInstance().getConfigValue(key);
    }
}
