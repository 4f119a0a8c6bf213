/*
 * Listener for account login with id, name and token, logout, cancel.
 */
package app.login;

public interface VivoAccountListener {
    void onVivoAccountLogin(String openId, String userName, String authToken);
    void onVivoAccountLogout(int retcode);
    void onVivoAccountLoginCancel();
}
