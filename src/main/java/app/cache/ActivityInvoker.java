package app.cache;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Keeps the game page for the debug calls that act on it. */
public class ActivityInvoker {
    private static final ActivityInvoker INSTANCE = new ActivityInvoker();

    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static ActivityInvoker getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void invokeTarget() {
    }
}
