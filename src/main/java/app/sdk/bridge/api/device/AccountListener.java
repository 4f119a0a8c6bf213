package app.sdk.bridge.api.device;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.remoteconfig.ConfigClient;

/**
 * The event bridge's event lists, read from the app's config (event names separated by commas): the blocked events
 * ("eventBlockList"), the events held back, each its own group ("eventHoldList"), and the events recorded at once
 * ("eventWhiteList").
 */
public class AccountListener {
    private static final AccountListener INSTANCE = new AccountListener();
    private final List<String> blocked = new ArrayList<>();
    private final List<String> holding = new ArrayList<>();
    private final List<String> whitelisted = new ArrayList<>();
    private final Map<Integer, List<Map<String, Object>>> held = new HashMap<>();

    public static AccountListener getInstance() {
        return INSTANCE;
    }

    public void init() {
        read("eventBlockList", blocked);
        read("eventHoldList", holding);
        read("eventWhiteList", whitelisted);
    }

    private static void read(String name, List<String> list) {
        list.clear();
        String value = ConfigClient.fetchConfig(name);
        if (!TextUtils.isEmpty(value)) {
            list.addAll(Arrays.asList(value.split(",")));
        }
    }

    public boolean isBlocked(String event) {
        return blocked.contains(event);
    }

    /** The group of held events that the event belongs to, or -1. */
    public int indexOf(String event) {
        return holding.indexOf(event);
    }

    /** Holds the event with the others of its group. */
    public synchronized void register(int index, String event, Map<String, Object> map) {
        List<Map<String, Object>> list = held.get(index);
        if (list == null) {
            list = new ArrayList<>();
            held.put(index, list);
        }
        list.add(map);
    }

    public boolean isWhitelisted(String event) {
        return whitelisted.contains(event);
    }
}
