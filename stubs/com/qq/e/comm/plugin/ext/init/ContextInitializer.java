/* Stand-in for the second ad SDK's extension init (not rebuilt): there is no extension to give the context. */
package com.qq.e.comm.plugin.ext.init;

import android.content.Context;

public final class ContextInitializer {
    private ContextInitializer() {}

    public static void init(Context context) {
    }
}
