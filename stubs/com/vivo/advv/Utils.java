/*
 * Stand-in for the vendor ad SDK's view engine (a virtual view tree over native views; not rebuilt).
 * Its unit and expression helpers.
 */
package com.vivo.advv;

import android.content.res.Resources;

public final class Utils {
    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    // A template value "${...}" is an expression bound to the ad's data later, not a value.
    public static boolean isEL(String value) {
        return value != null && value.startsWith("${") && value.endsWith("}");
    }
}
