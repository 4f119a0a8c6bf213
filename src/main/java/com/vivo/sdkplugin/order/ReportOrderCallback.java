/*
 * Gets the outcome of the complete-order report that OrderManager.reportCompleteOrders sends, and
 * writes one debug log line for failure or success. Neither method reads the LoadError or the
 * DataResult, and nothing here sends the report again.
 */
package com.vivo.sdkplugin.order;

import com.vivo.unionsdk.network.DataLoadCallback;
import com.vivo.unionsdk.network.DataResult;
import com.vivo.unionsdk.network.LoadError;
import com.vivo.unionsdk.utils.Logger;

import app.crypto.strings.decode.runtime.StringDecoder2;
import app.crypto.strings.decode.runtime.StringDecoder3;

public class ReportOrderCallback
        implements DataLoadCallback {
    public final OrderManager manager;

    public ReportOrderCallback(OrderManager paramOrderManager) {
        this.manager = paramOrderManager;
    }

    @Override
    public void onDataLoadFailed(LoadError error) {
        Logger.d(StringDecoder3.decode(new byte[0],206), StringDecoder2.decode(new byte[0],29));
    }

    @Override
    public void onDataLoadSucceeded(DataResult data) {
        Logger.d(StringDecoder3.decode(new byte[0],32), StringDecoder3.decode(new byte[0],223));
    }
}
