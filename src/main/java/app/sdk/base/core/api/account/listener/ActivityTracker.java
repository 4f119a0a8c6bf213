package app.sdk.base.core.api.account.listener;

/** Waits for the logged-in account's id. */
public interface ActivityTracker {
    void onResult(String accountId);
}
