package com.adid;

/** The device's ids and state: the same getters as DeviceUtils, under the name most callers use. */
public final class DeviceInfo extends DeviceUtils {
    private DeviceInfo() {}
}
