/* Stand-in for the second ad SDK's apk helpers (not rebuilt): the install check asks the package manager. */
package com.qq.e.comm.plugin.apkmanager;

import android.content.Context;

import com.qq.e.comm.plugin.apkmanager.appcheck.AppInstallChecker;

public final class ApkUtils {
    private ApkUtils() {}

    public static final class PackageChecker {
        private PackageChecker() {}

        public static boolean isAppInstalled(Context context, String packageName) {
            return AppInstallChecker.isInstalled(context, packageName);
        }
    }
}
