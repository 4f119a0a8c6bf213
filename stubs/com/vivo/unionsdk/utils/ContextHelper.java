/* Stand-in for the billing SDK's context set-up (not in the first commit): nothing to set up here. */
package com.vivo.unionsdk.utils;

import android.content.Context;

public final class ContextHelper {
    private ContextHelper() {}

    public static void init(Context context) {
    }
}
