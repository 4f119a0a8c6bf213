package app.sdk.base.config.remote;

import android.app.Activity;

/** The activity in front, read for the settings that its start intent carries. */
public class ActivityTracker {
    private final Activity activity;

    public ActivityTracker(Activity activity) {
        this.activity = activity;
    }

    public String getString(String key, String defaultValue) {
        String value = activity.getIntent() == null ? null : activity.getIntent().getStringExtra(key);
        return value == null ? defaultValue : value;
    }

    @Override
    public String toString() {
        return activity.getClass().getName();
    }
}
