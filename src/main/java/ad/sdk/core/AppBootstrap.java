package ad.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import net.valmedex.base.common.service.lifecycle.LifecycleListener;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * The module registry: it creates the app's @ServiceImpl modules that META-INF/services lists under their module
 * interface, and hands them the app's and the game page's lifecycle.
 */
public final class AppBootstrap {
    private static List<LifecycleListener> lifecycleModules;

    private AppBootstrap() {}

    private static synchronized List<LifecycleListener> lifecycleModules() {
        if (lifecycleModules == null) {
            lifecycleModules = new ArrayList<>();
            for (LifecycleListener module : ServiceLoader.load(LifecycleListener.class, AppBootstrap.class.getClassLoader())) {
                lifecycleModules.add(module);
            }
        }
        return lifecycleModules;
    }

    public static void onAttach(Application app, Context base) {
        for (LifecycleListener module : lifecycleModules()) {
            module.prepare();
            module.applicationAttached(app, base);
        }
    }

    public static void onAppCreate(Application app) {
        for (LifecycleListener module : lifecycleModules()) {
            module.applicationCreated(app);
            module.init(app);
        }
    }

    public static void onCreate(Activity activity) {
        for (LifecycleListener module : lifecycleModules()) {
            module.activityCreated(activity);
        }
    }

    public static void onResume(Activity activity) {
        for (LifecycleListener module : lifecycleModules()) {
            module.activityResumed(activity);
        }
    }

    public static void onPause(Activity activity) {
        for (LifecycleListener module : lifecycleModules()) {
            module.activityPaused(activity);
        }
    }

    public static void onIntent(Activity activity, Intent intent) {
        for (LifecycleListener module : lifecycleModules()) {
            module.activityNewIntent(intent);
        }
    }

    public static void onResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (LifecycleListener module : lifecycleModules()) {
            module.activityResult(activity, requestCode, resultCode, data);
        }
    }
}
