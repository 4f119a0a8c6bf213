/*
 * Sends level-progress and ad-hoc analytics events, and separately posts to a URL in the
 * background. Every event goes through sendReport into postReport, which copies the extras and
 * hands them to EventTracker.onEvent. reportLevel keeps static state (maxLevel, startTime) so that
 * only a level above the highest one so far is accepted. It measures elapsed time from the first
 * accepted level and checks a stored integer flag in MmkvStore before sending one follow-up event.
 * requestAsync runs on BackgroundExecutor and gives its callback the response tag, or an empty
 * string when the status is not 200.
 */
package ad.sdk.core;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.tracker.EventTracker;

import java.util.HashMap;
import java.util.Map;

import app.common.base.security.concurrent.BackgroundExecutor;
import app.analytics.HttpApi;
import app.analytics.Packet;
import app.asset.cipher.Logger;
import app.asset.cipher.MmkvStore;
import app.asset.cipher.SessionTimer;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * Analytics and reporting handler for level-based events
 * Tracks application progress and sends analytics data
 */
public final class AppReporter {

    /**
     * Highest level accepted so far; starting at -1 lets a first call with level 0 or above
     * through.
     */
    public static int maxLevel = -1;

    /**
     * Set by the first accepted reportLevel call and never reset here; zero means not yet set.
     */
    public static long startTime;

    public static long getStartTime() {
        return startTime;
    }

    public static void reportLevel(int level) {
        // Ignore if not a new max level
        if (level <= maxLevel) return;

        maxLevel = level;

        // Record start time on first report
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }

        // Determine event name based on level
        String eventName;
        // Only levels 1 to 3 get an event name. Any other accepted level still updates maxLevel
        // and startTime but sends nothing, because the name stays empty.
        switch (maxLevel) {
            case 1:
                eventName = StringDecoder.decode(new byte[]{}, 31);
                break;
            case 2:
                eventName = StringDecoder.decode(new byte[]{}, 191);
                break;
            case 3:
                eventName = StringDecryptor.decryptString(new byte[]{}, 237);
                break;
            default:
                eventName = "";
        }

        if (eventName.length() > 0) {
            ArrayMap<String, String> extras = new ArrayMap<>(1);

            // Add device architecture info
            extras.put(StringDecoder.decode(new byte[]{}, 6), android.os.Build.CPU_ABI);

            // Calculate elapsed time (max 10 minutes, rounded down to 100ms, -1 if negative)
            long elapsed = System.currentTimeMillis() - startTime;
            // Example: 654321 ms elapsed is capped to 600000, and 12345 ms is floored to 12300 on
            // the next line. A negative difference, from the clock moving backwards, becomes -1.
            elapsed = elapsed > 10 * 60 * 1000 ? 10 * 60 * 1000 : elapsed;
            elapsed = elapsed < 0 ? -1 : (elapsed / 100) * 100;
            extras.put(StringDecoder.decode(new byte[]{}, 189), "" + elapsed);

            // One particular event name is preceded by an additional event
            if (eventName.equals(StringDecoder.decode(new byte[]{}, 152))) {
                sendReport(StringDecoder.decode(new byte[]{}, 181), extras);
            }

            sendReport(eventName, extras);

            // Sent only once, guarded by a stored flag
            if (TextUtils.equals(eventName, StringDecryptor.decryptString(new byte[]{}, 16))
                    && 0 == MmkvStore.getInt(StringDecoder.decode(new byte[]{}, 71), 0)) {
                HashMap<String, String> metadata = new HashMap<>();
                // This time comes from SessionTimer, not from startTime.
                String timeToFirstLevel = "" + SessionTimer.shared().millisSinceFirstStart();
                metadata.put(StringDecoder.decode(new byte[]{}, 90), timeToFirstLevel);
                MmkvStore.putInt(StringDecoder.decode(new byte[]{}, 59), 1);
                sendReport(StringDecryptor.decryptString(new byte[]{}, 20), metadata);
            }
        }
    }

    public static void reportValue(String key) {
        reportEntry(key, key);
    }

    /**
     * Returns at once. The callback runs on the executor's thread, not the caller's, and may be
     * null.
     */
    public static void requestAsync(final String url, final ResultCallback callback) {
        Logger.d2(StringDecryptor.decryptString(new byte[]{}, 104), StringDecryptor.decryptString(new byte[]{}, 81) + url);
        // Execute HTTP request on background thread
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Packet response = new HttpApi().postString(url, "");
                // Any status other than 200 gives the callback an empty string rather than null.
                if (response.getStatusCode() == 200) {
                    Logger.d2(StringDecryptor.decryptString(new byte[]{}, 49), StringDecoder.decode(new byte[]{}, 238) + response.getTag());
                    if (callback != null) {
                        callback.onResult(response.getTag());
                    }
                } else {
                    if (callback != null) {
                        callback.onResult("");
                    }
                    Logger.d2(StringDecoder.decode(new byte[]{}, 191), StringDecoder.decode(new byte[]{}, 45));
                }
            }
        });
    }

    /**
     * The key is used both as the event name and as the single extra's key.
     */
    public static void reportEntry(String key, String value) {
        ArrayMap<String, String> extras = new ArrayMap<>(1);
        extras.put(key, value);
        sendReport(key, extras);
    }

    /**
     * Callback interface for async HTTP requests
     */
    public interface ResultCallback {
        void onResult(String result);
    }

    /**
     * includeDefaults is not read here. Copying the map means later changes to data do not reach
     * the tracker, and null data sends an empty payload.
     */
    public static void postReport(final String eventName, Map<String, String> data, boolean includeDefaults) {
        // Copy the given data into a new map
        HashMap<String, String> payload = new HashMap<>();
        if (data != null) {
            for (String key : data.keySet()) {
                payload.put(key, data.get(key));
            }
        }
        Logger.d2(StringDecryptor.decryptString(new byte[]{}, 220), StringDecryptor.decryptString(new byte[]{}, 46) + eventName);

        EventTracker.onEvent(eventName, payload);
    }

    /**
     * Always passes includeDefaults as false.
     */
    public static void sendReport(String eventName, Map<String, String> data) {
        postReport(eventName, data, false);
    }

}
