/*
 * Listener with one no-argument method signalling that login has finished.
 */
package app.login;

public interface LoginFinishListener {
    void onFinish();
}
