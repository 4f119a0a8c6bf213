/* Stand-in for the billing SDK's start-up hook (not in the first commit): nothing to start here. */
package com.vivo.unionsdk;

import android.content.Context;

public final class SdkBootstrap {
    private SdkBootstrap() {}

    public static void init(Context context) {
    }
}
