/* Stand-in for the second ad SDK's splash switch (its ads are not rebuilt): off. */
package com.qq.e.comm.plugin.splash;

import com.qq.e.comm.plugin.ad.AdContext;

public final class SplashHelper {
    private SplashHelper() {}

    public static boolean isEnabled(AdContext context) {
        return false;
    }
}
