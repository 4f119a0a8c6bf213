package app.core.channel.sdk.activity;

import app.sdk.core.core.common.ActivityTracker;

/** The channel SDK's side of the app's activities: it keeps the activity tracker that the app hands it. */
public class SingletonBase {
    private static final SingletonBase INSTANCE = new SingletonBase();
    private ActivityTracker tracker;

    public static SingletonBase getInstance() {
        return INSTANCE;
    }

    public void trackActivity(ActivityTracker tracker) {
        this.tracker = tracker;
    }
}
