package app.pay.order;

import app.asset.cipher.MmkvStore;

/** The pay side's start-up data, kept across restarts. */
public class PayAgent {
    private static final PayAgent INSTANCE = new PayAgent();

    public static PayAgent getInstance() {
        return INSTANCE;
    }

    public String getOrderInfo(String key) {
        return MmkvStore.getString(key, "");
    }
}
