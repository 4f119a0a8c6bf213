/* Stand-in for a billing SDK task (not in the first commit): logs the plug-in account in that a signing pay names. */
package com.vivo.unionsdk.pay2;

import android.app.Activity;

import com.vivo.sdkplugin.model.ConfigItem;

public class AccountLoginRunnable implements Runnable {
    private final UnionController controller;
    private final ConfigItem item;

    public AccountLoginRunnable(UnionController controller, ConfigItem item, String orderNo, String accountId,
                                String userName, String token, Activity activity) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public void run() {
        controller.loginWithPluginInfo(item);
    }
}
