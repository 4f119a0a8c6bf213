package app.sdk.push.handler.module.service;

import android.app.Activity;
import android.content.Context;

/** The social module: the module registry hands it the app's start and the game page's lifecycle. */
public interface NetworkChecker {
    void init(Context context);

    void prepare();

    void onActivityPause(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityCreate(Activity activity);
}
