/*
 * Keeps AccountManager's activity bookkeeping current. Creation adds an activity as not resumed;
 * resume makes it current and marks the app in front; pause clears both flags. Destruction removes
 * it, and its class's callback entry.
 */
package com.vivo.unionsdk.pay2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** The account manager's activity tracker: its current activity, each activity's resumed state and the foreground flag. */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public final AccountManager manager;

    public ActivityTracker(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AccountManager.getActivityStates(manager).put(activity, false);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AccountManager.setCurrentActivity(manager, activity);
        AccountManager.getActivityStates(manager).put(activity, true);
        AccountManager.setInForeground(manager, true);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AccountManager.getActivityStates(manager).put(activity, false);
        AccountManager.setInForeground(manager, false);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when it is the destroyed activity, so a newer resumed activity stays
        // current.
        if (AccountManager.getCurrentActivity(manager) == activity) {
            AccountManager.setCurrentActivity(manager, null);
        }
        AccountManager.getActivityStates(manager).remove(activity);
        // The callbacks map may be null; its key is the class name, so one destroyed instance
        // removes the entry shared by every instance of that class.
        if (AccountManager.getCallbacks(manager) != null) {
            AccountManager.getCallbacks(manager).remove(activity.getClass().getCanonicalName());
        }
    }
}
