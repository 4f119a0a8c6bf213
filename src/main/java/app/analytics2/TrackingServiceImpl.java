/*
 * Bridges the LevelProvider lifecycle interface to the AnalyticsSdk singleton. Each callback
 * fetches the shared instance and passes its arguments on to the matching SDK method, and this
 * class keeps no state of its own.
 */
package app.analytics2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.core.base.common.module.tracking.LevelProvider;

@ServiceImpl
public class TrackingServiceImpl implements LevelProvider {
    @Override
    public void init(Context context) {
        AnalyticsSdk analyticsSdk = AnalyticsSdk.getInstance();
        analyticsSdk.init();
    }

    /**
     * Only obtains the singleton, so whatever getInstance does on first use happens here, ahead of
     * init.
     */
    @Override
    public void warmUp() {
        AnalyticsSdk.getInstance();
    }

    /**
     * The pause, destroy, resume and create callbacks each map one-to-one onto the SDK's
     * activityOnX method, passing the same activity.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        AnalyticsSdk analyticsSdk = AnalyticsSdk.getInstance();
        analyticsSdk.activityOnPause(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AnalyticsSdk analyticsSdk = AnalyticsSdk.getInstance();
        analyticsSdk.activityOnDestroy(activity);
    }

    @Override
    public void onAppCreated(Application application) {
        AnalyticsSdk analyticsSdk = AnalyticsSdk.getInstance();
        analyticsSdk.applicationOnCreate(application);
    }

    /**
     * Passes both the application and the context through unchanged.
     */
    @Override
    public void onAppAttachBaseContext(Application application, Context context) {
        AnalyticsSdk analyticsSdk = AnalyticsSdk.getInstance();
        analyticsSdk.applicationAttachBaseContext(application, context);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AnalyticsSdk analyticsSdk = AnalyticsSdk.getInstance();
        analyticsSdk.activityOnResume(activity);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        AnalyticsSdk analyticsSdk = AnalyticsSdk.getInstance();
        analyticsSdk.activityOnCreate(activity);
    }
}
