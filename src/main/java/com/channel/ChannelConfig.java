package com.channel;

import ad.sdk.core.AppContextHolder;
import app.asset.cipher.ContextUtils;

/** The channel's settings, from the app's manifest meta-data ("" when a setting is absent). */
public final class ChannelConfig {
    private ChannelConfig() {}

    public static String getValue(String key) {
        return ContextUtils.getMetaData(AppContextHolder.getInstance().getApplication(), key);
    }
}
