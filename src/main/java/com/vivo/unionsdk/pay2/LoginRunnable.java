/*
 * Runs one login request against a UnionController. When the controller is ready, it starts login
 * through the secretary manager and sends a jump command with code 2 to the server. Otherwise it
 * parks the request as pending action 0 and starts the task controller.
 */
package com.vivo.unionsdk.pay2;

import android.app.Activity;
import android.widget.Toast;

import com.vivo.unionsdk.Config;
import com.vivo.unionsdk.DeviceInfo;
import com.vivo.unionsdk.SettingsStore;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.Logger;

import java.util.HashMap;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

public class LoginRunnable implements Runnable {

    public final Activity activity;

    public final UnionController controller;

    @Override
    public void run() {
        // checkReady with false decides the branch; -1 clears any pending action because this
        // request proceeds now.
        if (UnionController.checkReady(this.controller, false)) {
            UnionController.setPendingAction(this.controller, -1);
            if (UnionController.isDebugMode(this.controller)) {
                Toast.makeText(UnionController.getContext(this.controller), Config.getText(StringDecoder3.decode(new byte[0], 135)), Toast.LENGTH_LONG).show();
            }
            // A false return from startLogin ends the request without a report or command.
            if (UnionController.getSecretaryManager(this.controller).startLogin(this.activity, UnionController.getAppType(this.controller))) {
                HashMap hashMap = new HashMap();
                hashMap.put(StringDecoder3.decode(new byte[0], 101), String.valueOf(false));
                hashMap.put(StringDecoder2.decode(new byte[0], 16), DeviceInfo.getInstance(UnionController.getContext(this.controller)).getIdentifier());
                // The extra flag is added only when the settings store enables this package, so
                // the map holds two or three entries.
                if (SettingsStore.getInstance(this.activity).isEnabledFor(this.activity.getPackageName(), false)) {
                    Logger.i(StringDecoder2.decode(new byte[0], 110), StringDecoder3.decode(new byte[0], 43));
                    hashMap.put(StringDecoder2.decode(new byte[0], 11), String.valueOf(true));
                }
                PayReporter.reportWithParams(UnionController.getContext(this.controller), StringDecoder2.decode(new byte[0], 96), new String[]{StringDecoder3.decode(new byte[0], 15)});
                // Code 2 selects the login jump, and the command goes to the server under the
                // activity's package.
                JumpCommand jumpCommand = new JumpCommand(this.activity, 2, hashMap);
                CommandClient commandClient = CommandClient.getInstance();
                String packageName = this.activity.getPackageName();
                commandClient.sendCommandToServer(packageName, jumpCommand);
                return;
            }
            return;
        }
        // The activity is kept alongside pending code 0, and nothing is sent on this path.
        UnionController.setPendingAction(this.controller, 0);
        UnionController.setPendingActivity(this.controller, this.activity);
        UnionController.getTaskController(this.controller).start();
        Logger.i(StringDecoder2.decode(new byte[0], 178), StringDecoder3.decode(new byte[0], 51));
    }

    public LoginRunnable(UnionController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }
}
