/* Stand-in for the second ad SDK's version holder (the SDK's core is an ad service and is not rebuilt). */
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    private SDKStatus() {}

    public static String getSDKVersion() {
        return "";
    }
}
