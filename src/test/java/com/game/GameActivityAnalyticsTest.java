/*
 * Robolectric tests that check analytics calls from GameActivity reach the registered trackers. A
 * recording tracker, registered through the tests' service file, keeps each event name and its
 * parameter map in static lists. The tests read those lists by index after calling the activity's
 * event, level and value methods. Because the lists are static, they are cleared before each new
 * activity is built.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics2.TrackerBase;

@RunWith(RobolectricTestRunner.class)
public class GameActivityAnalyticsTest {
    /** A tracker that META-INF/services of the tests adds beside the app's: it keeps what reaches it. */
    public static class RecordingTracker extends TrackerBase {
        /**
         * Parallel lists: index i in events and in parameters belongs to the same call.
         */
        static final List<String> events = new ArrayList<>();
        static final List<HashMap<String, String>> parameters = new ArrayList<>();
        /**
         * These two fields are not cleared in start; each keeps the last value written to it.
         */
        static Context initContext;
        static Activity resumed;

        @Override
        public boolean init(Context context) {
            initContext = context;
            return true;
        }

        @Override
        public void onResume(Activity activity) {
            resumed = activity;
        }

        @Override
        public void event(Context context, String event) {
            events.add(event);
            // A null entry keeps the two lists aligned for events sent without parameters.
            parameters.add(null);
        }

        /**
         * The label overload records nothing, so label events never appear in the lists.
         */
        @Override
        public void event(Context context, String event, String label) {
        }

        @Override
        public void event(Context context, String event, HashMap<String, String> eventData) {
            events.add(event);
            parameters.add(eventData);
        }

        @Override
        public void onCreate(Activity activity) {
        }

        @Override
        public void onDestroy(Activity activity) {
        }

        @Override
        public void onPause(Activity activity) {
        }

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }

        @Override
        public void pay(double money, String item, int safeAmount, double earned, int channel) {
        }

        @Override
        public void pay(double money, double earned, int channel) {
        }
    }

    private GameActivity activity;

    @Before
    public void start() {
        // The lists are cleared before the activity is built, so any events sent during setup are
        // kept for the test.
        RecordingTracker.events.clear();
        RecordingTracker.parameters.clear();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }


    @Test
    public void trackersStartWithTheAppAndCustomEventsAndLevelsReachThem() throws Exception {
        assertNotNull(RecordingTracker.initContext);
        // The activity's resume reached the tracker with this same activity.
        assertEquals(activity, RecordingTracker.resumed);

        activity.TJCustomEvent("shop_open");
        assertEquals("shop_open", RecordingTracker.events.get(0));
        // a custom event without parameters goes out with the time since the game was last seen
        assertEquals(1, RecordingTracker.parameters.get(0).size());

        activity.startLevel("3");
        activity.finishLevel("3", "win");
        Settle.settle();
        // Three events: the custom one, then the level's start and finish, each sent with the
        // level "3" as its name.
        assertEquals(3, RecordingTracker.events.size());
        assertEquals("3", RecordingTracker.events.get(1));
        assertEquals("3", RecordingTracker.events.get(2));
    }

    @Test
    public void eventValuesWithoutParametersAreDroppedAndEmptyParametersStillReachTheTrackers() {
        // An empty parameter string sends nothing, whatever the value 5.
        activity.TJEventValue("gift", "", 5);
        assertTrue(RecordingTracker.events.isEmpty());

        // The JSON string becomes the parameter map, so "count" maps to "2".
        activity.TJEventValue("gift", "{\"count\":\"2\"}", -1);
        assertEquals("gift", RecordingTracker.events.get(0));
        assertEquals("2", RecordingTracker.parameters.get(0).get("count"));

        // An empty map still goes out, and the tracker receives it as an empty map rather than
        // null.
        activity.TJCustomEvent("empty", new HashMap<>());
        assertEquals("empty", RecordingTracker.events.get(1));
        assertTrue(RecordingTracker.parameters.get(1).isEmpty());
    }
}
