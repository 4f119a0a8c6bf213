/* Stand-in for a class of the vendor ad SDK's public API (the SDK is not in the tree; the ad service is not here). An interstitial ad, image or video. */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd extends BaseAd<UnifiedVivoInterstitialAdListener> {
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        super(activity, params, listener);
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public MediaListener getMediaListener() {
        return mediaListener;
    }

    public void loadAd() {
        load(4, UnifiedVivoInterstitialAdListener::onAdReady, UnifiedVivoInterstitialAdListener::onAdFailed);
    }

    public void loadVideoAd() {
        load(4, UnifiedVivoInterstitialAdListener::onAdReady, UnifiedVivoInterstitialAdListener::onAdFailed);
    }

    /** Shows the ad held in the SDK's page (a web ad in its web view, any other in its reward view); without the ad
     * service no ad is held, so nothing shows. */
    public void showAd() {
        present(context, mediaListener, 4);
    }

    public void showVideoAd(Activity activity) {
        present(activity, mediaListener, 4);
    }
}
