/* Stand-in for the billing SDK's receiver of the store app's commands (the store app is not here): it knows no app. */
package com.vivo.unionsdk.cmd;

import android.content.Context;

public final class CommandServer {
    private static final CommandServer INSTANCE = new CommandServer();

    private CommandServer() {}

    public static CommandServer getInstance(Context context) {
        return INSTANCE;
    }

    /** The kind of app that the store app knows the package as: -1, unknown. */
    public int getAppType(String packageName) {
        return -1;
    }
}
