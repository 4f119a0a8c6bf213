/*
 * A single holder registers for the Application's activity lifecycle callbacks and keeps the most
 * recently created or resumed activity in a weak reference, so holding it does not keep a finished
 * activity in memory. getContext prefers that activity and falls back to the Application; before
 * init both are null. The holder also stores install attribution values in MmkvStore under fixed
 * keys.
 */
package ad.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import app.asset.cipher.MmkvStore;
import app.sdk.base.config.remote.ActivityTracker;

/** Holds the Application and the activity in front, for the parts that need a context. */
public class AppContextHolder implements Application.ActivityLifecycleCallbacks {
    /**
     * Created eagerly; getInstance and getHolder return this same object.
     */
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private Application application;
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public static AppContextHolder getHolder() {
        return INSTANCE;
    }

    /** Keeps the install's attribution: its channel and campaign, and whether it came without attribution data. */
    public void record(String channel, String campaign, int unattributed) {
        // Each value overwrites the previous one under its key; unattributed is stored as an int.
        MmkvStore.putString("attribution_channel", channel);
        MmkvStore.putString("attribution_campaign", campaign);
        MmkvStore.putInt("attribution_none", unattributed);
    }

    /** The attribution channel that record kept, or "". */
    public String getRecordedChannel() {
        return MmkvStore.getString("attribution_channel", "");
    }

    public void init(Application app) {
        // Calling again with the same Application does not register the callbacks a second time.
        if (application != app) {
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public boolean isReady() {
        return application != null;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        Activity activity = getActivity();
        return activity != null ? activity : application;
    }

    public Activity getActivity() {
        return current.get();
    }

    /** The activity in front, or null before the first one starts. */
    public ActivityTracker getCurrentActivity() {
        Activity activity = getActivity();
        // Returns a new ActivityTracker wrapper on every call.
        return activity == null ? null : new ActivityTracker(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Both create and resume replace the current activity, so going back to an earlier
        // activity makes it current again when it resumes.
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the current one. For example, with A current,
        // B is created and becomes current; when B is destroyed, current becomes null rather than
        // A until A resumes.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
