/* Stand-in for a billing SDK task (not in the first commit): an authentication that isn't answered in time fails. */
package com.vivo.unionsdk.pay2;

public class AuthTimeoutTask implements Runnable {
    private static final int TIMEOUT = -2;
    private final AuthManager manager;

    public AuthTimeoutTask(AuthManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.onVerifyFailed(TIMEOUT);
    }
}
