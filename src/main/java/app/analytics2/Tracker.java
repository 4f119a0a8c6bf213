package app.analytics2;

import java.util.HashMap;

/** Listeners of the app's event tracking. */
public final class Tracker {
    private Tracker() {}

    /** Told of each allowed event that the recorder counts. */
    public interface Callback2 {
        void onEvent(String event, HashMap<String, String> parameters);
    }
}
