/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The answer of an ad-config request: the config, or the SDK's error code and message. */
package com.vivo.mobilead.network;

import com.vivo.mobilead.model.AdInfo;

public interface ModelListener {
    void onSuccess(AdInfo adInfo);

    void onError(int code, String message);
}
