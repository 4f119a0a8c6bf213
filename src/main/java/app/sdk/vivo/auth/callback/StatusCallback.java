/*
 * Declares a callback with no-argument success and failure hooks.
 */
package app.sdk.vivo.auth.callback;

public interface StatusCallback {
    void onSuccess();

    void onFailure();
}
