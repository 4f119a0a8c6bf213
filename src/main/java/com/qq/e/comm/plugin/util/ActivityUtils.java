/*
 * Small helpers that find the Activity behind a Context, move this app's task to the foreground,
 * and check whether an activity is still usable.
 */
package com.qq.e.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;

import com.qq.e.comm.managers.GDTADManager;

import java.util.List;

import app.crypto.strings.StringDecoder;
import stringcodec.runtime.support.decoder.impl.TextDecoder;

public class ActivityUtils {
    @Nullable
    public static Activity getActivity(Context context) {
        // A null or non-wrapper context gives null. Wrappers are unwrapped recursively through
        // getBaseContext until an Activity or a non-wrapper is reached.
        if (!(context instanceof ContextWrapper)) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
    }

    @SuppressLint("MissingPermission")
    public static void bringAppToFront() {
        // A value of 0 in this setting turns the feature off. A missing setting falls back to 1,
        // which leaves it on.
        if (GDTADManager.getInstance().getSM().getInteger(TextDecoder.decode(new byte[]{}, 204), 1) == 0) {
            return;
        }
        try {
            Context context = GDTADManager.getInstance().getAppContext();
            // From API 23 the method returns quietly when the permission is not granted. Below 23
            // no check is made here.
            if (Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission(StringDecoder.decode(new byte[]{}, 91)) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 178));
            // Looks at up to 20 running tasks and moves the first one whose top activity belongs
            // to this package. MOVE_TASK_WITH_HOME also brings the home screen back behind it.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(20);
            if (tasks == null) return;
            for (ActivityManager.RunningTaskInfo runningTaskInfo : tasks) {
                if (context.getPackageName().equals(runningTaskInfo.topActivity.getPackageName())) {
                    am.moveTaskToFront(runningTaskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
                    return;
                }
            }
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(new byte[]{}, 185), e);
        }
    }

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }

        // Activity.isDestroyed exists only from API 17, so older devices can check only
        // isFinishing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isFinishing();
        } else {
            return !activity.isFinishing() && !activity.isDestroyed();
        }
    }
}
