package app.sdk.pay.app;

import android.app.Activity;

import app.core.channel.sdk.init.StringDecoder2;
import app.sdk.pay.order.TimeSource;

/** Starts the billing SDK with the app id from the manifest. */
public final class SdkInitializer {
    private static final String APP_ID = "APP_ID";

    private SdkInitializer() {}

    public static void init(Activity activity) {
        StringDecoder2.getInstance().init(activity, TimeSource.getInstance().getAppKey(APP_ID));
    }
}
