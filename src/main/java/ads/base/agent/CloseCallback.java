package ads.base.agent;

/** Starts the ad layer when the game page gets the focus: its sources start, and the game's ad calls can show. */
public class CloseCallback {
    private static final CloseCallback INSTANCE = new CloseCallback();

    public static CloseCallback getInstance() {
        return INSTANCE;
    }

    public void show() {
        AdManager.getInstance().init();
    }
}
