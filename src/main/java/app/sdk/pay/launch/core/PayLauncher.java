package app.sdk.pay.launch.core;

import android.app.Application;

/** Starts the pay plug-in of the build's pay type. */
public class PayLauncher {
    private static final PayLauncher INSTANCE = new PayLauncher();

    private Application application;
    private String orderInfo;

    public static PayLauncher getInstance() {
        return INSTANCE;
    }

    public void start(Application app, String orderInfo) {
        this.application = app;
        this.orderInfo = orderInfo;
    }
}
