/*
 * Builds analytics event maps, stamps them with shared fields and routes each one through gating,
 * a pre-init queue or local storage in EventDatabase. AdCore is a lazily created singleton whose
 * fields carry state between lifecycle callbacks and tracking calls. init(context) must finish
 * before trackInternal records events locally; until then events go to ServiceLocator.enqueue.
 * Session length is measured from the moment an IBase activity stops or the app resumes, and is
 * reported when an IBase activity is next created.
 */
package app.sdk.bridge.api.device;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.qq.e.base.IBase;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import app.asset.cipher.MmkvStore;
import app.asset.cipher.ServerTimeSync;
import app.asset.cipher.Logger;
import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;
import app.sdk.bridge.api.db.EventDatabase;
import sdk.bridge.api.device.DeviceInfo;
import executor.ServiceLocator;

/**
 * 各种事件上报
 */
public class AdCore {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static AdCore instance;
    public Context context;
    /**
     * Server-clock milliseconds when the current away interval began; 0 means no interval is open,
     * so only the first stop or resume after a report sets it.
     */
    public long durationStartTime = 0;
    public long resumeTime = 0;

    /**
     * Set true only after every step of init succeeds; if a step throws it stays false, so a later
     * init call retries and trackInternal keeps queueing.
     */
    public boolean initialized = false;

    public static AdCore getInstance() {
        if (instance == null) {
            instance = new AdCore();
        }
        return instance;
    }

    public void initServices() {
        ServiceLocator.getInstance().init();
    }

    /**
     * For IBase activities, closes the open interval: start 1000 and now 4500 reports 3500 ms and
     * resets the start to 0, then trims stored events.
     */
    public void onActivityCreated(Activity activity) {
        Logger.d(StringDecryptor.decryptString(new byte[]{}, 47),
                StringDecoder.decode(new byte[]{}, 130) + activity.getLocalClassName());
        if (activity instanceof IBase) {
            Logger.d(StringDecoder.decode(new byte[]{}, 4), StringDecoder.decode(new byte[]{}, 113) + durationStartTime);
            // Uses the same lock as trackInternal so the read and reset of durationStartTime
            // happen together and one interval is reported once.
            synchronized (this) {
                if (durationStartTime > 0) {
                    int duration = (int) (ServerTimeSync.getInstance().getNow().getTime() - durationStartTime);
                    durationStartTime = 0;
                    // A non-positive difference, as when the server clock moved back, is dropped
                    // rather than reported.
                    if (duration > 0) {
                        ActivityTracker.getInstance().reportDuration(duration);
                    }
                }
            }
            EventDatabase.getInstance().trim();
        }
    }

    /**
     * Wraps ActivityTracker's event map under a fixed event name and sends it through the full
     * trackInternal path.
     */
    public void reportEvent(int val, String d, String t) {
        HashMap<String, Object> hashMap = ActivityTracker.getInstance().buildEventMap(val, d, t);
        trackInternal(StringDecoder.decode(new byte[]{}, 107), hashMap);
    }


    /**
     * Returns true when the event is consumed and trackInternal must stop. Checks in order: a
     * ServiceLocator flag of 0 drops every event, a matching cached value drops events that
     * AccountListener does not block, and an event found in AccountListener's list is handed to
     * register with its index.
     */
    public boolean handleEvent(String event, Map<String, Object> map) {
        if (ServiceLocator.getInstance().getFlag() == 0) {
            Logger.d(StringDecoder.decode(new byte[]{}, 181), StringDecoder.decode(new byte[]{}, 128));
            return true;
        }
        String deviceIdCache = MmkvStore.getString(StringDecryptor.decryptString(new byte[]{}, 166), "");
        if (StringDecoder.decode(new byte[]{}, 174).equals(deviceIdCache) && !AccountListener.getInstance().isBlocked(event)) {
            Logger.d(StringDecoder.decode(new byte[]{}, 223), event + StringDecoder.decode(new byte[]{}, 78) + deviceIdCache + StringDecryptor.decryptString(new byte[]{}, 200));
            return true;
        }
        int index = AccountListener.getInstance().indexOf(event);
        if (index != -1) {
            Logger.d(StringDecryptor.decryptString(new byte[]{}, 139), StringDecryptor.decryptString(new byte[]{}, 185) + event + StringDecryptor.decryptString(new byte[]{}, 108) + map);
            AccountListener.getInstance().register(index, event, map);
            return true;
        }
        return false;
    }

    /**
     * Serializes and saves right away, then flushes, with none of trackInternal's gating or common
     * fields.
     */
    public void postEvent(String event, HashMap<String, Object> map) {
        EventDatabase.getInstance().save(event, new JSONObject(map).toString());
        EventDatabase.getInstance().flush();
    }

    /**
     * Mutates the map in place; the UUID makes every call's map distinct, and flag lookups default
     * to 1 and stored strings to empty.
     */
    public void fillCommonFields(String event, Map<String, Object> hashMap) {
        hashMap.put(StringDecoder.decode(new byte[]{}, 232), event);
        hashMap.put(StringDecoder.decode(new byte[]{}, 137), ServerTimeSync.getInstance().getNow().getTime());
        hashMap.put(StringDecoder.decode(new byte[]{}, 10), UUID.randomUUID().toString());
        hashMap.put(StringDecoder.decode(new byte[]{}, 235), ServiceLocator.getInstance().getFlag(StringDecoder.decode(new byte[]{}, 61), 1));
        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 125), ServiceLocator.getInstance().getFlag(StringDecryptor.decryptString(new byte[]{}, 15), 1));
        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 109), ServerTimeSync.getInstance().synced ? 1 : 0);
        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 94), MmkvStore.getString(StringDecoder.decode(new byte[]{}, 238), ""));
        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 8), ServerTimeSync.getInstance().elapsedRealtime());
        // Extras go in last, so they overwrite any common field with the same key.
        HashMap extra = ServiceLocator.getInstance().extras;
        if (extra != null && extra.size() > 0) {
            Logger.d(StringDecryptor.decryptString(new byte[]{}, 190), StringDecryptor.decryptString(new byte[]{}, 18) + extra);
            hashMap.putAll(extra);
        }
    }

    public void sendEvent(Map<String, Object> map) {
        ServiceLocator.getInstance().report(map);
    }

    public void dispatch(String event, HashMap<String, Object> map) {
        EventDatabase.getInstance().record(event, map);
    }

    /**
     * Whitelisted events are recorded here and the true result makes trackInternal skip saveJson,
     * so they are not stored twice.
     */
    public final boolean dispatchToListener(String event, Map<String, Object> map) {
        if (AccountListener.getInstance().isWhitelisted(event)) {
            EventDatabase.getInstance().record(event, map);
            return true;
        }
        return false;
    }

    public void initApplication(Application application) {
        ServiceLocator.getInstance().initApplication();
    }

    /**
     * resumeTime moves on every resume, while durationStartTime is set only when no interval is
     * open.
     */
    public void markResumed() {
        resumeTime = ServerTimeSync.getInstance().getNow().getTime();
        if (0 == durationStartTime) {
            durationStartTime = ServerTimeSync.getInstance().getNow().getTime();
        }
    }

    /**
     * Persists the key locally, unlike setUserKey, which only passes it to ServiceLocator.
     */
    public void saveKey(String key) {
        MmkvStore.putString(StringDecryptor.decryptString(new byte[]{}, 52), key);
    }

    public void setUserKey(String key) {
        ServiceLocator.getInstance().setKey(key);
    }

    public synchronized void trackInternal(String event, Map<String, Object> map) {
        try {
            if (handleEvent(event, map)) {
                return;
            }
            // The null check comes after handleEvent, so handleEvent can receive a null map.
            if (map == null) {
                map = new HashMap<>();
            }

            // Only these two event names get ServiceLocator's event map, merged before
            // fillCommonFields so the common fields win on key clashes.
            if (StringDecryptor.decryptString(new byte[]{}, 107).equals(event) || StringDecoder.decode(new byte[]{}, 66).equals(event)) {
                Map<String, Object> eventMap = ServiceLocator.getInstance().getEventMap(event, 0);
                map.putAll(eventMap);
            }
            fillCommonFields(event, map);

            if (!initialized) {
                // not initialized yet: hand the event over to be kept until then
                ServiceLocator.getInstance().enqueue(event, map);
            } else {
                ActivityTracker.getInstance().recordEvent(event, map);
                if (!dispatchToListener(event, map)) {
                    EventDatabase.getInstance().saveJson(event, new JSONObject(map).toString());
                }

                // Once 30 or more events are stored, trim is called.
                if (EventDatabase.getInstance().getCount() >= 30) {
                    EventDatabase.getInstance().trim();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.d2(StringDecoder.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 148) + t);
        }

    }

    /**
     * Starts StringDecoder2's timer; init resets the same timer.
     */
    public void requestInit() {
        StringDecoder2.timer().start();
    }

    public void onActivityStopped(Activity activity) {
        Logger.d(StringDecryptor.decryptString(new byte[]{}, 90), StringDecryptor.decryptString(new byte[]{}, 48) + activity.getLocalClassName());
        // Opens an away interval for IBase activities unless one is already open;
        // onActivityCreated later closes it.
        if (activity instanceof IBase) {
            if (0 == durationStartTime) {
                durationStartTime = ServerTimeSync.getInstance().getNow().getTime();
            }
        }
    }

    /**
     * Does nothing after one successful run. Its steps run in order, so EventDatabase gets its
     * context before the final flush and the services are initialized before initWith, onStart and
     * onReady.
     */
    public void init(Context context) {
        if (initialized) {
            return;
        }
        Logger.d(StringDecoder.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 207));
        this.context = context;
        try {
            initServices();
            ServiceLocator.getInstance().initWith(StringDecryptor.decryptString(new byte[]{}, 205), 0);
            AccountListener.getInstance().init();
            ServerTimeSync.getInstance().sync();
            EventDatabase.getInstance().initContext(context);
            DeviceInfo.getInstance().loadDeviceInfo();
            ActivityTracker.getInstance().init();
            StringDecoder2.timer().reset();
            ServiceLocator.getInstance().onStart();
            ServiceLocator.getInstance().onReady();
            EventDatabase.getInstance().flush();
            this.initialized = true;
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.d(StringDecoder.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 71) + t);
        }
    }

    /**
     * Compares elapsed server time with 86400000 ms, one day; a missing stored time defaults to 0,
     * so the difference is the whole current time and the first branch is taken.
     */
    public String getCacheKey() {
        // one day in milliseconds since the stored time
        if (ServerTimeSync.getInstance().getNow().getTime() - MmkvStore.getLong(StringDecryptor.decryptString(new byte[]{}, 174), 0L) >= 86400000L) {
            return StringDecryptor.decryptString(new byte[]{}, 238);
        }
        return StringDecryptor.decryptString(new byte[]{}, 66);
    }


    public void saveFirstLaunch() {
        // Stores the current server time only while the checked value is 0 or absent, so repeat
        // calls keep the earliest time.
        if (MmkvStore.getLong(StringDecoder.decode(new byte[]{}, 216), 0L) == 0L) {
            MmkvStore.putLong(StringDecryptor.decryptString(new byte[]{}, 45), ServerTimeSync.getInstance().getNow().getTime());
        }
    }

    /**
     * Passes the key and map straight to ServiceLocator.
     */
    public void logExtra(String key, HashMap<String, String> map) {
        ServiceLocator.getInstance().logExtra(key, map);
    }

}
