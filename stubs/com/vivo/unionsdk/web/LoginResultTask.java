/*
 * Stand-in for the billing SDK's web page task (not in the first commit): after a sign-in on the page, the pay
 * session is read from the page's cookies, the account callbacks get the account, and the page closes.
 */
package com.vivo.unionsdk.web;

import com.vivo.sdkplugin.model.ConfigItem;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.pay2.AccountManager;

public class LoginResultTask implements Runnable {
    private final WebPageDialog.JsBridge bridge;
    private final ConfigItem account;
    private final String url;

    public LoginResultTask(WebPageDialog.JsBridge bridge, ConfigItem account, String url) {
        this.bridge = bridge;
        this.account = account;
        this.url = url;
    }

    @Override
    public void run() {
        PayManager.getInstance().restoreSession(url);
        AccountManager.getInstance().dispatchLoginResult(0, account, 0);
        bridge.getPage().finish();
    }
}
