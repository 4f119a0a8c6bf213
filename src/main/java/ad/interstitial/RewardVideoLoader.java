/*
 * Loads and shows vivo reward video ads, caching each loaded ad in a SparseArray keyed by slot id
 * so a later playAd for that slot can find it. loadAd builds the ad from the slot's position id,
 * stores it and starts loading, while the SDK listener forwards ready, show, failure and click
 * events to the slot. playAd clears the reward flag, attaches a media listener and shows the
 * cached ad. On close, destroyAd disposes the slot if the reward callback set the flag and reports
 * otherwise, then finishes the slot and drops the cached ad. loadAd must run for a slot before
 * playAd, or playAd reports and finishes at once.
 */
package ad.interstitial;

import android.util.SparseArray;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import ads.base.agent.AdManager;
import ads.base.agent.AdSlot;
import ads.base.agent.DialogHost;
import ads.base.show.stats.ShowRecord;
import app.asset.cipher.Logger;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * vivo激励视频广告的加载与展示
 */
public class RewardVideoLoader {

    //奖励是否发放
    public boolean rewarded = false;

    /**
     * 用于缓存广告的集合，key为广告位id
     */
    public SparseArray<UnifiedVivoRewardVideoAd> ads = new SparseArray<>();

    // 设置奖励是否发放，并返回设置的值
    public static boolean setRewarded(RewardVideoLoader loader, boolean value) {
        loader.rewarded = value;
        return value;
    }

    public void resume() {

    }

    public void release() {

    }

    public boolean isReady() {
        return false;
    }

    // 销毁广告，销毁过程中会调用removeAd()
    public void destroyAd(AdSlot slot) {
        // Only a reward verified since the last playAd reaches dispose, because playAd resets the
        // flag; a close without it is reported instead.
        if (rewarded) {
            slot.dispose();
        } else {
            slot.report(StringDecryptor.decryptString(new byte[]{}, 255), StringDecoder.decode(new byte[]{}, 15),
                    "", "");
        }
        // The slot is finished on both branches, then its ad leaves the cache, so this slot id
        // needs a new loadAd before it can play again.
        slot.finish();
        removeAd(slot);
    }

    // 播放广告，监听广告播放结果
    public void playAd(final AdSlot slot, DialogHost host) {
        // Reset before each show so that a reward from an earlier play cannot carry over into this
        // play's close handling.
        rewarded = false;
        Logger.d2(StringDecryptor.decryptString(new byte[]{},81), StringDecoder.decode(new byte[]{},227)+slot.getSlotId());
        // Returns the ad that loadAd stored under this id, or null if loadAd never ran for the
        // slot or removeAd already dropped it.
        UnifiedVivoRewardVideoAd ad = ads.get(slot.getSlotId());
        if (ad != null) {
            ad.setMediaListener(new MediaListener() {
                @Override
                public void onVideoCompletion() {
                    Logger.log(StringDecoder.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 200));
                    Logger.log(StringDecryptor.decryptString(new byte[]{}, 154), StringDecryptor.decryptString(new byte[]{}, 56)+slot.getSlotId());
                }

                @Override
                public void onVideoError(VivoAdError vivoAdError) {
                    Logger.log(StringDecryptor.decryptString(new byte[]{}, 173), StringDecoder.decode(new byte[]{}, 79)+vivoAdError.toString());
                    // A playback error reports the SDK code and message and then finishes the
                    // slot.
                    slot.report(StringDecryptor.decryptString(new byte[]{}, 126), "", vivoAdError.getCode()+StringDecoder.decode(new byte[]{}, 188), vivoAdError.getMsg());
                    slot.finish();
                }

                @Override
                public void onVideoPause() {
                    Logger.log(StringDecryptor.decryptString(new byte[]{}, 159), StringDecoder.decode(new byte[]{}, 16));
                }

                @Override
                public void onVideoPlay() {
                    Logger.log(StringDecryptor.decryptString(new byte[]{}, 9), StringDecryptor.decryptString(new byte[]{}, 82));
                }

                @Override
                public void onVideoStart() {
                    Logger.log(StringDecryptor.decryptString(new byte[]{}, 170), StringDecoder.decode(new byte[]{}, 149));
                }

                @Override
                public void onVideoCached() {

                }
            });
            // The show needs the host's activity; show, reward and close events then arrive
            // through the listener given in loadAd.
            ad.showAd(host.getActivity());
        } else {
            // With no cached ad the show fails here: it is reported and finished without any SDK
            // call.
            slot.report(StringDecryptor.decryptString(new byte[]{}, 131), StringDecryptor.decryptString(new byte[]{}, 224), "", "");
            slot.finish();
        }
    }

    public void removeAd(AdSlot slot) {
        // Removing an id that is not present leaves the array unchanged, so repeated calls are
        // harmless.
        ads.remove(slot.getSlotId());
    }

    /**
     * 加载广告
     */
    public void loadAd(final AdSlot slot) {
        // The SDK request uses the slot's position id, while the cache below is keyed by its slot
        // id.
        AdParams.Builder adParamsBuilder = new AdParams.Builder(slot.getPosId());
        // Built with the application from AdManager; an activity is only needed at show time in
        // playAd.
        UnifiedVivoRewardVideoAd ad = new UnifiedVivoRewardVideoAd(AdManager.getInstance().getApplication(), adParamsBuilder.build(), new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                Logger.log(StringDecryptor.decryptString(new byte[]{}, 18), StringDecryptor.decryptString(new byte[]{}, 248)+slot.getSlotId());
                slot.markReady();
                slot.onReady();
            }

            @Override
            public void onAdShow() {
                Logger.log(StringDecryptor.decryptString(new byte[]{}, 120), StringDecryptor.decryptString(new byte[]{}, 153));
                slot.onShow();
                // Copies this slot's time into the shared static ShowRecord.time on each show,
                // overwriting the value left by any earlier slot.
                ShowRecord.time = slot.getTime();
                Logger.d2(StringDecryptor.decryptString(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 109)+ShowRecord.time);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Logger.log(StringDecryptor.decryptString(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 189)+vivoAdError.getCode()+StringDecryptor.decryptString(new byte[]{}, 255)+vivoAdError.getMsg());
                // Load failures go to the slot with the error code as a string.
                slot.onFailed(StringDecoder.decode(new byte[]{}, 231), "", "" + vivoAdError.getCode(), vivoAdError.getMsg());
            }

            @Override
            public void onAdClick() {
                Logger.log(StringDecoder.decode(new byte[]{}, 43), StringDecoder.decode(new byte[]{}, 190));
                slot.onClick();
            }

            @Override
            public void onAdClose() {
                Logger.log(StringDecoder.decode(new byte[]{}, 113), StringDecryptor.decryptString(new byte[]{}, 0));
                // Every close goes through destroyAd, which picks dispose or report from the
                // reward flag.
                destroyAd(slot);
            }

            @Override
            public void onRewardVerify() {
                // Sets the flag on the outer instance through the static helper; destroyAd reads
                // it when the ad closes.
                RewardVideoLoader.setRewarded(RewardVideoLoader.this, true);
            }

        });
        // Cached before loading starts so that playAd can find the ad by slot id; a second loadAd
        // for the same id replaces the earlier entry.
        ads.put(slot.getSlotId(), ad);
        ad.loadAd();
    }
}
