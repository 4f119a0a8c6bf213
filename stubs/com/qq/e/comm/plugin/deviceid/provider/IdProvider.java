/* Stand-in for the second ad SDK's device-id provider (not rebuilt): no id is read. */
package com.qq.e.comm.plugin.deviceid.provider;

import android.content.Context;

public class IdProvider {
    public String getValue(Context context) {
        return "";
    }
}
