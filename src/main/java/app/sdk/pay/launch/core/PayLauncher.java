package app.sdk.pay.launch.core;

import android.app.Application;

/** Starts the pay plug-in of the build's pay type. */
public class PayLauncher {
    private static final PayLauncher INSTANCE = new PayLauncher();

    public static PayLauncher getInstance() {
        return INSTANCE;
    }

    public void start(Application app, String orderInfo) {
        // The pay plug-in that this creates comes with the pay issue.
    }
}
