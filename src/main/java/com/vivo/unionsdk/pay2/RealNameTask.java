/*
 * Asks the command client for real-name info for the activity's package, once the controller
 * reports ready. It first stores the callback on the controller so that a later reply can reach
 * it. If the controller is not ready, nothing is sent and the callback is never called here.
 */
package com.vivo.unionsdk.pay2;

import android.app.Activity;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.GetRealNameInfoCommand;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.utils.AppInfo2;

import app.crypto.strings.StringDecoder;

public class RealNameTask implements Runnable {

    public final VivoRealNameInfoCallback realNameCallback;
    public final Activity activity;
    public final UnionController manager;

    public RealNameTask(UnionController controller, VivoRealNameInfoCallback callback, Activity activity) {
        this.manager = controller;
        this.realNameCallback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (UnionController.checkReady(manager, false)) {
            UnionController.setRealNameInfoCallback(manager, realNameCallback);
            String tag = StringDecoder.decryptString(new byte[]{}, 96);
            int versionCode = AppInfo2.getIntProperty(activity, tag);
            // Only values from 1 to 639 fail at once. For example, 639 fails, while 640 and above,
            // as well as 0 or below, go on to send the command.
            if (versionCode > 0 && versionCode < 640) {
                if (UnionController.getRealNameInfoCallback(manager) != null) {
                    UnionController.getRealNameInfoCallback(manager).onGetRealNameInfoFailed();
                    UnionController.setRealNameCallback(manager, null);
                }
                return;
            }
            GetRealNameInfoCommand command = new GetRealNameInfoCommand();
            CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
        }
    }
}
