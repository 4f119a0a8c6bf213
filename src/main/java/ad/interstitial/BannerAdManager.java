/*
 * Shows and tracks banner ads per ad slot, keyed by the slot's index. openBanner builds the SDK
 * banner, stores it, and starts loading; its listener stores the rendered view, reshapes the SDK's
 * layouts, hands the view to the DialogHost, and reports show, click, close and error events back
 * to the AdSlot. closeBanner removes a slot's view, and clearTimeOutAd also destroys the SDK ad
 * object. One isBannerShowing flag is shared by all slots, so a show or close on any slot changes
 * it for every other slot.
 */
package ad.interstitial;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import ads.base.agent.AdSlot;
import ads.base.agent.DialogHost;
import app.asset.cipher.Logger;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import app.sdk.push.handler.toast.ViewUtils;

public class BannerAdManager {

    private static final String AGENTNAME = null;

    private static final String TAG = null;

    /**
     * SDK ad objects by slot index, added in openBanner before loading starts and destroyed only
     * in clearTimeOutAd.
     */
    private SparseArray<UnifiedVivoBannerAd> mBannerSparseArray = new SparseArray<>();
    /**
     * Rendered banner views by slot index, filled in onAdReady and cleared by closeBanner or
     * clearTimeOutAd.
     */
    private SparseArray<View> bannerSparseArray = new SparseArray<>();
    /**
     * Set true by any onAdShow and false by every closeBanner call; onAdClose closes a banner only
     * while it is true.
     */
    private boolean isBannerShowing;

    /**
     * 清除横幅广告
     */
    public void clearTimeOutAd(final AdSlot adSlot) {
        // Destroys the SDK ad and detaches its view, then drops both map entries; a slot with
        // neither entry just runs the two removes.
        int slotIndex = adSlot.getSlotIndex();
        UnifiedVivoBannerAd unifiedVivoBannerAd = mBannerSparseArray.get(slotIndex);

        if (unifiedVivoBannerAd != null) {
            unifiedVivoBannerAd.destroy();
        }

        View mBannerView = bannerSparseArray.get(slotIndex);
        if (mBannerView != null) {
            ViewUtils.removeView(mBannerView);
        }

        mBannerSparseArray.remove(slotIndex);
        bannerSparseArray.remove(slotIndex);

    }

    public void loadOfferWall(final AdSlot adSlot) {

    }

    public void openOfferWall(final AdSlot adSlot) {

    }

    /**
     * 关闭横幅广告
     */
    public void closeBanner(final AdSlot adSlot) {
        // The close is recorded only when a view was stored for the slot, but the shared showing
        // flag is cleared either way.
        if (bannerSparseArray.get(adSlot.getSlotIndex()) != null) {
            View mBannerView = bannerSparseArray.get(adSlot.getSlotIndex());
            bannerSparseArray.remove(adSlot.getSlotIndex());
            ViewUtils.removeView(mBannerView);
            if (adSlot != null) {
                adSlot.recordClose();
            }
        }
        isBannerShowing = false;
    }
    /**
     * 请求横幅广告
     */
    public void loadBanner(AdSlot adSlot) {
        // Only runs the slot's request bookkeeping; the SDK ad itself is created and loaded in
        // openBanner.
        adSlot.prepareRequest();
        adSlot.startRequest();
    }

    public void openBanner(final AdSlot adSlot, final DialogHost dialogHost) {

        AdParams.Builder builder = new AdParams.Builder(adSlot.getPosId());
        // The SDK refreshes the banner every 30 seconds.
        builder.setRefreshIntervalSeconds(30);

        UnifiedVivoBannerAd bannerAd = new UnifiedVivoBannerAd(dialogHost.getActivity(), builder.build(), new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdReady(View view) {
                Logger.i(StringDecryptor.decryptString(new byte[]{}, 224),  StringDecryptor.decryptString(new byte[]{}, 81));

                // The view is stored before any layout changes, so closeBanner can remove it even
                // if reshaping fails.
                bannerSparseArray.put(adSlot.getSlotIndex(), view);
                adSlot.markLoaded();

                if (dialogHost != null) {
                    try {
                        // Shrink the SDK's nested banner layouts to wrap content and pin the ad content to the bottom
                        if (view instanceof RelativeLayout) {

                            // Expects three nested FrameLayouts under the root; a different
                            // hierarchy throws a cast or null error, which the catch below
                            // absorbs, and the view is then shown with the SDK's own layout.
                            FrameLayout boothLayout = (FrameLayout)((RelativeLayout)view).getChildAt(0);
                            FrameLayout logoLayout = (FrameLayout)boothLayout.getChildAt(0);
                            FrameLayout imgLayout = (FrameLayout)logoLayout.getChildAt(0);
                            LinearLayout adLayout = null;
                            View child = imgLayout.getChildAt(0);
                            if(child instanceof LinearLayout){
                                adLayout = (LinearLayout)imgLayout.getChildAt(0);
                            }

                            // The reshaping runs only when the innermost child is a LinearLayout;
                            // otherwise only the outer layout params below are applied.
                            if(adLayout instanceof LinearLayout){
                                FrameLayout.LayoutParams adLp = (FrameLayout.LayoutParams)adLayout.getLayoutParams();
                                ViewGroup.LayoutParams lp = boothLayout.getLayoutParams();
                                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                                ViewGroup.LayoutParams imgLayoutParams = logoLayout.getLayoutParams();
                                imgLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                                ViewGroup.LayoutParams featherboothLayoutParams = imgLayout.getLayoutParams();
                                featherboothLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                                int left = imgLayout.getPaddingLeft();
                                int top = imgLayout.getPaddingTop();
                                int right = imgLayout.getPaddingRight();
                                // Zeroing the bottom padding and margin, together with bottom
                                // gravity, lets the content sit flush against the bottom edge.
                                imgLayout.setPadding(left, top, right, 0);

                                adLp.gravity = Gravity.BOTTOM;
                                adLp.bottomMargin = 0;

                                int sp1 = adLayout.getPaddingLeft();
                                int sp2 = adLayout.getPaddingTop();
                                int sp3 = adLayout.getPaddingRight();
                                // Restores a 10-pixel bottom inset inside the ad content itself,
                                // since setPadding takes pixels.
                                adLayout.setPadding(sp1, sp2, sp3, 10);
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Applied whether or not reshaping succeeded, so the banner is always centered
                    // horizontally at the bottom of its container.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER | Gravity.BOTTOM;
                    view.setLayoutParams(params);

                    dialogHost.showView(view, StringDecryptor.decryptString(new byte[]{}, 104));
                }


            }

            @Override
            public void onAdShow() {
                Logger.i(StringDecryptor.decryptString(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 239));

                isBannerShowing = true;

                if (adSlot != null) {
                    adSlot.recordShow();
                    adSlot.markShown();
                }
            }

            @Override
            public void onAdClose() {
                Logger.i(StringDecryptor.decryptString(new byte[]{}, 124), StringDecryptor.decryptString(new byte[]{}, 148));

                // A close event for a slot with no stored view, or arriving while no banner is
                // marked showing, does nothing.
                if (bannerSparseArray.get(adSlot.getSlotIndex()) != null) {
                    if (isBannerShowing) {
                        closeBanner(adSlot);
                    }

                }

            }

            @Override
            public void onAdClick() {
                Logger.i(StringDecryptor.decryptString(new byte[]{}, 21), StringDecryptor.decryptString(new byte[]{}, 55));

                if (adSlot != null) {
                    adSlot.recordClick();
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Logger.i(StringDecoder.decode(new byte[]{}, 26), StringDecryptor.decryptString(new byte[]{}, 255) + vivoAdError);

                if (adSlot != null) {
                    // The numeric error code is turned into a string by concatenating it with an
                    // empty string.
                    adSlot.reportError(StringDecryptor.decryptString(new byte[]{}, 28), "", vivoAdError.getCode() + "", vivoAdError.getMsg());
                }
            }
        });

        // Stored before loadAd so clearTimeOutAd can destroy an ad whose load has not finished.
        mBannerSparseArray.put(adSlot.getSlotIndex(), bannerAd);
        bannerAd.loadAd();
    }
}
