/*
 * Runnable meant to be run repeatedly by an executor, with its Future handed back through
 * setFuture so the task can stop its own scheduling. On cancel it first notifies the optional
 * listener, then cancels the stored Future with interruption allowed.
 */
package app.hook.activity;

import java.util.concurrent.Future;

import app.asset.cipher.Logger;
import app.crypto.strings.StringDecoder;

/**
 * Counts its runs and cancels itself once a stop is requested or 75 runs have passed.
 */
public class CountdownTask implements Runnable{

    public String tag = StringDecoder.decode(new byte[]{}, 36);

    public int ticks = 0;
    public CancelListener cancelListener;

    public interface CancelListener {
        void onCancel();
    }

    public boolean stopRequested;

    @Override
    public void run() {
        // The count is incremented before the check, so the 75th run itself triggers cancel. A
        // stop request is only seen on the next run, not at once.
        ticks++;
        Logger.d2(tag, StringDecoder.decode(new byte[]{}, 106) + ticks
                + StringDecoder.decode(new byte[]{}, 161) + stopRequested);
        if (stopRequested || ticks >= 75) {
            cancel();
        }
    }

    public Future future;

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public final void cancel() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        if (future != null) {
            // Without a stored Future, cancel only notifies the listener, and scheduled runs keep
            // going.
            future.cancel(true);
        }
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    public void setStopRequested(boolean stopRequested) {
        this.stopRequested = stopRequested;
    }

}
