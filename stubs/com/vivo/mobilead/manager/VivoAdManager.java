/* Stand-in for a class of the vendor ad SDK's public API (the SDK is not in the tree; the ad service is not here).
 * The SDK's entry: init keeps the app's config and starts the SDK's present parts (its context, report table,
 * anti-fraud client and device-id collector, the second ad SDK's plug-in through AdSdkInitializer), then checks
 * the app's manifest (ManifestCheck); a failed check is the init's error. */
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.antifraud.deviceid.DeviceIdCollector;
import com.vivo.mobilead.cache.AdCacheDatabase;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.AdSdkInitializer;
import com.vivo.mobilead.util.AntiFraudManager;
import com.vivo.mobilead.util.manifest.ManifestCheck;

public class VivoAdManager {
    /** The SDK's error when its init fails. */
    public static final int INIT_FAILED = 402101;

    private static final VivoAdManager INSTANCE = new VivoAdManager();

    private Application application;
    private VAdConfig config;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        this.application = application;
        this.config = config;
        try {
            SdkManager.getInstance().init(application);
            AdCacheDatabase.getInstance().init(application);
            AntiFraudManager.getInstance().init(application);
            DeviceIdCollector.getInstance().init(application.getFilesDir().getPath(), config.getMediaId());
            AdSdkInitializer.initSdk(application, config.getMediaId());
            ManifestCheck.getInstance().verify(application);
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.failed(new VivoAdError(String.valueOf(e.getMessage()), INIT_FAILED));
            }
            return;
        }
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
