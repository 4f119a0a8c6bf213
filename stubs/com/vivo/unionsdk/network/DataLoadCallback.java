/* Stand-in for the billing SDK's request callback (not in the first commit). */
package com.vivo.unionsdk.network;

public interface DataLoadCallback {
    void onDataLoadFailed(LoadError error);

    void onDataLoadSucceeded(DataResult result);
}
