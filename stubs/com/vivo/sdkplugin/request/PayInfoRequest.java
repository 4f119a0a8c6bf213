/* Stand-in for the billing plug-in's request to the store app for an order's pay info (not in the first commit). */
package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

public class PayInfoRequest extends BaseCommand {
    public void setOrderInfo(String orderInfo) {
        put("orderInfo", orderInfo);
    }
}
