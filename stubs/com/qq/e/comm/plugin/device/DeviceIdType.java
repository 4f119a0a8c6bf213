/* Stand-in for the second ad SDK's device ids (not rebuilt): no device id is read. */
package com.qq.e.comm.plugin.device;

import android.content.Context;

public enum DeviceIdType {
    IMEI;

    public String getDeviceId(Context context) {
        return "";
    }
}
