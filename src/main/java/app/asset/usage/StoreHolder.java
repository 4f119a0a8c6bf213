/*
 * Holds one UsageStore that the app shares through a static field.
 */
package app.asset.usage;

import app.asset.usage.store.UsageStore;

/** The app's shared stores. */
public final class StoreHolder {
    public static UsageStore usageStore = new UsageStore();

    private StoreHolder() {}
}
