package app.hook.activity.listener;

/** The player's answer in the login tip dialog. */
public interface LoginTipListener {
    void onConfirm();

    void onCancel();
}
