/*
 * Stand-in for the billing SDK's service connection to the store app (the store app is the host and is not here):
 * it connects at once (state 0) to a service stand-in that can do nothing; the commands go to CommandClient.
 */
package com.vivo.unionsdk.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;

public class CallbackDispatcher extends PayStateBase {
    private static final int CONNECTED = 0;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int state;
    private int mode;

    public CallbackDispatcher(Context context, String key, int mode, int version, Object callback) {
        super(callback instanceof StateCallback ? (StateCallback) callback : null);
        this.mode = mode;
    }

    public static Handler getMainHandler(CallbackDispatcher dispatcher) {
        return dispatcher.mainHandler;
    }

    public void connect() {
        state = CONNECTED;
        if (callback != null) {
            callback.onStateChanged(state);
        }
    }

    public ExecuteServiceAIDL getService() {
        return null;
    }

    @Override
    public void start() {
        connect();
    }

    @Override
    public void execute() {
        connect();
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isIdle() {
        return state != 1;
    }

    public boolean hasRealNameBlock() {
        return false;
    }

    public boolean isExitConfirmed() {
        return false;
    }
}
