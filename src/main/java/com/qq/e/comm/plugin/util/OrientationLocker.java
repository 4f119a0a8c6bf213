/*
 * Pins an activity's orientation to the one shown now and later puts back the orientation it had
 * requested. lockActivityOrientation acts only on a rotating request: it maps the current
 * configuration and display rotation to a fixed portrait or landscape value and keeps the old
 * request in a weak map keyed by activity. restoreAllOrientations replays and clears those
 * entries. lockActivity and unlockAll wrap these two calls and log an IllegalStateException
 * instead of throwing it.
 */
package com.qq.e.comm.plugin.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Surface;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.crypto.crypto.strings.strings.StringDecoder2;
import app.crypto.crypto.strings.strings.StringDecoder3;

public class OrientationLocker {
    /**
     * Weak keys let an activity destroyed without an unlock be collected, and its entry then
     * leaves the map.
     */
    private Map<Activity, Integer> originalOrientations = new WeakHashMap<Activity, Integer>(1);
    /**
     * Requests that follow the sensor or the user; FULL_USER is added only on API 18 and above.
     */
    private static final Set<Integer> allowedOrientations;

    static {
        allowedOrientations = Collections.unmodifiableSet(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                ? new HashSet<Integer>(Arrays.asList(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, ActivityInfo.SCREEN_ORIENTATION_USER, ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, ActivityInfo.SCREEN_ORIENTATION_SENSOR, ActivityInfo.SCREEN_ORIENTATION_FULL_USER))
                : new HashSet<Integer>(Arrays.asList(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, ActivityInfo.SCREEN_ORIENTATION_USER, ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, ActivityInfo.SCREEN_ORIENTATION_SENSOR))
        );
    }

    /**
     * Reverse orientations need API 9, so on API 8 and below only plain portrait or landscape is
     * set.
     */
    private boolean isAboveSdk8() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO;
    }

    public void lockActivity(Activity activity) {
        try {
            lockActivityOrientation(activity);
        } catch (IllegalStateException e) {
            Logger.logError(StringDecoder3.decodeString(new byte[]{}, 244), e);
        }
    }

    public void unlockAll() {
        try {
            restoreAllOrientations();
        } catch (IllegalStateException e) {
            Logger.logError(StringDecoder3.decodeString(new byte[]{}, 29), e);
        }
    }

    public void lockActivityOrientation(Activity activity) {
        int orientation = activity.getRequestedOrientation();
        // Fixed requests such as portrait are left alone and not recorded, so unlocking never
        // changes them.
        if (!allowedOrientations.contains(orientation)) {
            return;
        }

        int currentOrientation = activity.getResources().getConfiguration().orientation;
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        Logger.log(StringDecoder3.decodeString(new byte[]{}, 36) + (currentOrientation == Configuration.ORIENTATION_LANDSCAPE ? StringDecoder3.decodeString(new byte[]{5, 100, 10, 110, 29, 126, 31, 111, 10}, 105) : StringDecoder2.timer(new byte[]{77, 86, 65, 107, 86, 103, 61, 61, 10}, 65)) + StringDecoder2.timer(new byte[]{}, 34) + rotation, new Object[0]);
        // Landscape with rotation 180 or 270 becomes reverse landscape, otherwise landscape;
        // portrait with rotation 90 or 180 becomes reverse portrait, e.g. rotation 0 gives plain
        // portrait.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (isAboveSdk8()) {
                if (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            if (isAboveSdk8()) {
                if (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_90) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Locking the same activity twice keeps the first saved value, because the second call now
        // sees a fixed request and returns early.
        originalOrientations.put(activity, orientation);
    }

    public void restoreAllOrientations() {
        if (null == originalOrientations) {
            Logger.logMessage(StringDecoder3.decodeString(new byte[]{}, 23));
            return;
        }
        // Several entries only cause a log message; all of them are still restored.
        if (originalOrientations.size() > 1) {
            Logger.logMessage(StringDecoder3.decodeString(new byte[]{}, 85));
        }
        Iterator<Activity> iterator = originalOrientations.keySet().iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity != null) {
                activity.setRequestedOrientation(originalOrientations.get(activity));
            }
        }
        // Clearing after the restore makes a second unlock do nothing.
        originalOrientations.clear();
    }
}
