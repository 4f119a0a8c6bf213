/*
 * Stand-in for the billing SDK's link to the store app's service (the store app is the host and is not here): it
 * keeps the commands it is asked to send; no service answers them, and the store app has no abilities.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.util.Log;

public final class CommandClient {
    private static final CommandClient INSTANCE = new CommandClient();

    private CommandClient() {}

    public static CommandClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void onInvokerChanged(Object invoker) {
    }

    public boolean checkApkAbility(String ability) {
        return false;
    }

    public void sendCommandToServer(String packageName, BaseCommand command) {
        Log.d("CommandClient", packageName + " " + command.getCommandKey() + " " + command.getJsonArg());
    }
}
