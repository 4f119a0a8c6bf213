/* Stand-in for the second ad SDK's monitor module (not rebuilt): it keeps the context and leaves a token's URL as it is. */
package com.tencent.ams.a.a.a;

import android.content.Context;

public final class a {
    private static final a INSTANCE = new a();

    private a() {}

    public static a a() {
        return INSTANCE;
    }

    public void b(Context context, String config) {
    }

    public String a(String serviceToken) {
        return serviceToken;
    }
}
