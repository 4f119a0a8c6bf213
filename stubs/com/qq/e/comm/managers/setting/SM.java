/*
 * Stand-in for the second ad SDK's settings (its server sends them; the service is not rebuilt): no setting has
 * come, so each read gives its default.
 */
package com.qq.e.comm.managers.setting;

public final class SM {
    public String getString(String key) {
        return null;
    }

    public String getString(String key, String defaultValue) {
        return defaultValue;
    }

    public int getInteger(String key, int defaultValue) {
        return defaultValue;
    }

    public String getStringForPlacement(String key, String placementId, String defaultValue) {
        return defaultValue;
    }

    public int getIntegerForPlacement(String key, String placementId, int defaultValue) {
        return defaultValue;
    }
}
