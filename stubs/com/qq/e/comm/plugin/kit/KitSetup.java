/* Stand-in for the second ad SDK's kit setup (not rebuilt): there is no kit to set up. */
package com.qq.e.comm.plugin.kit;

public final class KitSetup {
    private KitSetup() {}

    public static void setup() {
    }
}
