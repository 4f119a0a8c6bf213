package sys.common.common.app;

import android.app.Activity;
import android.os.Process;

import ad.sdk.core.AppContextHolder;
import app.asset.cipher.ProcessInfo;

/** The app's process: whether it is the main one, and ending it. */
public final class AppUtils {
    private AppUtils() {}

    public static boolean isMainProcess() {
        return ProcessInfo.isMainProcess(AppContextHolder.getInstance().getApplication());
    }

    /** Closes the activity's task and ends the process. */
    public static void killApp(Activity activity) {
        if (activity != null) {
            activity.finishAffinity();
        }
        Process.killProcess(Process.myPid());
    }
}
