/* Stand-in for a class of the vendor ad SDK's public API (the SDK is not in the tree; the ad service is not here). A banner ad. */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;

public class UnifiedVivoBannerAd extends BaseAd<UnifiedVivoBannerAdListener> {
    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        super(activity, params, listener);
    }

    public void loadAd() {
        load(3, null, UnifiedVivoBannerAdListener::onAdFailed);
    }

    public void destroy() {
    }
}
