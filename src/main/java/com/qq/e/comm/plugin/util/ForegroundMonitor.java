/*
 * Tracks whether the app has a visible activity and tells listeners when it moves between
 * foreground and background. register hooks lifecycle callbacks on an Application context. The
 * callbacks remember the hash code of the activity in front, where 0 means none. A change away
 * from 0 fires onForeground, and stopping the remembered activity fires onBackground. Changes to
 * the listener list are posted through ThreadUtil, but notifications run on whichever thread
 * delivers the lifecycle callbacks.
 */
package com.qq.e.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.qq.e.comm.managers.GDTADManager;

import java.util.ArrayList;
import java.util.List;

import app.crypto.strings.StringDecryptor;

public class ForegroundMonitor {
    private final List<Listener> listeners = new ArrayList<>();
    private Context context;
    /**
     * Starts as UNKNOWN so isForeground can ask AppStateUtil once; each transition then overwrites
     * it.
     */
    private volatile int state = State.UNKNOWN;
    /**
     * Hash of the activity currently treated as in front; 0 means none is tracked.
     */
    private int foregroundActivityHash;

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // A null activity keeps the previous hash. So a null start while the hash is 0 still
            // dispatches foreground, and the hash stays 0.
            int previousHash = ForegroundMonitor.getActivityHash(ForegroundMonitor.this);
            ForegroundMonitor.setActivityHash(ForegroundMonitor.this, activity != null ? activity.hashCode() : previousHash);
            if (previousHash == 0) {
                ForegroundMonitor.dispatchForeground(ForegroundMonitor.this);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Foreground is dispatched only if the hash was 0. When the user moves from A to B,
            // B's start already set the hash, so B's resume only updates it.
            int previousHash = ForegroundMonitor.getActivityHash(ForegroundMonitor.this);
            if (activity != null) {
                ForegroundMonitor.setActivityHash(ForegroundMonitor.this, activity.hashCode());
            }
            if (previousHash == 0) {
                ForegroundMonitor.dispatchForeground(ForegroundMonitor.this);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // A pause only fills an empty hash, so that a later stop of the same activity can
            // still detect the move to background.
            if (ForegroundMonitor.getActivityHash(ForegroundMonitor.this) == 0 && activity != null) {
                ForegroundMonitor.setActivityHash(ForegroundMonitor.this, activity.hashCode());
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Only stopping the remembered activity signals background. If B started before A
            // stops, the hash already belongs to B, so A's stop is ignored.
            if (activity != null && activity.hashCode() == ForegroundMonitor.getActivityHash(ForegroundMonitor.this)) {
                ForegroundMonitor.setActivityHash(ForegroundMonitor.this, 0);
                ForegroundMonitor.dispatchBackground(ForegroundMonitor.this);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private ForegroundMonitor() {
    }

    /**
     * The singleton is created when InstanceHolder is first loaded.
     */
    public static ForegroundMonitor getInstance() {
        return InstanceHolder.getInstance();
    }

    public interface Listener {
        void onForeground();

        void onBackground();
    }

    public static class State {

        /**
         * The values are UNKNOWN -1, BACKGROUND 0 (the default int) and FOREGROUND 1.
         */
        public static int UNKNOWN = -1;

        public static int BACKGROUND;

        public static int FOREGROUND = 1;
    }

    public static class InstanceHolder {

        private static final ForegroundMonitor instance = new ForegroundMonitor();

        public static ForegroundMonitor getInstance() {
            return instance;
        }
    }

    public void register(Context context) {
        // The context is kept for isForeground in every case. Callbacks are registered only for an
        // Application, so with any other context no transitions are ever seen.
        this.context = context;
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
    }

    public void addListener(Listener listener) {
        if (listener != null) {
            // Adding is posted, so the listener may not be in the list yet when addListener
            // returns. The contains check drops duplicates.
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    if (!listeners.contains(listener)) {
                        listeners.add(listener);
                    }
                }
            });
        }
    }


    public void removeListener(Listener listener) {
        if (listener != null) {
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    listeners.remove(listener);
                }
            });
        }
    }

    private void notifyForeground() {
        // State is set before listeners run, so a listener that calls isForeground sees the new
        // mode.
        state = State.FOREGROUND;
        if (!listeners.isEmpty()) {
            for (Listener l : listeners) {
                l.onForeground();
            }
        }
    }

    private void notifyBackground() {
        state = State.BACKGROUND;
        if (!listeners.isEmpty()) {
            for (Listener l : listeners) {
                l.onBackground();
            }
        }
    }

    public boolean isForeground() {
        // Once state is known, this method never recomputes it; only lifecycle transitions change
        // it.
        if (state == State.UNKNOWN) {
            //初始化前台、后台状态
            state = (AppStateUtil.isAppInForeground(context) ? State.FOREGROUND : State.BACKGROUND);
        }
        return state == State.FOREGROUND;
    }

    public boolean addTemporaryListener(final Listener listener) {
        // Returns false without registering while the app is in the background.
        if (!isForeground()) {
            return false;
        }
        addListener(listener);
        // The removal delay is read through getSM() and defaults to 2000.
        final long duration = GDTADManager.getInstance().getSM().getInteger(StringDecryptor.decryptString(new byte[] {}, 83), 2000);
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeListener(listener);
            }
        }, duration);
        return true;
    }

    private static int getActivityHash(ForegroundMonitor monitor) {
        return monitor.foregroundActivityHash;
    }

    /**
     * The callbacks use this to store the hash; it returns the value it set.
     */
    private static int setActivityHash(ForegroundMonitor monitor, int hash) {
        monitor.foregroundActivityHash = hash;
        return hash;
    }

    private static void dispatchForeground(ForegroundMonitor monitor) {
        monitor.notifyForeground();
    }

    private static void dispatchBackground(ForegroundMonitor monitor) {
        monitor.notifyBackground();
    }
}
