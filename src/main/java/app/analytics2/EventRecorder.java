/*
 * Counts analytics events in persistent key-value storage and can forward them to one listener.
 * recordEvent is the entry point. Only one specific event name with a non-null parameter map gets
 * through. For that event, countEvent and countEventIfValid each add one to a stored integer keyed
 * by the event's tag parameter. setListener and setAllowedEvents configure the forwarding step,
 * and the shared singleton holds that configuration between calls.
 */
package app.analytics2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.asset.cipher.Logger;
import app.asset.cipher.MmkvStore;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * 埋点事件统计
 */
public class EventRecorder {
    public Tracker.Callback2 listener;
    public ArrayList<String> allowedEvents;

    /**
     * Public and mutable, so code elsewhere can replace the shared instance.
     */
    public static EventRecorder instance;

    /**
     * Creates the recorder on the first call and returns that same object afterwards, so the
     * listener and allowed-list settings are shared by every caller.
     */
    public static EventRecorder getInstance() {
        if (instance == null) {
            instance = new EventRecorder();
        }
        return instance;
    }

    public final void countEvent(HashMap<String, String> event) {
        Logger.log(StringDecoder.decode(new byte[]{}, 190), StringDecryptor.decrypt(new byte[]{}, 119) + event);
        String tag = event.get(StringDecoder.decode(new byte[]{}, 247));
        // A missing tag concatenates as the text null, so all such events share one counter; the
        // count starts from 0 when nothing is stored yet.
        int eventCount = MmkvStore.getInt(StringDecryptor.decrypt(new byte[]{}, 156) + tag, 0);
        eventCount++;
        MmkvStore.putInt(StringDecoder.decode(new byte[]{}, 106) + tag, eventCount);
    }

    public final void countEventIfValid(HashMap<String, String> event) {
        Logger.log(StringDecoder.decode(new byte[]{}, 195), StringDecryptor.decrypt(new byte[]{}, 248) + event);
        String tag = event.get(StringDecoder.decode(new byte[]{}, 149));
        String label = event.get(StringDecoder.decode(new byte[]{}, 206));
        if (!TextUtils.isEmpty(label)
                && !StringDecryptor.decrypt(new byte[]{}, 121).equals(label)) { // ignore event when label empty or excluded
            int labelCount = MmkvStore.getInt(StringDecryptor.decrypt(new byte[]{}, 102) + tag, 0);
            labelCount++;
            MmkvStore.putInt(StringDecoder.decode(new byte[]{}, 173) + tag, labelCount);
        }
    }

    public void recordEvent(String event, HashMap<String, String> eventParam) {
        Logger.log(StringDecryptor.decrypt(new byte[]{}, 70), StringDecryptor.decrypt(new byte[]{}, 133) + event
                + StringDecryptor.decrypt(new byte[]{}, 78) + eventParam);
        // Any other event name, or a null parameter map, is only logged: nothing is counted and
        // the listener is not called.
        if (StringDecryptor.decrypt(new byte[]{}, 23).equals(event) && eventParam != null) {
            // count event and label
            countEvent(eventParam);
            // Runs right after countEvent, so one qualifying event can bump both counters in a
            // single call.
            countEventIfValid(eventParam);

            // callback listener
            if (allowedEvents != null && allowedEvents.contains(event) && listener != null) {
                listener.onEvent(event, eventParam);
            }
        }
    }

    public void setListener(Tracker.Callback2 listener) {
        Logger.log(StringDecoder.decode(new byte[]{}, 36), StringDecryptor.decrypt(new byte[]{}, 67) + listener);
        // A null listener is ignored rather than clearing the current one, so once set it can only
        // be replaced.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void setAllowedEvents(ArrayList<String> allowEvents) {
        Logger.log(StringDecoder.decode(new byte[]{}, 180), StringDecryptor.decrypt(new byte[]{}, 8) + allowEvents);
        // Null or empty lists are ignored. Otherwise the caller's own list object is kept, so
        // later changes to that list change which events reach the listener.
        if (allowEvents != null && allowEvents.size() > 0) {
            this.allowedEvents = allowEvents;
        }
    }
}
