/* Stand-in for the billing SDK's web page task (not in the first commit): keeps the signed-in account's cookies. */
package com.vivo.unionsdk.web;

import com.vivo.sdkplugin.model.ConfigItem;
import com.vivo.unionsdk.pay2.CookieSyncer;

public class LoginAuthTask implements Runnable {
    private final WebPageDialog.JsBridge bridge;
    private final ConfigItem account;
    private final String cookies;

    public LoginAuthTask(WebPageDialog.JsBridge bridge, ConfigItem account, String cookies) {
        this.bridge = bridge;
        this.account = account;
        this.cookies = cookies;
    }

    @Override
    public void run() {
        CookieSyncer.from(WebPageDialog.getHostActivity(bridge.getPage())).writeCookies(account, cookies);
    }
}
