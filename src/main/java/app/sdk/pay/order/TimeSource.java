package app.sdk.pay.order;

import org.greenrobot.eventbus.EventBus;

import ad.sdk.core.AppContextHolder;
import app.ads.loader.Envelope;
import app.asset.cipher.ContextUtils;
import app.pay.order.Record;
import app.pay.order.RecordStore;

/**
 * The pay side's link to the game: orders that come to a result are kept and reported to the game (PayResultCallUnity),
 * the app's keys are read from its manifest, the game's exit is run when the player leaves, and the callbacks that
 * the pay plug-in sets run on the game's calls.
 */
public class TimeSource {
    private static final TimeSource INSTANCE = new TimeSource();
    private static final int PAY_RESULT = 11;
    private Runnable killProcessCallback;
    private Runnable openRatingCallback;
    private Runnable openExitGameCallback;
    private Runnable gameExitCallback;

    public static TimeSource getInstance() {
        return INSTANCE;
    }

    /** Keeps the order's result and reports it to the game: status, billing point, price and trade id. */
    public void addRecord(Record order) {
        RecordStore.getInstance().saveOrder(order);
        EventBus.getDefault().post(new Envelope(PAY_RESULT, String.valueOf(order.getStatus()), order.getOrderId(),
                String.valueOf(order.getValue()), order.getTradeId()));
    }

    public String getAppKey(String name) {
        return ContextUtils.getMetaData(AppContextHolder.getInstance().getApplication(), name);
    }

    public void setKillProcessCallback(Runnable callback) {
        killProcessCallback = callback;
    }

    public void setOpenRatingCallback(Runnable callback) {
        openRatingCallback = callback;
    }

    public void setOpenExitGameCallback(Runnable callback) {
        openExitGameCallback = callback;
    }

    /** The game's own exit: run when the player confirms leaving. */
    public void setGameExitCallback(Runnable callback) {
        gameExitCallback = callback;
    }

    public boolean isExitSupported() {
        return openExitGameCallback != null;
    }

    /** The game asks to leave: the pay plug-in opens the SDK's exit. */
    public void openExitGame() {
        if (openExitGameCallback != null) {
            openExitGameCallback.run();
        }
    }

    /** The game ends the app at once. */
    public void killProcess() {
        if (killProcessCallback != null) {
            killProcessCallback.run();
        }
    }

    /** The store's page handed the player back: nothing waits on it here. */
    public void onResume() {
    }

    /** The player confirmed leaving the game: the game runs its exit. */
    public void exitGame() {
        if (gameExitCallback != null) {
            gameExitCallback.run();
        }
    }
}
