/*
 * Stand-in for the billing SDK's jumps into the store app's pages (the store app is not here): nothing opens, and a
 * client page that a pay waits on reports that it couldn't be launched.
 */
package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.util.Log;

import com.vivo.unionsdk.pay2.PayController;
import com.vivo.unionsdk.pay2.UnionController;

import java.util.Map;

public final class JumpUtils {
    private JumpUtils() {}

    private static void log(String target, Map<String, String> params) {
        Log.d("JumpUtils", "no store app to open " + target + " " + params);
    }

    public static void jumpTo(Activity activity, String url, String packageName, Map<String, String> params) {
        log(url, params);
    }

    public static void jumpTo(Activity activity, int type, String packageName, Map<String, String> params) {
        log(String.valueOf(type), params);
    }

    public static void jumpToClientActivity(Activity activity, String url, String packageName, Map<String, String> params) {
        log(url, params);
        PayController payController = UnionController.getSecretaryManager(UnionController.getInstance());
        if (payController != null) {
            payController.onLaunchResult(false, true, 0);
        }
    }

    public static void jumpToGameCenter(Activity activity, String url, String packageName, Map<String, String> params) {
        log(url, params);
    }
}
