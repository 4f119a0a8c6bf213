package app.sdk.bridge.api.device;

import java.util.HashMap;
import java.util.Map;

/**
 * The event bridge's own events: the fields of a value event, how often each event was recorded, and the time the
 * player was away before one of the ad SDK's pages came.
 */
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private final Map<String, Integer> counts = new HashMap<>();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        counts.clear();
    }

    /** Reports the time away, in milliseconds, as a value event. */
    public void reportDuration(int duration) {
        AdCore.getInstance().reportEvent(duration, "duration", "");
    }

    public HashMap<String, Object> buildEventMap(int value, String detail, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("value", value);
        map.put("detail", detail);
        map.put("type", type);
        return map;
    }

    public synchronized void recordEvent(String event, Map<String, Object> map) {
        Integer count = counts.get(event);
        counts.put(event, count == null ? 1 : count + 1);
    }
}
