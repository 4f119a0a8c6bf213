package app.sdk.core.core.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import ad.sdk.core.AppContextHolder;

/** The pay side's view of the app: its Application, the activity in front, and who waits for a check's result. */
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private ResultListener resultListener;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return AppContextHolder.getInstance().getApplication();
    }

    public Activity getActivity() {
        return AppContextHolder.getInstance().getActivity();
    }

    /** The activity in front, else the Application. */
    public Context getContext() {
        Activity activity = getActivity();
        return activity != null ? activity : getApplication();
    }

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    /** Told the result of the player's real-name check. */
    public interface ResultListener {
        void onResult(int result);
    }
}
