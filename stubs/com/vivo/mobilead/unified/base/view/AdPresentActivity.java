/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The SDK's page that presents a full-screen ad (reward video, interstitial): it takes the ad and the listeners
 * that the ad object left in the SDK's ListenerCache under the id it was started with. A web ad (interaction type 9)
 * shows in the SDK's ad web view (AdWebView): its page's load is the ad's show, back closes it. Any other ad shows
 * in the reward view (RewardVideoView over the ad's template, bound with AdComponentBinder), which tells the
 * listener itself and closes the page. The page's end releases its view and the cache's entries. */
package com.vivo.mobilead.unified.base.view;

import android.app.Activity;
import android.os.Bundle;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.cache4.ListenerCache;
import com.vivo.mobilead.model.VirtualViewModel;
import com.vivo.mobilead.model.report.AdCallback;
import com.vivo.mobilead.model.report.ReportEvent;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.component.AdWebView;
import com.vivo.mobilead.unified.base.view.component.WebCallback;
import com.vivo.mobilead.unified.base.view.rewardvideo.RewardVideoView;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdReportUtil;

public class AdPresentActivity extends Activity {
    public static final String EXTRA_ID = "ad_id";
    public static final String EXTRA_POSITION = "position_id";
    public static final String EXTRA_AD_TYPE = "ad_type";

    /** The ad's listener, whichever the ad object has (an interstitial's hears no reward). */
    private static class Listener implements UnifiedVivoRewardVideoAdListener {
        private final UnifiedVivoRewardVideoAdListener reward;
        private final UnifiedVivoInterstitialAdListener interstitial;

        Listener(UnifiedVivoRewardVideoAdListener reward, UnifiedVivoInterstitialAdListener interstitial) {
            this.reward = reward;
            this.interstitial = interstitial;
        }

        @Override
        public void onAdReady() {
        }

        @Override
        public void onAdFailed(VivoAdError error) {
        }

        @Override
        public void onAdShow() {
            if (reward != null) {
                reward.onAdShow();
            } else if (interstitial != null) {
                interstitial.onAdShow();
            }
        }

        @Override
        public void onAdClick() {
            if (reward != null) {
                reward.onAdClick();
            } else if (interstitial != null) {
                interstitial.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            if (reward != null) {
                reward.onAdClose();
            } else if (interstitial != null) {
                interstitial.onAdClose();
            }
        }

        @Override
        public void onRewardVerify() {
            if (reward != null) {
                reward.onRewardVerify();
            }
        }
    }

    private String id;
    private String positionId;
    private AdModel ad;
    private Listener listener;
    private RewardVideoView rewardView;
    private AdWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListenerCache cache = ListenerCache.getInstance();
        id = getIntent().getStringExtra(EXTRA_ID);
        positionId = getIntent().getStringExtra(EXTRA_POSITION);
        ad = cache.getAdModel(id);
        if (ad == null) {
            finish();
            return;
        }
        listener = new Listener(cache.getRewardListener(id), cache.getInterstitialListener(id));
        int adType = getIntent().getIntExtra(EXTRA_AD_TYPE, 0);
        if (ad.isWebType()) {
            webView = new AdWebView(this);
            webView.setWebCallback(new WebCallback() {
                private boolean shown;

                @Override
                public void onPageError(String reason) {
                }

                @Override
                public void onPageFinished() {
                    if (!shown) {
                        shown = true;
                        listener.onAdShow();
                        AdReportUtil.dispatchAdEvent(ad, ReportEvent.SHOW, positionId);
                    }
                }

                @Override
                public void onClick(int result, boolean download, AdCallback source) {
                    listener.onAdClick();
                }

                @Override
                public void onClose() {
                    finish();
                }
            });
            setContentView(webView);
            webView.loadAd(ad, positionId, null, 0, adType);
        } else {
            rewardView = new RewardVideoView(this, new VirtualViewModel(this), adType);
            rewardView.setRewardVideoAdListener(listener);
            rewardView.setMediaListener(cache.getMediaListener(id));
            setContentView(rewardView);
            rewardView.bindAd(ad, null, positionId, adType, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (rewardView != null) {
            rewardView.resumeVideo();
        }
    }

    @Override
    protected void onPause() {
        if (rewardView != null) {
            rewardView.pauseVideo();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (rewardView != null) {
            rewardView.onBackPressed();
            return;
        }
        if (webView != null) {
            listener.onAdClose();
            AdReportUtil.dispatchAdEvent(ad, ReportEvent.CLOSE, positionId);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (rewardView != null) {
            rewardView.destroy();
        }
        if (webView != null) {
            webView.destroy();
        }
        ListenerCache.getInstance().removeAll(id);
        super.onDestroy();
    }
}
