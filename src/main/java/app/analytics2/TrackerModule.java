package app.analytics2;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.cache.sync.CacheListener;

/** Hands the events that the event recorder lets through to the trackers that listen for them. */
public class TrackerModule implements Tracker.Callback2 {
    private static final TrackerModule INSTANCE = new TrackerModule();

    private final List<CacheListener> listeners = new CopyOnWriteArrayList<>();

    public static TrackerModule getInstance() {
        return INSTANCE;
    }

    public void addCacheListener(CacheListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onEvent(String event, HashMap<String, String> parameters) {
        for (CacheListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
