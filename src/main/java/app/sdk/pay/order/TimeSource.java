package app.sdk.pay.order;

import org.greenrobot.eventbus.EventBus;

import ad.sdk.core.AppContextHolder;
import app.ads.loader.Envelope;
import app.asset.cipher.ContextUtils;
import app.pay.order.Record;
import app.pay.order.RecordStore;

/**
 * The pay side's link to the game: orders that come to a result are kept and reported to the game (PayResultCallUnity),
 * the app's keys are read from its manifest, and the callbacks that the pay plug-in sets are kept for the game's calls.
 */
public class TimeSource {
    private static final TimeSource INSTANCE = new TimeSource();
    private static final int PAY_RESULT = 11;
    private Runnable killProcessCallback;
    private Runnable openRatingCallback;
    private Runnable openExitGameCallback;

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

    /** The store's page handed the player back: nothing waits on it here. */
    public void onResume() {
    }

    /** The player confirmed leaving the game: the process ends. */
    public void exitGame() {
        if (killProcessCallback != null) {
            killProcessCallback.run();
        }
    }
}
