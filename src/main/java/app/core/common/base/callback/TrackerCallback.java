package app.core.common.base.callback;

import app.sdk.core.core.common.ActivityTracker;

/** A module that takes the app's activity tracker when the app starts (the module registry hands it on). */
public interface TrackerCallback {
    void onTracker(ActivityTracker tracker);
}
