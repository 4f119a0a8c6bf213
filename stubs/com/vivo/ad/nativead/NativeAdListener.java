/* Stand-in for a class of the vendor ad SDK's public API (the SDK is not in the tree; the ad service is not here). What the SDK tells the app about its native ads. */
package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> responses);

    void onNoAD(AdError error);

    void onClick(NativeResponse response);

    void onAdShow(NativeResponse response);
}
