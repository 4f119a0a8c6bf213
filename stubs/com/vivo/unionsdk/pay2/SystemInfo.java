/*
 * Stand-in for the billing SDK's system hub (not in the first commit): the SDK is on; its launcher starts the
 * UnionController; its config store looks plug-in accounts up in the PluginManager and has no token of its own.
 */
package com.vivo.unionsdk.pay2;

import android.content.Context;

import com.vivo.sdkplugin.model.ConfigItem;
import com.vivo.sdkplugin.model.PluginManager;
import com.vivo.unionsdk.open.VivoConfigInfo;

public final class SystemInfo {
    private static final SystemInfo INSTANCE = new SystemInfo();
    private final Launcher launcher = new Launcher();
    private final ConfigStore configStore = new ConfigStore();

    private SystemInfo() {}

    public static SystemInfo getInstance() {
        return INSTANCE;
    }

    public boolean isSdkEnabled() {
        return true;
    }

    public void prepare(Context context) {
    }

    public Launcher getLauncher() {
        return launcher;
    }

    public ConfigStore getConfigStore() {
        return configStore;
    }

    /** Starts the SDK's controller. */
    public static final class Launcher {
        public void launch(Context context, String appId, boolean debug, VivoConfigInfo configInfo) {
            UnionController.getInstance().initialize(context, appId, debug, configInfo);
        }
    }

    /** The plug-in accounts that the SDK knows. */
    public static final class ConfigStore {
        public ConfigItem findItem(String packageName) {
            return PluginManager.getInstance().findByPackage(packageName);
        }

        public String getToken() {
            return null;
        }
    }
}
