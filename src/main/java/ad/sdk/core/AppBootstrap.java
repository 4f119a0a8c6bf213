package ad.sdk.core;

import android.app.Activity;
import android.content.Intent;

/**
 * The game page's lifecycle, handed on to the app's modules. The module registry (the analytics
 * issue) joins them; until then there is nothing to hand on to.
 */
public final class AppBootstrap {
    private AppBootstrap() {}

    public static void onCreate(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onIntent(Activity activity, Intent intent) {
    }

    public static void onResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
