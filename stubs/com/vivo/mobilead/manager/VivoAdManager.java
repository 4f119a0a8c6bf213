/* Stand-in for a class of the vendor ad SDK's public API (the SDK is not in the tree; the ad service is not here).
 * The SDK's entry: init keeps the app's config and answers success (the ad service it would reach is not here).
 */
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    private Application application;
    private VAdConfig config;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        this.application = application;
        this.config = config;
        if (callback != null) {
            callback.suceess();
        }
    }

    public Application getApplication() {
        return application;
    }

    public VAdConfig getConfig() {
        return config;
    }
}
