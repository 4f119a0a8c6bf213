/* Stand-in for a billing SDK task (not in the first commit): reports the game's event. */
package com.vivo.unionsdk.sdkimpl;

import com.vivo.unionsdk.report.PayReporter;

public class SecretaryTask implements Runnable {
    private final GameSdkImpl sdk;
    private final String type;

    public SecretaryTask(GameSdkImpl sdk, String type) {
        this.sdk = sdk;
        this.type = type;
    }

    @Override
    public void run() {
        PayReporter.reportEvent(GameSdkImpl.getContext(sdk), type);
    }
}
