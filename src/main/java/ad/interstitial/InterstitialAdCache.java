/*
 * Loads, caches and shows Vivo interstitial ads, one per AdSlot, keyed by the slot's ad id in a
 * shared SparseArray. loadAd builds the ad, attaches ad and video listeners that pass SDK events
 * on to the slot, stores the ad, then starts either a plain or a video load. showAd must come
 * after loadAd for the same id: it looks the ad up and shows it, or reports the slot as missing.
 * Failure, close and video-error callbacks drop the entry again, and showing updates the static
 * ConfigStore2.lastShowTime.
 */
package ad.interstitial;

import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import ads.base.agent.AdSlot;
import ads.base.agent.DialogHost;
import app.core.base.config.state.ConfigStore2;
import ad.sdk.core.AppContextHolder;
import app.asset.cipher.Logger;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * Cache and lifecycle management for Vivo UnifiedVivoInterstitialAd instances.
 */
public class InterstitialAdCache {

    /**
     * Holds an entry from loadAd until a failure, close, video error, releaseAd or removeAd, and a
     * second loadAd with the same id replaces the earlier ad.
     */
    public SparseArray<UnifiedVivoInterstitialAd> ads = new SparseArray<>();

    /**
     * This is the full teardown used when an ad closes: the slot is destroyed and released before
     * its ad leaves the cache, and a null slot is ignored.
     */
    public void releaseAd(AdSlot adSlot) {
        if (adSlot != null) {
            adSlot.destroy();
            adSlot.release();
            ads.remove(adSlot.getAdId());
        }
    }

    /**
     * Only forgets the cached ad and leaves the slot untouched, so a later showAd for this id
     * reports it missing.
     */
    public void removeAd(AdSlot adSlot) {
        if (adSlot != null) {
            ads.remove(adSlot.getAdId());
        }
    }

    public void loadAd(AdSlot adSlot) {
        String positionId = adSlot.getPositionId();
        AdParams.Builder builder = new AdParams.Builder(positionId);
        // The ad is created with the activity that AppContextHolder holds at load time, not with
        // the host activity given to showAd later.
        final UnifiedVivoInterstitialAd ad = new UnifiedVivoInterstitialAd(AppContextHolder.getInstance().getActivity(),
                builder.build(), new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                Logger.i(StringDecryptor.decryptString(new byte[]{}, 92), StringDecryptor.decryptString(new byte[]{}, 238));
                // The cache entry is kept here, so showAd can find the ready ad.
                if (adSlot != null) {
                    adSlot.ready();
                    adSlot.markLoaded();
                }
            }

            @Override
            public void onAdShow() {
                Logger.i(StringDecoder.decode(new byte[]{}, 214), StringDecryptor.decryptString(new byte[]{}, 90));
                if (adSlot != null) {
                    adSlot.onShow();
                }

                // Stored in a static field, so it always holds the time of the most recently shown
                // ad across all slots.
                ConfigStore2.lastShowTime = adSlot.getTime();
                Logger.d2(StringDecryptor.decryptString(new byte[]{}, 134), StringDecryptor.decryptString(new byte[]{}, 218) + ConfigStore2.lastShowTime);
            }

            @Override
            public void onAdClick() {
                Logger.i(StringDecoder.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 57));
                if (adSlot != null) {
                    adSlot.onClick();
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Logger.i(StringDecryptor.decryptString(new byte[]{}, 251), StringDecryptor.decryptString(new byte[]{}, 185) + vivoAdError.toString());

                if (adSlot != null) {
                    adSlot.onFailed(StringDecryptor.decryptString(new byte[]{}, 173), "", "" + vivoAdError.getCode(), vivoAdError.getMsg());
                    // A failed load is evicted, so a later showAd reports the slot missing instead
                    // of finding an ad that never loaded.
                    ads.remove(adSlot.getAdId());
                }
            }

            @Override
            public void onAdClose() {
                Logger.i(StringDecryptor.decryptString(new byte[]{}, 147), StringDecryptor.decryptString(new byte[]{}, 19));

                if (adSlot != null) {
                    // Closing goes through releaseAd, which destroys and releases the slot and
                    // then evicts the ad.
                    releaseAd(adSlot);
                }
            }
        });
        ad.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                Logger.d2(StringDecryptor.decryptString(new byte[]{}, 100), StringDecryptor.decryptString(new byte[]{}, 185));
            }

            @Override
            public void onVideoPlay() {
                Logger.d2(StringDecoder.decode(new byte[]{}, 101), StringDecoder.decode(new byte[]{}, 229));
            }

            @Override
            public void onVideoPause() {
                Logger.d2(StringDecryptor.decryptString(new byte[]{}, 230), StringDecryptor.decryptString(new byte[]{}, 175));
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Logger.d2(StringDecryptor.decryptString(new byte[]{}, 115), StringDecryptor.decryptString(new byte[]{}, 218) + vivoAdError.getCode() + StringDecoder.decode(new byte[]{}, 41) + vivoAdError.getMsg());

                // Unlike a close, a video error releases and evicts the slot but does not call
                // destroy on it.
                if (adSlot != null) {
                    adSlot.onError("", vivoAdError.getMsg());
                    adSlot.release();

                    ads.remove(adSlot.getAdId());
                }
            }

            @Override
            public void onVideoCompletion() {
                Logger.d2(StringDecryptor.decryptString(new byte[]{}, 146), StringDecryptor.decryptString(new byte[]{}, 34));
            }

            @Override
            public void onVideoCached() {
                Logger.d2(StringDecryptor.decryptString(new byte[]{}, 149), StringDecoder.decode(new byte[]{}, 242));
            }
        });

        // The ad is stored before loading starts, so a callback that fires at once, such as an
        // immediate failure, finds and removes the entry it just created.
        ads.put(adSlot.getAdId(), ad);
        // Load the plain or the video variant depending on the slot's type
        if (TextUtils.equals(adSlot.getType(), StringDecoder.decode(new byte[]{}, 142))) {
            ad.loadAd();
        } else {
            ad.loadVideoAd();
        }
    }

    public void showAd(AdSlot adSlot, DialogHost host) {
        Logger.d2(StringDecoder.decode(new byte[]{}, 16), StringDecryptor.decryptString(new byte[]{}, 178) + adSlot.getAdId());

        UnifiedVivoInterstitialAd ad = ads.get(adSlot.getAdId());
        if (ad != null) {
           // The plain variant is shown without an activity, while the video variant is shown on
           // the host's activity.
           if (TextUtils.equals(adSlot.getType(), StringDecryptor.decryptString(new byte[]{}, 22))) {
                ad.showAd();
            } else {
               ad.showVideoAd(host.getActivity());
            }


        } else if(adSlot != null){
            // Reached when the id was never loaded, or was removed after a failure, close, video
            // error or removeAd.
            adSlot.reportMissing(StringDecoder.decode(new byte[]{}, 137), StringDecryptor.decryptString(new byte[]{}, 152), "","");
        }
    }
}
