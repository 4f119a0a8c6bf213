package app.sdk.bridge.api.db;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.asset.cipher.Logger;
import executor.ServiceLocator;

/**
 * The event bridge's events not sent yet: kept until a flush, which sends them through the service locator. An event
 * recorded goes out at once.
 */
public class EventDatabase {
    private static final String TAG = "EventDatabase";
    private static final EventDatabase INSTANCE = new EventDatabase();
    private final List<String> kept = new ArrayList<>();

    public static EventDatabase getInstance() {
        return INSTANCE;
    }

    /** The events are kept in memory: the store needs no file of the app's. */
    public void initContext(Context context) {
    }

    /** Keeps an event (its fields as JSON) until the next flush. */
    public synchronized void save(String event, String json) {
        kept.add(json);
    }

    public void saveJson(String event, String json) {
        save(event, json);
    }

    public void record(String event, Map<String, Object> map) {
        ServiceLocator.getInstance().report(map);
    }

    public synchronized int getCount() {
        return kept.size();
    }

    /** Sends the events kept. */
    public synchronized void flush() {
        for (String json : kept) {
            try {
                JSONObject object = new JSONObject(json);
                Map<String, Object> map = new HashMap<>();
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, object.get(key));
                }
                ServiceLocator.getInstance().report(map);
            } catch (JSONException e) {
                Logger.w(TAG, "dropped an event that isn't JSON: " + json);
            }
        }
        kept.clear();
    }

    /** Sends the events kept, so that no more than a batch waits. */
    public void trim() {
        flush();
    }
}
