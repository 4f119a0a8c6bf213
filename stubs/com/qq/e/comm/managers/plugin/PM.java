/* Stand-in for the second ad SDK's plug-in manager (not rebuilt): no plug-in is loaded, so its version is 0. */
package com.qq.e.comm.managers.plugin;

public final class PM {
    public int getPluginVersion() {
        return 0;
    }
}
