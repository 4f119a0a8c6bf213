/*
 * Passes each host lifecycle callback on unchanged to the matching method of the AdRequest
 * singleton. All lifecycle state lives in AdRequest; this class holds none.
 */
package app.pay.order;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.razerdp.annotations.modules.ServiceImpl;

import net.valmedex.base.common.service.lifecycle.LifecycleListener;

@ServiceImpl
public class LifecycleServiceImpl implements LifecycleListener {
    @Override
    public void activityCreated(Activity activity) {
        AdRequest.getInstance().activityOnCreate(activity);
    }

    @Override
    public void activityNewIntent(Intent intent) {
        AdRequest.getInstance().activityOnNewIntent(intent);
    }

    @Override
    public void activityPaused(Activity activity) {
        AdRequest.getInstance().activityOnPause(activity);
    }

    /**
     * The two int codes go to activityOnActivityResult in the order they were received, next to
     * the activity and the result intent.
     */
    @Override
    public void activityResult(Activity activity, int i, int i2, Intent intent) {
        AdRequest.getInstance().activityOnActivityResult(activity, i, i2, intent);
    }

    @Override
    public void activityResumed(Activity activity) {
        AdRequest.getInstance().activityOnResume(activity);
    }

    @Override
    public void applicationAttached(Application application, Context context) {
        AdRequest.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void applicationCreated(Application application) {
        AdRequest.getInstance().applicationOnCreate(application);
    }

    /**
     * The context is handed straight to AdRequest.init; this class keeps no reference to it.
     */
    @Override
    public void init(Context context) {
        AdRequest.getInstance().init(context);
    }

    @Override
    public void prepare() {
        // getInstance is called only for its side effect: it makes AdRequest build its singleton
        // before init or any lifecycle callback reaches it.
        AdRequest.getInstance();
    }
}
