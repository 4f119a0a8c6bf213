/* Stand-in for the second ad SDK's global settings (not rebuilt): no privacy consent has been given. */
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private GlobalSetting() {}

    public static boolean isAgreePrivacyStrategy() {
        return false;
    }

    public static Boolean getAgreeReadAndroidId() {
        return null;
    }

    public static Boolean getAgreeReadDeviceId() {
        return null;
    }
}
