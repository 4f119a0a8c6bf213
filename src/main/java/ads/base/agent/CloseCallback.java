package ads.base.agent;

/** Shows the ads that wait for the game page to get the focus; the ads issue fills it. */
public class CloseCallback {
    private static final CloseCallback INSTANCE = new CloseCallback();

    public static CloseCallback getInstance() {
        return INSTANCE;
    }

    public void show() {
    }
}
