/*
 * Keeps the latest lifecycle state of each activity, grouped first by task id and then by the
 * activity's hashCode, as an application-wide lifecycle callback. The states are stored as
 * integers: 1 created, 2 started, 3 resumed, 4 paused, 5 stopped and 6 destroyed for a
 * configuration change. Every callback except onActivitySaveInstanceState goes through
 * getStateMap. onActivityCreated checks the last inserted entry of the task before it adds its own
 * record, and onActivityDestroyed either marks the record with 6 or removes it. The shared
 * SparseArray and lastActivityHash have no locking.
 */
package com.qq.e.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import stringcodec.runtime.support.decoder.impl.TextDecoder;

/**
 * 记录Activity的生命周期事件的类
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Lazily created singleton. It is volatile so the double-checked locking in getInstance never
     * hands out a partly built object.
     */
    private static volatile ActivityLifecycleTracker instance;
    /*
     * key: taskId
     * value: 二级Map
     *    二级Map的key: activity的hashCode
     *    二级Map的value: activity对应的生命周期事件
     */
    public SparseArray<LinkedHashMap<Integer, Integer>> activityStates = new SparseArray<>();
    /**
     * Hash of an activity created while the last entry of its task was stopped (state 5). It is
     * reset to 0 when that activity is destroyed, so 0 means no such activity.
     */
    private int lastActivityHash;

    private ActivityLifecycleTracker() {
    }

    /**
     * Creates and stores an empty map the first time a task id is seen. Lookups and removals
     * therefore also leave an empty map behind for that task.
     */
    private LinkedHashMap<Integer, Integer> getStateMap(Activity activity) {
        LinkedHashMap<Integer, Integer> stateMap = activityStates.get(activity.getTaskId());
        if (null == stateMap) {
            stateMap = new LinkedHashMap<>();
            activityStates.put(activity.getTaskId(), stateMap);
        }
        return stateMap;
    }

    private void putState(Activity activity, int state) {
        // Putting an existing hash replaces its value but keeps its original insertion position in
        // the LinkedHashMap.
        getStateMap(activity).put(activity.hashCode(), state);
    }

    private void recordEvent(Activity activity, String stage) {
    }

    public static ActivityLifecycleTracker getInstance() {
        if (null == instance) {
            synchronized (ActivityLifecycleTracker.class) {
                if (null == instance) {
                    instance = new ActivityLifecycleTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Walks the whole map because LinkedHashMap has no direct access to its tail. The result is
     * the entry inserted most recently, not the one updated most recently, and it is null for a
     * task with no records.
     */
    private Map.Entry<Integer, Integer> getLastState(Activity activity) {
        LinkedHashMap<Integer, Integer> thisActivityStateMap = getStateMap(activity);
        Map.Entry<Integer, Integer> last = null;
        for (Map.Entry<Integer, Integer> entry : thisActivityStateMap.entrySet()) {
            last = entry;
        }

        return last;
    }

    public int getLastActivityHash() {
        return lastActivityHash;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // Example: A is created, then B is created, then A stops. The last entry is still B (state
        // 1), because updating A did not move it, so neither branch runs.
        Map.Entry<Integer, Integer> entry = getLastState(activity);
        // 上一个状态为 6（因配置变化而销毁），说明本次 onCreate 是重建，移除旧记录
        // 上一个状态为 5（已停止），则更新 lastActivityHash
        if (null != entry) {
            if (entry.getValue() == 6) {
                getStateMap(activity).remove(entry.getKey());
            } else if (entry.getValue() == 5) {
                lastActivityHash = activity.hashCode();
            }
        }
        recordEvent(activity, StringDecoder.decode(new byte[]{}, 83));
        putState(activity, 1);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        recordEvent(activity, StringDecoder.decode(new byte[]{}, 192));
        putState(activity, 2);

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        recordEvent(activity, StringDecoder.decode(new byte[]{}, 4));
        putState(activity, 3);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        recordEvent(activity, TextDecoder.decode(new byte[]{}, 27));
        putState(activity, 4);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        recordEvent(activity, TextDecoder.decode(new byte[]{}, 241));
        putState(activity, 5);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // A configuration change recreates the activity, so the record is kept and marked 6 for
        // the next onActivityCreated to find. Any other destruction drops the record.
        if (activity.isChangingConfigurations()) {
            // 因配置变化而重建，保留记录
            putState(activity, 6);
        } else {
            getStateMap(activity).remove(activity.hashCode());
        }

        // Clears the remembered hash only when the activity being destroyed is the one that was
        // stored.
        if (activity.hashCode() == lastActivityHash) {
            lastActivityHash = 0;
        }
        recordEvent(activity, TextDecoder.decode(new byte[]{}, 64));
    }

}
