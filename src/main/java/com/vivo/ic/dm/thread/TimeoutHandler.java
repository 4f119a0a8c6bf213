/*
 * Handler that quits its named thread after ten seconds with no work due. sendMessageAtTime
 * records the latest due time of ordinary work and cancels any pending release. After each
 * dispatch, scheduleRelease starts a ten-second release timer unless work is still due later. The
 * release message calls ThreadManager.quitHandler.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.ic.VLog;

import app.crypto.strings.codec.text.StringDecoder2;
import app.crypto.strings.codec.text.StringDecoder3;

/**
 * 可自动退出的Handler
 */
public class TimeoutHandler extends Handler {

    private static final boolean ENABLED = true;
    private static final String TAG = null;
    /**
     * Negative, so it cannot match the zero what of posted runnables or FLAG_ONE and FLAG_TWO.
     */
    private static final int RELEASE_WHAT = -0x1b;
    private static final int IDLE_TIMEOUT_MS = 10 * 1000;

    private final String threadName;

    private boolean released = false;
    private long lastScheduledTime = -1;

    public TimeoutHandler(String name, Looper looper) {
        super(looper);
        threadName = name;
        log(StringDecoder3.decode(new byte[]{}, 72));
    }

    private void scheduleRelease() {
        if (released) {
            return;
        }

        // A negative value means work is still due, and that work's own dispatch will set the
        // timer. For example, with work due at 31000, a dispatch at 2000 gives -29000 and sets no
        // timer; at 31000 it gives 0, so release is due at 41000.
        long passedTime = SystemClock.uptimeMillis() - lastScheduledTime;
        log(StringDecoder3.decode(new byte[]{}, 194) + passedTime + StringDecoder3.decode(new byte[]{}, 151));

        if (passedTime >= 0) {
            removeMessages(RELEASE_WHAT);
            sendEmptyMessageDelayed(RELEASE_WHAT, IDLE_TIMEOUT_MS);
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        log(StringDecoder2.decode(new byte[]{}, 140) + msg.what);
        super.dispatchMessage(msg);
        scheduleRelease();
    }

    @Override
    public void handleMessage(Message msg) {
        log(StringDecoder3.decode(new byte[]{}, 227) + msg.what);

        if (msg.what == RELEASE_WHAT) {
            ThreadManager.getInstance().quitHandler(threadName);
            removeMessages(RELEASE_WHAT);
            // Keeps the scheduleRelease that follows this dispatch from setting a new timer.
            released = true;
        } else {
            super.handleMessage(msg);
        }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        log(StringDecoder3.decode(new byte[]{}, 212) + msg.what);

        // The release message itself is excluded, and the recorded time only moves forward.
        if (msg.what != RELEASE_WHAT && (lastScheduledTime < uptimeMillis)) {
            lastScheduledTime = uptimeMillis;
            removeMessages(RELEASE_WHAT);
        }

        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    private void log(String msg) {
        msg = threadName + StringDecoder2.decode(new byte[]{}, 202) + msg;
        VLog.d(StringDecoder2.decode(new byte[]{}, 39), msg);
    }
}
