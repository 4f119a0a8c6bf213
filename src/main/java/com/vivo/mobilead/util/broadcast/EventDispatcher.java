/*
 * Singleton that keeps listener lists per string key and relays broadcast cache events to the
 * listeners whose key matches. Callers add listeners and then activate a key, which registers one
 * broadcast receiver with the SDK context and a page-state listener with PageCache. While
 * PageCache reports background, the newest event per key is parked in pendingEvents and replayed
 * on onForeground. Removing the last listener or deactivating the last key unregisters the
 * receiver, clears both maps and resets the singleton, so the next getInstance builds a new
 * dispatcher with a zero counter.
 */
package com.vivo.mobilead.util.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.pagecache.PageCache;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.strings.codec.runtime.StringDecoder2;

public class EventDispatcher {
    /**
     * Guards receiver registration: register returns at 1 and unregister returns at 0, so along
     * these paths it only moves between 0 and 1.
     */
    private final AtomicInteger refCount = new AtomicInteger(0);

    private static volatile EventDispatcher instance;
    /**
     * The lists are CopyOnWriteArrayList, so dispatch loops can iterate over them while listeners
     * are added or removed.
     */
    private Map<String, List<EventListener>> listeners;
    /**
     * Created lazily by the first event that arrives while in background. A later event for the
     * same key replaces the earlier one.
     */
    private Map<String, CacheEvent> pendingEvents;

    private EventReceiver receiver;

    private EventDispatcher() {
        listeners = new ConcurrentHashMap<>();
    }

    /**
     * Double-checked locking on the class with a volatile field, so concurrent first calls share
     * one dispatcher.
     */
    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    public boolean hasListener(String key, EventListener listener) {
        if (TextUtils.isEmpty(key) || listener == null) {
            return false;
        }
        if (listeners == null) {
            return false;
        }
        List<EventListener> list = listeners.get(key);
        if (list != null && list.size() > 0) {
            // Matches by identity, not by equals.
            for (EventListener eventListener : list) {
                if (eventListener == listener) return true;
            }
        }
        return false;
    }

    public void addListener(String key, EventListener listener) {
        if (TextUtils.isEmpty(key) || listener == null) {
            return;
        }
        if (listeners == null) return;
        // The first listener for a key creates its list. Adding the same listener again stores it
        // twice, which hasListener can be used to prevent.
        if (!listeners.containsKey(key)) {
            List<EventListener> list = new CopyOnWriteArrayList<>();
            list.add(listener);
            listeners.put(key, list);
        } else {
            List<EventListener> list = listeners.get(key);
            if (list != null) {
                list.add(listener);
            }
        }
    }

    /**
     * Removes one occurrence of the listener from every key's list. A list that becomes empty has
     * its key dropped, and once no keys remain unregister runs.
     */
    public void removeListener(EventListener listener) {
        if (listener != null) {
            if (listeners != null && listeners.size() > 0) {
                for (Map.Entry<String, List<EventListener>> entry : listeners.entrySet()) {
                    if (entry != null) {
                        List<EventListener> list = entry.getValue();
                        if (list != null && list.size() > 0) {
                            if (list.contains(listener)) {
                                list.remove(listener);
                                if (list.size() == 0) {
                                    listeners.remove(entry.getKey());
                                    if (listeners.size() == 0) {
                                        unregister();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Registers only when the key already has listeners, so addListener must come before activate.
     */
    public void activate(String key) {
        if (TextUtils.isEmpty(key)) return;
        if (listeners == null) return;
        if (listeners.containsKey(key)) {
            register();
        }
    }

    /**
     * Drops every listener of the key at once. When no keys remain, the receiver is unregistered.
     */
    public void deactivate(String key) {
        if (TextUtils.isEmpty(key)) return;
        if (listeners == null) return;
        if (listeners.containsKey(key)) {
            listeners.remove(key);
            if (listeners.size() == 0) {
                unregister();
            }
        }
    }

    private void register() {

        // Keeps a second activate from registering the receiver twice.
        if (refCount.get() == 1) return;

        refCount.incrementAndGet();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder2.decode(new byte[]{}, 154));
        // The receiver is built once per dispatcher and reused by later registrations.
        if (receiver == null)
            receiver = new EventReceiver(new EventListener() {
                @Override
                public void onEvent(CacheEvent cacheEvent) {
                    if (listeners == null) return;
                    if (cacheEvent == null) return;
                    // Events with an empty key are ignored, and a key with no entry in listeners
                    // gets nothing.
                    if (TextUtils.isEmpty(cacheEvent.getKey())) return;
                    Set<Map.Entry<String, List<EventListener>>> entrySet = listeners.entrySet();
                    for (Map.Entry<String, List<EventListener>> entry : entrySet) {
                        if (entry != null && cacheEvent.getKey().equals(entry.getKey())) {
                            // In background the event is stored instead of delivered, so listeners
                            // see nothing until onForeground replays it.
                            if (PageCache.getInstance().isInBackground()) {
                                if (pendingEvents == null) {
                                    pendingEvents = new ConcurrentHashMap<>();
                                }
                                pendingEvents.put(cacheEvent.getKey(), cacheEvent);
                            } else {
                                if (entry.getValue() != null && entry.getValue().size() > 0) {
                                    for (EventListener l : entry.getValue()) {
                                        if (l != null) {
                                            l.onEvent(cacheEvent);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
        if (SdkManager.getInstance().getContext() != null) {
            // From Android 13 the receiver is registered as not exported, so broadcasts sent by
            // other apps do not reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                SdkManager.getInstance().getContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                SdkManager.getInstance().getContext().registerReceiver(receiver, intentFilter);
            }
        }
        // A new page-state listener is handed to PageCache each time register gets past its guard.
        PageCache.getInstance().setListener(new PageCache.PageStateListener() {
            @Override
            public void onForeground() {
                if (pendingEvents != null) {
                    Set<Map.Entry<String, CacheEvent>> entrySet = pendingEvents.entrySet();
                    Iterator<Map.Entry<String, CacheEvent>> entryIterator = entrySet.iterator();
                    while (entryIterator.hasNext()) {
                        Map.Entry<String, CacheEvent> entry = entryIterator.next();
                        // Only keys that still have listeners are replayed; other pending events
                        // stay in the map.
                        if (entry != null && !TextUtils.isEmpty(entry.getKey()) && listeners != null && listeners.get(entry.getKey()) != null && listeners.get(entry.getKey()).size() > 0) {
                            for (EventListener listener : listeners.get(entry.getKey())) {
                                CacheEvent cacheEvent = entry.getValue();
                                String key = entry.getKey();
                                if (listener != null) {
                                    if (cacheEvent != null && !TextUtils.isEmpty(key)) {
                                        // Replay the lower-numbered states before the pending one
                                        switch (cacheEvent.getType()) {
                                            case 1:
                                                listener.onEvent(cacheEvent);
                                                break;
                                            case 2:
                                                listener.onEvent(new CacheEvent(1, cacheEvent.getKey()));
                                                listener.onEvent(cacheEvent);
                                                break;
                                            case 3:
                                                listener.onEvent(new CacheEvent(1, cacheEvent.getKey()));
                                                listener.onEvent(new CacheEvent(2, cacheEvent.getKey()));
                                                listener.onEvent(cacheEvent);
                                                break;
                                            default:
                                                break;
                                        }
                                        // The removal happens after each listener's replay, while
                                        // the loop keeps the entry it already holds, so every
                                        // listener of the key is replayed.
                                        if (pendingEvents != null) {
                                            pendingEvents.remove(key);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onBackground() {

            }
        });
    }

    /**
     * Runs only while the counter is 1. Besides unregistering the receiver, it empties
     * pendingEvents and listeners and clears the singleton field, so this object is left empty and
     * the next getInstance creates a new one.
     */
    private void unregister() {

        if (refCount.get() == 0) return;

        refCount.decrementAndGet();

        if (receiver != null && SdkManager.getInstance().getContext() != null)
            SdkManager.getInstance().getContext().unregisterReceiver(receiver);
        if (pendingEvents != null) {
            pendingEvents.clear();
        }
        instance = null;
        if (listeners != null) {
            listeners.clear();
        }
    }


    /**
     * Forwards each matching broadcast, wrapped in a CacheEvent, to the single listener it was
     * built with.
     */
    public static class EventReceiver extends BroadcastReceiver {

        private EventListener listener;

        public EventReceiver(EventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // Intents with any other action are ignored.
                if (StringDecoder2.decode(new byte[]{}, 115).equals(action)) {
                    if (listener != null) {
                        CacheEvent cacheEvent = new CacheEvent(intent);
                        listener.onEvent(cacheEvent);
                    }
                }
            }
        }
    }

}
