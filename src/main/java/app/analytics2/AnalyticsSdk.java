/*
 * Fans the app's lifecycle and behaviour events out to the trackers that ServiceLoader finds. The
 * calls must come in order: applicationAttachBaseContext loads the trackers, init then points the
 * event recorder at TrackerModule and initialises each tracker once, and the activity hooks
 * forward onCreate, onResume, onPause and onDestroy to every loaded tracker. Resume and pause also
 * start and stop the usage timer. keyBehaviorEvent records an event and passes it on to every
 * tracker.
 */
package app.analytics2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ServiceLoader;

import ad.sdk.core.AppContextHolder;

/**
 * The app's own event tracking: key behaviour events go to the event recorder and to each tracker that
 * META-INF/services lists; the trackers and the play-time timer follow the app's and the game page's lifecycle.
 */
public class AnalyticsSdk {
    private static final AnalyticsSdk INSTANCE = new AnalyticsSdk();

    private final List<TrackerBase> trackers = new ArrayList<>();
    private final UsageTimer usageTimer = new UsageTimer();
    private boolean initialized;

    public static AnalyticsSdk getInstance() {
        return INSTANCE;
    }

    public synchronized void applicationAttachBaseContext(Application application, Context context) {
        // Loads only while the list is empty, so repeated calls do not add the same trackers
        // twice.
        if (trackers.isEmpty()) {
            for (TrackerBase tracker : ServiceLoader.load(TrackerBase.class, AnalyticsSdk.class.getClassLoader())) {
                trackers.add(tracker);
            }
        }
    }

    public void applicationOnCreate(Application application) {
        // the trackers have no hook of the app's creation: they start in init
    }

    public synchronized void init() {
        // The flag makes init run once: a second call neither sets the listener again nor
        // re-initialises the trackers.
        if (!initialized) {
            initialized = true;
            EventRecorder.getInstance().setListener(TrackerModule.getInstance());
            for (TrackerBase tracker : trackers) {
                tracker.init(AppContextHolder.getInstance().getContext());
            }
        }
    }

    public void activityOnCreate(Activity activity) {
        for (TrackerBase tracker : trackers) {
            tracker.onCreate(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        // Resume and pause bracket the time the game page is in front; the timer counts from
        // markStart to onStop.
        usageTimer.markStart();
        for (TrackerBase tracker : trackers) {
            tracker.onResume(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        usageTimer.onStop();
        for (TrackerBase tracker : trackers) {
            tracker.onPause(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (TrackerBase tracker : trackers) {
            tracker.onDestroy(activity);
        }
    }

    public void keyBehaviorEvent(String event, HashMap<String, String> parameters) {
        EventRecorder.getInstance().recordEvent(event, parameters);
        Context context = AppContextHolder.getInstance().getContext();
        for (TrackerBase tracker : trackers) {
            // A null map selects the two-argument event call instead of passing null on.
            if (parameters == null) {
                tracker.event(context, event);
            } else {
                // Each tracker gets its own copy of the parameters, so one tracker changing its
                // map does not affect the next.
                tracker.event(context, event, new HashMap<>(parameters));
            }
        }
    }
}
