/* Stand-in for the billing SDK's real-name answer (not in the first commit): a named account is a verified one. */
package com.vivo.unionsdk.sdkimpl;

import android.text.TextUtils;

import com.vivo.unionsdk.network.DataLoadCallback;
import com.vivo.unionsdk.network.DataResult;
import com.vivo.unionsdk.network.LoadError;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

public class RealNameInfoCallback implements DataLoadCallback {
    private final VivoRealNameInfoCallback callback;

    public RealNameInfoCallback(GameSdkImpl sdk, VivoRealNameInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDataLoadFailed(LoadError error) {
        callback.onGetRealNameInfoFailed();
    }

    @Override
    public void onDataLoadSucceeded(DataResult result) {
        callback.onGetRealNameInfoSucc(!TextUtils.isEmpty(((ParsedData) result).getUserName()), 0);
    }
}
