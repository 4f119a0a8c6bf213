/*
 * Callbacks for a module that follows the app and the game page: the Application's attach and
 * create hooks, an init with a Context, and the page's create, resume, pause, new intent and
 * activity result, plus an argument-less prepare.
 */
package net.valmedex.base.common.service.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/** A module that follows the app's and the game page's lifecycle. */
public interface LifecycleListener {
    void prepare();

    void applicationAttached(Application application, Context context);

    void applicationCreated(Application application);

    void init(Context context);

    void activityCreated(Activity activity);

    void activityResumed(Activity activity);

    void activityPaused(Activity activity);

    void activityNewIntent(Intent intent);

    void activityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
