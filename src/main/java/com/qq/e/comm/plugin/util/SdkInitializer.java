/*
 * Runs the SDK startup sequence in a fixed order using the manager's application context. The
 * steps cover device IDs, activity and foreground monitoring, consent reports, gray-key gating,
 * task scheduling, reporting, module loading and the kit and APK managers. Several steps are gated
 * by integer switches read from the settings manager. The ID fetch and the optional context task
 * are handed to background threads, so initSdk can return before they finish.
 */
package com.qq.e.comm.plugin.util;

import android.app.Application;
import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.apkmanager.ApkManager;
import com.qq.e.comm.plugin.deviceid.DeviceIdType;
import com.qq.e.comm.plugin.deviceid.provider.AllIdProvider;
import com.qq.e.comm.plugin.ext.init.ContextInitializer;
import com.qq.e.comm.plugin.helper.ContextTask;
import com.qq.e.comm.plugin.kit.KitSetup;
import com.qq.e.comm.plugin.module.ModuleLoader;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.startup.StartupManager;
import com.qq.e.comm.plugin.task.TaskScheduler;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class SdkInitializer {

    public static void initSdk() {
        // Return value is not used
        System.currentTimeMillis();

        StartupManager.getInstance().start();

        // registerLifecycleCallbacks checks this context for null; the other calls here receive it
        // unchecked.
        Context context = GDTADManager.getInstance().getAppContext();

        DeviceIdType.AAID.init(context);

        // Register activity lifecycle callbacks
        registerLifecycleCallbacks(context);
        ForegroundMonitor.getInstance().register(context);

        NativeBridge.setContext(context);

        PrivacyConsentReporter.reportDeviceIdConsent();
        PrivacyConsentReporter.reportAndroidIdConsent();

        // The IMEI value is passed to the gray gate before the class checker is reset and the
        // scheduler is started.
        String imei = DeviceIdType.IMEI.getProvider().getValue(context);
        PluginGrayGate.getInstance().applyGrayKey(imei);
        PluginClassChecker.getInstance().reset();
        TaskScheduler.getInstance().start();

        AdApkUtil.checkTargetSdkPermission(context);

        InstallTimeReporter.reportAllInstalls(context);

        fetchAllId(context);

        emptyTask();

        startReporting(context);

        ReportManager.getInstance().init();

        ModuleLoader.load();

        CrashReporter.scheduleCrashUpload();

        ContextInitializer.init(context);

        KitSetup.setup();

        ApkManager.getInstance().init();

        // The switch defaults to 0, so the context task runs only when the setting is exactly 1.
        int switchValue = GDTADManager.getInstance().getSM()
            .getInteger(StringDecoder.decode(new byte[]{}, 87), 0);
        if (switchValue == 1) {
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs on a ThreadUtil thread, and any Throwable is swallowed, so a
                        // failure here never reaches initSdk's caller.
                        new ContextTask(context).prepare().execute();
                    } catch (Throwable t) {
                        // Failures are ignored
                    }
                }
            });
        }
    }

    private static void startReporting(Context context) {
        // Only the main process starts the asynchronous cache clean; other processes skip it.
        if (ProcessUtil.isMainProcess(context)) {
            new CacheCleaner().cleanAsync();
        }
    }

    private static void emptyTask() {
        // no-op
    }

    private static void fetchAllId(Context context) {
        // Both privacy agreement and the switch are required; the switch defaults to 1, so the
        // fetch runs unless the setting disables it.
        if (GlobalSetting.isAgreePrivacyStrategy()
            && GDTADManager.getInstance().getSM().getInteger(StringDecryptor.decryptString(new byte[]{}, 56), 1) == 1) {
            // Submitted to the shared cached pool so the ID fetch does not block startup.
            ThreadPools.sharedCachedThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    ((AllIdProvider) DeviceIdType.ALLID.getProvider()).fetch(context, false);
                }
            });
        }
    }

    private static void registerLifecycleCallbacks(Context context) {
        // This switch defaults to 0, so callbacks are registered only when the setting is nonzero.
        // The instanceof check keeps the cast to Application from failing.
        if (context != null && GDTADManager.getInstance().getSM()
            .getInteger(StringDecryptor.decryptString(new byte[]{}, 37), 0) != 0
            && context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
        }
    }
}
