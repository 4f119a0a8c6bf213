package app.hook.activity;

import android.app.Activity;
import android.util.Log;

/** Where the pay SDK's pages attach to the game's activity: they open through the activity as it is. */
public final class InstrumentationHook {
    private InstrumentationHook() {}

    public static void hookActivity(Activity activity) {
        Log.d("InstrumentationHook", "pay pages open from " + activity);
    }
}
