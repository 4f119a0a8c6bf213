/* Stand-in for the billing plug-in's order-report answer parser (not in the first commit): nothing in it is read. */
package com.vivo.sdkplugin.order;

import com.vivo.unionsdk.network.BaseParser;
import com.vivo.unionsdk.network.DataResult;

import org.json.JSONObject;

public class ReportOrderParser extends BaseParser {
    public ReportOrderParser(OrderManager manager) {
    }

    @Override
    public DataResult parseData(JSONObject json) {
        return new DataResult();
    }
}
