package app.sdk.pay.order;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.sdk.pay.common.StatusEvent;

/** The pay side's account-flow events, kept in order of arrival. */
public class AdStatusSource {
    private static final AdStatusSource INSTANCE = new AdStatusSource();
    private final List<StatusEvent> events = new ArrayList<>();

    public static AdStatusSource getInstance() {
        return INSTANCE;
    }

    public synchronized void addEvent(StatusEvent event) {
        events.add(event);
    }

    public void notifyEvent(StatusEvent event) {
        Log.i("PayStatus", String.valueOf(event));
    }
}
