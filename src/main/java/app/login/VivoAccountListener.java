package app.login;

public interface VivoAccountListener {
    void onVivoAccountLogin(String openid, String authtoken, String phone);
    void onVivoAccountLogout(int retcode);
    void onVivoAccountLoginCancel();
}
