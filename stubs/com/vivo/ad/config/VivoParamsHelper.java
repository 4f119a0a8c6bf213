/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The phone maker's system parameters that an ad request carries on its phones: here, the build's display id. */
package com.vivo.ad.config;

import android.content.Context;
import android.os.Build;

public final class VivoParamsHelper {
    private VivoParamsHelper() {}

    public static String getParams(Context context) {
        return Build.DISPLAY;
    }
}
