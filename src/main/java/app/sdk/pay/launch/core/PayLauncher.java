package app.sdk.pay.launch.core;

import android.app.Application;
import android.util.Log;

import com.um.suu.BasePay;
import com.welvatia.vivopay.VivoPayHelper;

/** Starts the pay plug-in of the build's pay type, which the host Application names. */
public class PayLauncher {
    private static final PayLauncher INSTANCE = new PayLauncher();
    private int payType;
    private BasePay pay;

    public static PayLauncher getInstance() {
        return INSTANCE;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public BasePay getPay() {
        return pay;
    }

    /** Creates the plug-in of the pay type and starts it; an unknown pay type starts none. */
    public void start(Application app, String orderInfo) {
        BasePay plugin = new VivoPayHelper();
        if (plugin.getPayType() != payType) {
            Log.w("PayLauncher", "no pay plug-in of type " + payType);
            return;
        }
        pay = plugin;
        pay.init(app);
    }
}
