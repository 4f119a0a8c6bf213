/*
 * Keeps a running total in MmkvStore; record reads the total, adds the amount and writes the sum
 * back, so 30 then 20 gives 50.
 */
package app.asset.usage.store;

import app.asset.cipher.MmkvStore;

/** The amounts paid, added up across restarts. */
public class UsageStore {
    private static final String KEY_TOTAL = "usage_total";

    public void record(int amount) {
        MmkvStore.putInt(KEY_TOTAL, getTotal() + amount);
    }

    public int getTotal() {
        return MmkvStore.getInt(KEY_TOTAL, 0);
    }
}
