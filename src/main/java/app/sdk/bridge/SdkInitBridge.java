/*
 * Accepts activity-tracker callbacks, ignores null ones, and passes every non-null tracker on to
 * the shared SingletonBase instance.
 */
package app.sdk.bridge;

import com.razerdp.annotations.modules.ServiceImpl;

import app.core.channel.sdk.activity.SingletonBase;
import app.core.common.base.callback.TrackerCallback;
import app.sdk.core.core.common.ActivityTracker;

@ServiceImpl
public class SdkInitBridge implements TrackerCallback {
    @Override
    public void onTracker(ActivityTracker tracker) {
        if (null == tracker) {
            return;
        }
        SingletonBase.getInstance().trackActivity(tracker);
    }
}
