package app.cache;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.asset.cipher.Logger;
import app.cache.facade.CacheFacade;

/** Keeps the game page and opens on it the debug target that the cached settings name. */
public class ActivityInvoker {
    private static final ActivityInvoker INSTANCE = new ActivityInvoker();
    private static final String TAG = "ActivityInvoker";
    public static final String TARGET_CLASS_KEY = "debug_target_class";
    public static final String TARGET_METHOD_KEY = "debug_target_method";

    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static ActivityInvoker getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /** Calls the target class's method (Activity) on a new instance, with the game page. */
    public void invokeTarget() {
        CacheFacade cache = CacheFacade.getInstance();
        String className = cache.get(TARGET_CLASS_KEY);
        try {
            Class<?> target = Class.forName(className);
            target.getMethod(cache.getString(TARGET_METHOD_KEY, "show"), Activity.class)
                    .invoke(target.getDeclaredConstructor().newInstance(), activity.get());
        } catch (ReflectiveOperationException e) {
            Logger.e(TAG, "no debug target " + className + ": " + e);
        }
    }
}
