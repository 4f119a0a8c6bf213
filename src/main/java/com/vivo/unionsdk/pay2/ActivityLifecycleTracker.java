/*
 * Mirrors the host app's activity lifecycle into the shared state of a UnionController: the set of
 * live activities, the current target activity and a resumed flag. Every callback except
 * onActivityResumed clears the resumed flag. onActivityResumed sets it again, but only for an
 * activity that ActivityChecker accepts. Creation may start the task controller. Pause, stop and
 * destroy hand the activity to onActivityRemoved, and destroy also drops the stored references and
 * posts an ActivityDestroyedTask on the main handler.
 */
package com.vivo.unionsdk.pay2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.vivo.unionsdk.ActivityChecker;
import com.vivo.unionsdk.utils.Logger;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public final UnionController manager;

    public ActivityLifecycleTracker(UnionController manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        UnionController.setResumed(manager, false);
        UnionController.getActiveActivities(manager).add(activity);
        // The task controller is started only when its state is 0 or 1 and isSelfCheck is true;
        // any other state leaves it untouched, even on later creations.
        boolean idle = UnionController.getTaskController(manager).getState() == 0
                || UnionController.getTaskController(manager).getState() == 1;
        if (idle && manager.isSelfCheck()) {
            UnionController.getTaskController(manager).start();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        UnionController.setResumed(manager, false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        String tag = StringDecoder.decryptString(new byte[]{}, 32);
        String message = tag + activity.getClass().getCanonicalName();
        Logger.i(StringDecryptor.decryptString(new byte[]{}, 67), message);
        // Activities that ActivityChecker rejects are only logged, so the current activity and the
        // progress dialog follow target activities alone.
        if (ActivityChecker.isTargetActivity(activity.getClass().getCanonicalName())) {
            UnionController.setCurrentActivity(manager, activity);
            UnionController.setResumed(manager, true);
            UnionController.showProgressDialog(manager, activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        UnionController.setResumed(manager, false);
        // Pause passes a 200 ms delay to onActivityRemoved, while stop and destroy pass 0.
        UnionController.onActivityRemoved(manager, activity, 200L,
                StringDecoder.decryptString(new byte[]{}, 53));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        UnionController.setResumed(manager, false);
        UnionController.onActivityRemoved(manager, activity, 0L,
                StringDecryptor.decryptString(new byte[]{}, 242));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        UnionController.setResumed(manager, false);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        UnionController.setResumed(manager, false);
        // The reference is cleared only when it points at this activity, so destroying some other
        // activity keeps the current one.
        if (UnionController.getCurrentActivity(manager) == activity) {
            UnionController.setCurrentActivity(manager, null);
        }
        UnionController.onActivityRemoved(manager, activity, 0L,
                StringDecryptor.decryptString(new byte[]{}, 113));
        // Account callbacks are keyed by canonical class name, so destroying any instance of a
        // class removes the one entry shared by that class.
        if (UnionController.getAccountCallbacks(manager) != null) {
            UnionController.getAccountCallbacks(manager).remove(activity.getClass().getCanonicalName());
        }
        UnionController.getActiveActivities(manager).remove(activity);
        // This is posted 200 ms later, after the activity has already left the active set above.
        UnionController.getMainHandler(manager).postDelayed(new ActivityDestroyedTask(this), 200L);
    }
}
