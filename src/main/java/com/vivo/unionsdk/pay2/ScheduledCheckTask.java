/*
 * Logs a fixed line and then calls resumePending on the controller's secretary manager.
 */
package com.vivo.unionsdk.pay2;

import com.vivo.unionsdk.utils.Logger;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ScheduledCheckTask implements Runnable {

    public final UnionController manager;

    public ScheduledCheckTask(UnionController manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Logger.d(StringDecryptor.decryptString(new byte[]{}, 56),
                StringDecoder.decryptString(new byte[]{}, 71));
        // This runs once per delivery; the receiver's remove-then-post collapses bursts into one
        // run.
        UnionController.getSecretaryManager(manager).resumePending();
    }
}
