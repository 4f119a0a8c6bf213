/*
 * Handles the confirming button of the exit dialog built in GameSdkImpl.showExitDialog: it closes
 * the dialog, tells the game's VivoExitCallback that exit is confirmed, clears the PayManager
 * session, then reports how long the game ran. Play time is the current clock minus the start time
 * that GameSdkImpl.init stored, which is 0 if init never ran.
 */
package com.vivo.unionsdk.sdkimpl;

import android.content.DialogInterface;

import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.report.PayReporter;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * 退出回调
 */
public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final VivoExitCallback exitCallback;
    public final GameSdkImpl gameSdk;

    public ExitDialogListener(GameSdkImpl gameSdk, VivoExitCallback exitCallback) {
        this.gameSdk = gameSdk;
        this.exitCallback = exitCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        exitCallback.onExitConfirm();
        PayManager.getInstance().clearSession();
        // Example: init at 1,000,000 ms and a click at 1,600,000 ms gives a playTime of 600,000
        // ms.
        long playTime = System.currentTimeMillis() - GameSdkImpl.getStartTime(gameSdk);
        HashMap<String, String> params = new HashMap<>();
        // This entry reads the clock again, so it can be a few milliseconds later than the moment
        // used for playTime.
        params.put(StringDecoder.decryptString(new byte[]{}, 54), System.currentTimeMillis() + "");
        params.put(StringDecoder.decryptString(new byte[]{}, 15), StringDecryptor.decryptString(new byte[]{}, 197));
        params.put(StringDecryptor.decryptString(new byte[]{}, 69), playTime + "");
        PayReporter.fillParams(params, GameSdkImpl.getContext(gameSdk), 1, GameSdkImpl.getContext(gameSdk).getPackageName(), null);
    }
}
