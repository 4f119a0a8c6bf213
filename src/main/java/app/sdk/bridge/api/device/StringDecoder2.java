package app.sdk.bridge.api.device;

import ad.sdk.core.AppContextHolder;
import app.asset.cipher.HandlerUtils;

/** The event bridge's init timer: asked for the bridge's init, it runs it a little later; the init stops it. */
public class StringDecoder2 {
    private static final StringDecoder2 TIMER = new StringDecoder2();
    private static final long DELAY_MS = 5000;
    private final Runnable initTask = new Runnable() {
        @Override
        public void run() {
            AdCore.getInstance().init(AppContextHolder.getInstance().getApplication());
        }
    };

    public static StringDecoder2 timer() {
        return TIMER;
    }

    public void start() {
        HandlerUtils.getHandler().removeCallbacks(initTask);
        HandlerUtils.postDelayed(initTask, DELAY_MS);
    }

    public void reset() {
        HandlerUtils.getHandler().removeCallbacks(initTask);
    }
}
