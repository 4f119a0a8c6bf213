package app.core.base.common.module.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** The tracking module: the module registry hands it the app's and the game page's lifecycle. */
public interface LevelProvider {
    void init(Context context);

    void warmUp();

    void onActivityPaused(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onAppCreated(Application application);

    void onAppAttachBaseContext(Application application, Context context);

    void onActivityResumed(Activity activity);

    void onActivityCreated(Activity activity);
}
