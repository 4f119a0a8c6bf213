/*
 * Static entry points pass the app's and the activity's lifecycle calls on to modules found
 * through ServiceLoader, loading each interface's modules once and then reusing them. onAttach and
 * onAppCreate walk four module kinds in one fixed order: LifecycleListener, LevelProvider,
 * AnalyticsBridge, NetworkChecker. The activity callbacks swap LevelProvider and AnalyticsBridge.
 * Each module gets its attach-time warmUp or prepare call in onAttach and its init call in
 * onAppCreate. Only LifecycleListener modules hear about new intents and activity results.
 */
package ad.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import net.valmedex.base.common.service.lifecycle.LifecycleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import app.core.base.common.module.tracking.LevelProvider;
import app.core.common.base.callback.TrackerCallback;
import app.sdk.core.core.common.ActivityTracker;
import app.sdk.push.handler.module.service.NetworkChecker;
import sdk.bridge.spi.service.api.analytics.AnalyticsBridge;

/**
 * The module registry: it creates the app's @ServiceImpl modules that META-INF/services lists under their module
 * interface, and hands them the app's and the game page's lifecycle. The tracking module starts before the
 * analytics module, whose first events go to its trackers.
 */
public final class AppBootstrap {
    /**
     * Maps each module interface to the providers loaded for it. Only the synchronized modules
     * method reads or writes it, and a type with no providers keeps an empty list, so it is not
     * searched again.
     */
    private static final Map<Class<?>, List<?>> modules = new HashMap<>();

    private AppBootstrap() {}

    /**
     * The unchecked cast holds because the list stored under a type key is only ever filled with
     * what ServiceLoader.load returned for that same type.
     */
    @SuppressWarnings("unchecked")
    private static synchronized <T> List<T> modules(Class<T> type) {
        List<T> list = (List<T>) modules.get(type);
        if (list == null) {
            list = new ArrayList<>();
            // Uses AppBootstrap's own class loader instead of the thread's context loader.
            // Iterating creates each listed provider.
            for (T module : ServiceLoader.load(type, AppBootstrap.class.getClassLoader())) {
                list.add(module);
            }
            modules.put(type, list);
        }
        return list;
    }

    public static void onAttach(Application app, Context base) {
        // Within one module, prepare runs before applicationAttached. Every LifecycleListener
        // module finishes before any LevelProvider module starts.
        for (LifecycleListener module : modules(LifecycleListener.class)) {
            module.prepare();
            module.applicationAttached(app, base);
        }
        for (LevelProvider module : modules(LevelProvider.class)) {
            module.warmUp();
            module.onAppAttachBaseContext(app, base);
        }
        for (AnalyticsBridge module : modules(AnalyticsBridge.class)) {
            module.warmUp();
            module.applicationAttachBaseContext(app, base);
        }
        // NetworkChecker modules get no attach call with the app at this stage; they receive it
        // later, in init.
        for (NetworkChecker module : modules(NetworkChecker.class)) {
            module.prepare();
        }
    }

    public static void onAppCreate(Application app) {
        for (LifecycleListener module : modules(LifecycleListener.class)) {
            module.applicationCreated(app);
            module.init(app);
        }
        for (LevelProvider module : modules(LevelProvider.class)) {
            module.onAppCreated(app);
            module.init(app);
        }
        for (AnalyticsBridge module : modules(AnalyticsBridge.class)) {
            module.applicationOnCreate(app);
            module.init(app);
        }
        for (NetworkChecker module : modules(NetworkChecker.class)) {
            module.init(app);
        }
        // Runs last, after every other module kind has had init. Each TrackerCallback module
        // receives the shared ActivityTracker instance.
        for (TrackerCallback module : modules(TrackerCallback.class)) {
            module.onTracker(ActivityTracker.getInstance());
        }
    }

    public static void onCreate(Activity activity) {
        for (LifecycleListener module : modules(LifecycleListener.class)) {
            module.activityCreated(activity);
        }
        // For activity events, AnalyticsBridge modules run before LevelProvider modules, the
        // reverse of the application-level order.
        for (AnalyticsBridge module : modules(AnalyticsBridge.class)) {
            module.activityCreate(activity);
        }
        for (LevelProvider module : modules(LevelProvider.class)) {
            module.onActivityCreated(activity);
        }
        for (NetworkChecker module : modules(NetworkChecker.class)) {
            module.onActivityCreate(activity);
        }
    }

    public static void onResume(Activity activity) {
        for (LifecycleListener module : modules(LifecycleListener.class)) {
            module.activityResumed(activity);
        }
        for (AnalyticsBridge module : modules(AnalyticsBridge.class)) {
            module.activityResume(activity);
        }
        for (LevelProvider module : modules(LevelProvider.class)) {
            module.onActivityResumed(activity);
        }
        for (NetworkChecker module : modules(NetworkChecker.class)) {
            module.onActivityResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        for (LifecycleListener module : modules(LifecycleListener.class)) {
            module.activityPaused(activity);
        }
        for (AnalyticsBridge module : modules(AnalyticsBridge.class)) {
            module.activityPause(activity);
        }
        for (LevelProvider module : modules(LevelProvider.class)) {
            module.onActivityPaused(activity);
        }
        for (NetworkChecker module : modules(NetworkChecker.class)) {
            module.onActivityPause(activity);
        }
    }

    public static void onIntent(Activity activity, Intent intent) {
        // LifecycleListener modules receive only the intent, not the activity. No other module
        // kind hears about new intents.
        for (LifecycleListener module : modules(LifecycleListener.class)) {
            module.activityNewIntent(intent);
        }
    }

    public static void onResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only LifecycleListener modules get activity results, with the request and result codes
        // unchanged.
        for (LifecycleListener module : modules(LifecycleListener.class)) {
            module.activityResult(activity, requestCode, resultCode, data);
        }
    }
}
