/* Stand-in for the billing SDK's device identity (not in the first commit): the ids that the app can read. */
package com.vivo.unionsdk;

import android.content.Context;

import com.vivo.unionsdk.utils.DeviceIds;

public final class DeviceInfo {
    private final Context context;

    private DeviceInfo(Context context) {
        this.context = context;
    }

    public static DeviceInfo getInstance(Context context) {
        return new DeviceInfo(context.getApplicationContext());
    }

    public String getIdentifier() {
        return DeviceIds.get(context);
    }
}
