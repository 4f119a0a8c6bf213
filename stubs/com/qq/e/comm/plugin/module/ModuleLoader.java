/* Stand-in for the second ad SDK's module loader (not rebuilt): there is no module to load. */
package com.qq.e.comm.plugin.module;

public final class ModuleLoader {
    private ModuleLoader() {}

    public static void load() {
    }
}
