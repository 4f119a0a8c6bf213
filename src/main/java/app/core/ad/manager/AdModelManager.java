package app.core.ad.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.manager.VivoAdManager;

/**
 * The app that the vendor ad SDK serves, as its app reports name it: the media id the SDK was started with, the
 * package and its version. The SDK serves only this app, so each id answers it; null before the SDK has a context.
 */
public class AdModelManager {
    private static final AdModelManager MANAGER = new AdModelManager();

    public static AdModelManager getManager() {
        return MANAGER;
    }

    public AppModel getAdModel(int id) {
        Context context = SdkManager.getInstance().getContext();
        if (context == null) {
            return null;
        }
        String appId = VivoAdManager.getInstance().getConfig() == null ? "" : VivoAdManager.getInstance().getConfig().getMediaId();
        String versionName = "";
        String versionCode = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new AppModel(appId, context.getPackageName(), versionName, versionCode);
    }

    public static class AppModel {
        private final String appId;
        private final String packageName;
        private final String versionName;
        private final String versionCode;

        AppModel(String appId, String packageName, String versionName, String versionCode) {
            this.appId = appId;
            this.packageName = packageName;
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getAppId() {
            return appId;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getVersionCode() {
            return versionCode;
        }
    }
}
