/*
 * Forwards the game activity's resume, pause, new-intent and activity-result events to the pay
 * plug-in from PayLauncher, skipping each when there is none. The application, init and create
 * hooks are empty.
 */
package app.pay.order;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.um.suu.BasePay;

import app.sdk.pay.launch.core.PayLauncher;

/** The pay side's part of the app's lifecycle: the game page's events go on to the pay plug-in that is running. */
public class AdRequest {
    private static final AdRequest INSTANCE = new AdRequest();

    public static AdRequest getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call rather than cached, so a plug-in set after start-up is reached.
     */
    private static BasePay pay() {
        return PayLauncher.getInstance().getPay();
    }

    public void applicationAttachBaseContext(Application application, Context context) {
    }

    public void applicationOnCreate(Application application) {
    }

    public void init(Context context) {
    }

    public void activityOnCreate(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
        // Events that arrive before any pay plug-in is present are dropped.
        if (pay() != null) {
            pay().onResume(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        if (pay() != null) {
            pay().onPause(activity);
        }
    }

    public void activityOnNewIntent(Intent intent) {
        if (pay() != null) {
            pay().onNewIntent(intent);
        }
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (pay() != null) {
            // Request code, result code and data pass on unchanged.
            pay().onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
