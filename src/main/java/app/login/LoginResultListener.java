/*
 * Listener receiving a login result as a single error string.
 */
package app.login;

public interface LoginResultListener {
    void onResult(String error);
}
