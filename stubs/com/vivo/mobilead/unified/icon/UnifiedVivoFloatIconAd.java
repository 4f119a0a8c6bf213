/* Stand-in for a class of the vendor ad SDK's public API (the SDK is not in the tree; the ad service is not here). A floating icon ad, shown at a place of the activity. */
package com.vivo.mobilead.unified.icon;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;

public class UnifiedVivoFloatIconAd extends BaseAd<UnifiedVivoFloatIconAdListener> {
    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        super(activity, params, listener);
    }

    public void loadAd() {
        load(9, UnifiedVivoFloatIconAdListener::onAdReady, UnifiedVivoFloatIconAdListener::onAdFailed);
    }

    /** No ad is held without the ad service, so nothing shows. */
    public void showAd(Activity activity, int x, int y) {
    }

    public void destroy() {
    }
}
