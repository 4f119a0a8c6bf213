/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The answer to an ad-list request: the ads, or the SDK's error code and message. */
package com.vivo.mobilead.network;

import com.vivo.ad.model.AdModel;

import java.util.List;

public interface LoadCallback {
    void onSuccess(List<AdModel> ads);

    void onFailure(int code, String msg);
}
