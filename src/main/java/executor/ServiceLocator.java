package executor;

import android.content.Context;

import com.adid.DeviceUtils;
import com.remoteconfig.ConfigClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.asset.cipher.ContextUtils;
import app.asset.cipher.Logger;
import app.core.common.util.privacy.PrivacyState;

/**
 * The event bridge's services: the reporting switch and the flags, the fields added to every event (and to some
 * events), the events kept until the services are ready, and device values for the bridge's device bean.
 * The events' server isn't part of the app: a reported event goes to the app's log.
 */
public class ServiceLocator {
    private static final String USER_KEY = "user_key";
    private static ServiceLocator instance;

    /** Fields added to every event. */
    public HashMap<String, Object> extras = new HashMap<>();
    private final HashMap<String, Integer> flags = new HashMap<>();
    private final HashMap<String, HashMap<String, String>> eventFields = new HashMap<>();
    private final ArrayList<Map<String, Object>> pending = new ArrayList<>();
    private boolean started;
    private boolean ready;

    public static ServiceLocator getInstance() {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    /** Starts the services afresh: not started, not ready, no event kept. */
    public void init() {
        started = false;
        ready = false;
        pending.clear();
    }

    public void initApplication() {
        init();
    }

    /** Sets a flag; the app's config, when it holds a number under that name, goes before it. */
    public void initWith(String name, int value) {
        flags.put(name, value);
    }

    /** 0 while the player hasn't agreed to the privacy terms: no event may be kept or sent. */
    public int getFlag() {
        return PrivacyState.getInstance().hasPrivacyPassed() ? 1 : 0;
    }

    public int getFlag(String name, int defaultValue) {
        try {
            return Integer.parseInt(ConfigClient.fetchConfig(name));
        } catch (NumberFormatException e) {
            Integer value = flags.get(name);
            return value == null ? defaultValue : value;
        }
    }

    public void setKey(String key) {
        extras.put(USER_KEY, key);
    }

    /** Keeps fields to add to each later event of that name. */
    public void logExtra(String event, HashMap<String, String> fields) {
        eventFields.put(event, fields);
    }

    /** The fields kept for events of that name (the kind plays no part here). */
    public Map<String, Object> getEventMap(String event, int kind) {
        HashMap<String, Object> fields = new HashMap<>();
        if (eventFields.containsKey(event)) {
            fields.putAll(eventFields.get(event));
        }
        return fields;
    }

    /** Sends the event when the services are ready, else keeps it until then. */
    public void enqueue(String event, Map<String, Object> map) {
        if (ready) {
            report(map);
        } else {
            pending.add(map);
        }
    }

    public void onStart() {
        started = true;
    }

    /** Once started, the services are ready: the events kept go out. */
    public void onReady() {
        if (!started) {
            return;
        }
        ready = true;
        for (Map<String, Object> map : pending) {
            report(map);
        }
        pending.clear();
    }

    public void report(Map<String, Object> map) {
        Logger.i("ServiceLocator", new JSONObject(map).toString());
    }

    public String resolveConnectionName(Context context) {
        return ContextUtils.getNetworkType(context);
    }

    public String getBrandName() {
        return DeviceUtils.getBrand();
    }
}
