/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The exit float ad: whether it may show. */
package com.vivo.mobilead.unified.exitFloat;

public final class ExitFloatManager {
    private static final ExitFloatManager INSTANCE = new ExitFloatManager();

    private boolean enabled = true;

    public static ExitFloatManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
