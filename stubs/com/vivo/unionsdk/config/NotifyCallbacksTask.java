/* Stand-in for the billing SDK's config task (not in the first commit): tells each waiting callback the config is in. */
package com.vivo.unionsdk.config;

import java.util.ArrayList;
import java.util.List;

public class NotifyCallbacksTask implements Runnable {
    private final ConfigManager manager;

    public NotifyCallbacksTask(ConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        List callbacks = ConfigManager.getCallbacks(manager);
        for (Object callback : new ArrayList<Object>(callbacks)) {
            ((ConfigManager.Callback2) callback).onComplete();
        }
        callbacks.clear();
    }
}
