/*
 * Stand-in for the vendor ad SDK's view engine (a virtual view tree over native views; not rebuilt).
 * Mirrors a view's gravity for right-to-left layouts (the engine's gravity bits: 1 left, 2 right).
 */
package com.vivo.advv.vaf.virtualview.Helper;

public final class RtlHelper {
    public static int resolveRtlGravity(int gravity) {
        boolean left = (gravity & 1) != 0;
        boolean right = (gravity & 2) != 0;
        gravity &= ~3;
        if (left) {
            gravity |= 2;
        }
        if (right) {
            gravity |= 1;
        }
        return gravity;
    }
}
