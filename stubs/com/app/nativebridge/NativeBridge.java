/*
 * Stand-in for the engine's native library (not rebuilt): it holds no ads, so no ad is ready for any key.
 */
package com.app.nativebridge;

public final class NativeBridge {
    private NativeBridge() {}

    public static boolean sizdsEITPcIHFAq(String key) {
        return false;
    }
}
