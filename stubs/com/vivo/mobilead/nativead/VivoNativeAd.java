/* Stand-in for a class of the vendor ad SDK's public API (the SDK is not in the tree; the ad service is not here). A self-rendered native ad: its answers are NativeResponse objects that the app lays out. */
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;

public class VivoNativeAd extends BaseAd<NativeAdListener> {
    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        super(activity, new AdParams.Builder(params.getPositionId()).build(), listener);
    }

    public void loadAd() {
        noAd((listener, error) -> listener.onNoAD(new AdError(error.getCode(), error.getMsg(), null, null)));
    }
}
