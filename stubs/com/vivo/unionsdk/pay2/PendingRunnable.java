/* Stand-in for a billing SDK task (not in the first commit): retries the pays that wait for the store app. */
package com.vivo.unionsdk.pay2;

public class PendingRunnable implements Runnable {
    private final UnionController controller;

    public PendingRunnable(UnionController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.retryPendingPays();
    }
}
