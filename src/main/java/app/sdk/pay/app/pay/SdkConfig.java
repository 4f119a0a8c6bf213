package app.sdk.pay.app.pay;

/** How the billing SDK runs in this build: no special vendor start, missed orders looked for. */
public class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    /** A vendor build whose privacy consent the SDK asks for itself. */
    public boolean isSpecialVendor() {
        return false;
    }

    /** Whether missed orders are looked for and handed back. */
    public boolean isEnabled() {
        return true;
    }
}
