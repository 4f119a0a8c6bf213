package ad.sdk.common.util.display;

import android.app.Activity;

/** Whether an activity can still show views. */
public final class ActivityUtils {
    private ActivityUtils() {}

    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
