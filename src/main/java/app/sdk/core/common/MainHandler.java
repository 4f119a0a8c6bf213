/*
 * Gives one shared Handler bound to the main looper, so tasks posted to it run on the main thread.
 */
package app.sdk.core.common;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler. */
public final class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler() {}

    public static Handler get() {
        return HANDLER;
    }
}
