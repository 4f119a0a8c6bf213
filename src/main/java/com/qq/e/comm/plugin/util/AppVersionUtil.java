/*
 * Looks up the installed version name of one package whose name comes from StringDecryptor, and
 * returns null whenever the lookup fails. getTargetAppVersion supplies that name and a sampling
 * rate read through getSM(). queryVersionName then runs a chain of checks and reports event 100192
 * with a different code for each way the lookup can fail.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.event.ActionTracker;
import com.qq.e.comm.plugin.event.EventReporter;

import java.util.Random;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class AppVersionUtil {
    public static String getTargetAppVersion() {
        String packageName = StringDecryptor.decryptString(new byte[] {}, 163);
        // The rate defaults to 1000 when no setting exists, so roughly one in ten not-found
        // failures is reported.
        return queryVersionName(packageName, GDTADManager.getInstance().getSM().getInteger(StringDecoder.decodeString(new byte[] {}, 87), 1000));
    }

    private static String queryVersionName(String packageName, int sampleRate) {
        // All failure reports share this one tracker. The package name is only put into it on the
        // non-empty branch, so the code 1 report carries no name.
        ActionTracker actionTracker = new ActionTracker();
        if (TextUtils.isEmpty(packageName)) {
            Logger.d(StringDecoder.decodeString(new byte[] {}, 98));
            // The failure codes are 1 for an empty name, 2 for no app context, 3 for no package
            // manager, 4 for null package info and 5 for a package that is not installed
            // (sampled).
            EventReporter.report(100192, null, 1, actionTracker);
        } else {
            actionTracker.put(StringDecryptor.decryptString(new byte[] {}, 58), packageName);
            Context appContext = GDTADManager.getInstance().getAppContext();
            if (appContext == null) {
                Logger.d(StringDecryptor.decryptString(new byte[] {}, 51) + packageName);
                EventReporter.report(100192, null, 2, actionTracker);
            } else {
                try {
                    PackageManager packageManager = appContext.getPackageManager();
                    if (packageManager == null) {
                        Logger.d(StringDecryptor.decryptString(new byte[] {}, 19) + packageName);
                        EventReporter.report(100192, null, 3, actionTracker);
                    } else {
                        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                        if (packageInfo != null) {
                            // This is the only non-null return, although versionName itself can be
                            // null when the package declares none.
                            return packageInfo.versionName;
                        }
                        Logger.d(StringDecoder.decodeString(new byte[] {}, 61) + packageName);
                        EventReporter.report(100192, null, 4, actionTracker);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.d(StringDecoder.decodeString(new byte[] {}, 14), e.toString());
                    // only a sampled share (out of 10000) of missing packages is reported
                    if (new Random().nextInt(10000) < sampleRate) {
                        EventReporter.report(100192, null, 5, actionTracker);
                    }
                }
            }
        }
        return null;
    }
}
