package app.sdk.core.core.app;

import android.content.Context;
import android.content.Intent;

import ad.sdk.core.AppContextHolder;

/** The app's own settings, read from its manifest. */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** The class of the activity that the launcher starts, or "" when there is none. */
    public String getMainActivityName() {
        Context context = AppContextHolder.getInstance().getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null || intent.getComponent() == null) {
            return "";
        }
        return intent.getComponent().getClassName();
    }
}
