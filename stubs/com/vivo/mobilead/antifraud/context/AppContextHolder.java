/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The context of the anti-fraud part, set when VivoAntiFraud is created.
 */
package com.vivo.mobilead.antifraud.context;

import android.content.Context;

public final class AppContextHolder {
    public static Context context;

    private AppContextHolder() {}
}
