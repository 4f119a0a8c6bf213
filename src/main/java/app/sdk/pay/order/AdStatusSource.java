/*
 * Collects account-flow events in a list and fans events out to registered listeners. addEvent
 * only stores and notifyEvent only logs and tells listeners, so a caller wanting both calls each.
 */
package app.sdk.pay.order;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.sdk.pay.common.StatusEvent;

/** The pay side's account-flow events, kept in order of arrival and told to the listeners. */
public class AdStatusSource {
    private static final AdStatusSource INSTANCE = new AdStatusSource();
    private final List<StatusEvent> events = new ArrayList<>();
    /**
     * Copy-on-write lets listeners be added while notifyEvent iterates, without locking.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** Told each account-flow event. */
    public interface Listener {
        void onEvent(StatusEvent event);
    }

    public static AdStatusSource getInstance() {
        return INSTANCE;
    }

    public synchronized void addEvent(StatusEvent event) {
        events.add(event);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void notifyEvent(StatusEvent event) {
        // String.valueOf logs a null event as "null" instead of throwing.
        Log.i("PayStatus", String.valueOf(event));
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
