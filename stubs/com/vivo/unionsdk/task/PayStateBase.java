/* Stand-in for the billing SDK's connection to the store app (not in the first commit): a task that starts and runs. */
package com.vivo.unionsdk.task;

public abstract class PayStateBase {
    /** Told each change of the connection's state. */
    public interface StateCallback {
        void onStateChanged(int state);
    }

    protected final StateCallback callback;

    protected PayStateBase(StateCallback callback) {
        this.callback = callback;
    }

    public abstract void start();

    public abstract void execute();
}
