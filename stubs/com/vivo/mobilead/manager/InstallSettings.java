/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Whether a downloaded ad app installs at once; off unless the media turns it on. */
package com.vivo.mobilead.manager;

public final class InstallSettings {
    private static final InstallSettings INSTANCE = new InstallSettings();

    private volatile boolean autoInstall;

    public static InstallSettings getInstance() {
        return INSTANCE;
    }

    public void setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }
}
