/*
 * Callback reporting a login outcome: success, or failure with code and message.
 */
package app.login;

public interface LoginCallback {
    void onSuccess();
    void onFailure(int code, String errorMsg);
}
