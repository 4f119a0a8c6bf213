/* Stand-in for the billing SDK's report callback (not in the first commit): a report's answer is only logged. */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.util.Log;

import com.vivo.unionsdk.network.DataLoadCallback;
import com.vivo.unionsdk.network.DataResult;
import com.vivo.unionsdk.network.LoadError;

public class PayReportCallback implements DataLoadCallback {
    public PayReportCallback(Context context) {
    }

    @Override
    public void onDataLoadFailed(LoadError error) {
        Log.d("PayReport", "report failed");
    }

    @Override
    public void onDataLoadSucceeded(DataResult result) {
        Log.d("PayReport", "report sent");
    }
}
