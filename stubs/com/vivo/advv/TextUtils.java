/*
 * Stand-in for the vendor ad SDK's view engine (a virtual view tree over native views; not rebuilt).
 * Its text helper.
 */
package com.vivo.advv;

public final class TextUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
