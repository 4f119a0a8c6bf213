/*
 * Receives ad SDK callbacks for one native express ad slot and forwards them to that AdSlot, the
 * shared AccountListener and the AdManager. onAdReady wraps the delivered view in a
 * NativeAdContent, forwards its video events, records the view and size in AccountListener maps,
 * and then attaches, shows or opens it as a splash, depending on ad type and slot id. Click, show
 * and failure callbacks act on the same slot, and slot id -1 reports through AdSlot.report instead
 * of the slot's own handlers. onAdClose ends the lifecycle by releasing the slot and destroying
 * the view.
 */
package app.ad.vivo.interstitial;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import ad.sdk.core.AppContextHolder;
import app.sdk.push.handler.toast.DensityUtils;
import app.asset.cipher.Logger;
import app.asset.cipher.Size;
import app.ads.sdk.layout.NativeAdContent;
import ads.base.agent.AdManager;
import ads.base.agent.AdSlot;
import app.ad.core.track.state.ShowState;

import static app.crypto.strings.StringDecoder.decodeString;
import static app.crypto.strings.StringDecryptor.decryptString;

public class ExpressAdListener implements UnifiedVivoNativeExpressAdListener {

    /**
     * Shared across listeners: mNativeViews, mSizes, splashView and lastShownSlotId are read and
     * written from here.
     */
    public final AccountListener accountListener;
    public final AdSlot adSlot;
    /**
     * Stored into accountListener.mSizes under the slot id when the ad becomes ready.
     */
    public final Size size;

    public ExpressAdListener(AccountListener accountListener, AdSlot adSlot, Size size) {
        this.accountListener = accountListener;
        this.adSlot = adSlot;
        this.size = size;
    }


    @Override
    public synchronized void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
        Logger.d2(decryptString(new byte[]{}, 90), decodeString(new byte[]{}, 102));
        if (TextUtils.equals(adSlot.getAdType(decryptString(new byte[]{}, 82)), decryptString(new byte[]{},
                161))) {
            // The view comes from mNativeViews, which onAdReady fills for this slot id; with no
            // stored view the lookup passes null on, and a null close view skips the resizing.
            RelativeLayout view = accountListener.getCloseView(accountListener
                    .mNativeViews.get(adSlot.getSlotId()));
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Only LinearLayout params are changed; other layout types leave the close view as
                // it is.
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                    // Close view is forced to a 20 dp square, converted to pixels with the
                    // application's context, and centred vertically with no right margin.
                    int size = DensityUtils.dipToPx(AppContextHolder.getInstance().getApplication(), 20.0F);
                    params.height = size;
                    params.width = size;
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.rightMargin = 0;
                    Logger.d2(decodeString(new byte[]{}, 223), decryptString(new byte[]{}, 210));
                }
            }
        }

        // Slot id -1 stands for the splash ad
        if (adSlot.getSlotId() != -1) {
            // Regular slots handle the click themselves; the splash slot only reports a click tag
            // with its slot info.
            adSlot.handleClick();
        } else {
            AdSlot.report(decodeString(new byte[]{}, 255),
                    AdSlot.Tags.CLICK_TAG, adSlot.getSlotInfo());
        }
    }

    @Override
    public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
        Logger.d2(decryptString(new byte[]{}, 70),
                decryptString(new byte[]{}, 39));
        // Non-matching ad types close through AdManager by slot key, while the matching type goes
        // through the AccountListener splash close.
        if (!TextUtils.equals(adSlot.getAdType(decryptString(new byte[]{}, 77)),
                decodeString(new byte[]{}, 123))) {
            AdManager.getInstance().closeSlot(adSlot.getSlotKey());
        } else {
            accountListener.closeSplash(adSlot);
        }
        if (TextUtils.equals(adSlot.getPageType(), decryptString(new byte[]{}, 248))) {
            adSlot.dismiss();
        }
        // The slot is released before the SDK view is destroyed, and both always run regardless of
        // the branches above.
        adSlot.release();
        vivoNativeExpressView.destroy();
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Logger.d2(decryptString(new byte[]{}, 49),
                decodeString(new byte[]{}, 239) + vivoAdError.getCode() + decodeString(new byte[]{}, 93) + vivoAdError.getMsg());
        // The error code is turned into a string, so code 402 is passed as "402"; the splash slot
        // instead reports both a general and a splash error tag.
        if (adSlot.getSlotId() != -1) {
            adSlot.onFailed(decryptString(new byte[]{}, 181), "", "" + vivoAdError.getCode(),
                    vivoAdError.getMsg());
        } else {
            AdSlot.report(decodeString(new byte[]{}, 165),
                    AdSlot.Tags.ERROR_TAG, adSlot.getSlotInfo());
            AdSlot.report(decryptString(new byte[]{}, 245),
                    AdSlot.Tags.SPLASH_ERROR_TAG, adSlot.getSlotInfo());
        }
    }

    @Override
    public void onAdReady(VivoNativeExpressView view) {
        // The slot is marked ready before the null check, so a null view still marks it ready and
        // then reports failure and returns.
        adSlot.markReady();
        if (view == null) {
            adSlot.onFailed(decryptString(new byte[]{}, 177),
                    decryptString(new byte[]{},
                            117), "", "");
            return;
        }
        NativeAdContent content = new NativeAdContent(
                AdManager.getInstance().getApplication(), adSlot);
        content.setSlotName(decodeString(new byte[]{}, 199));
        content.setAdView(view);
        // Each video callback looks up the content's video listener when it fires rather than
        // capturing it here, so a listener set on the content later still receives events; with
        // none set the event is only logged.
        view.setMediaListener(new MediaListener() {
            @Override
            public void onVideoCached() {
                Logger.e2(decodeString(new byte[]{}, 170),
                        decodeString(new byte[]{}, 111));

            }

            @Override
            public void onVideoCompletion() {
                Logger.e2(decodeString(new byte[]{}, 150),
                        decodeString(new byte[]{}, 248));
                if (content.getVideoListener() != null) {
                    content.getVideoListener().onVideoAdComplete();
                }
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Logger.e2(decryptString(new byte[]{}, 227),
                        decodeString(new byte[]{}, 39) + vivoAdError.getCode() + decryptString(new byte[]{}, 243)
                                + vivoAdError.getMsg());
                if (content.getVideoListener() != null) {
                    content.getVideoListener().onVideoAdError(vivoAdError.getCode(), vivoAdError.getMsg());
                }
            }

            @Override
            public void onVideoPause() {
                Logger.i2(decryptString(new byte[]{}, 37),
                        decryptString(new byte[]{}, 96));
                if (content.getVideoListener() != null) {
                    content.getVideoListener().onVideoAdPaused();
                }
            }

            @Override
            public void onVideoPlay() {
                Logger.i2(decodeString(new byte[]{}, 131),
                        decryptString(new byte[]{}, 89));
                if (content.getVideoListener() != null) {
                    content.getVideoListener().onVideoAdContinuePlay();
                }
            }

            @Override
            public void onVideoStart() {
                Logger.i2(decodeString(new byte[]{}, 93),
                        decryptString(new byte[]{},
                                246));
                if (content.getVideoListener() != null) {
                    // Start is forwarded as two events in order: load, then start play.
                    content.getVideoListener().onVideoLoad();
                    content.getVideoListener().onVideoAdStartPlay();
                }
            }
        });

        // The recycler and both layout callbacks keep this listener and the view, tying the slot's
        // later binding and reuse to this instance.
        adSlot.setRecycler(new ExpressViewRecycler(this));
        content.setLayoutListener(new ExpressBindCallback(this,
                view));
        content.setLayoutCallback(new ExpressRegisterCallback(this, view));
        // Size is recorded before the type branch, so every non-null ready view stores it.
        accountListener.mSizes.put(adSlot.getSlotId(), size);

        if (!TextUtils.equals(adSlot.getAdType(decryptString(new byte[]{},
                56)), decryptString(new byte[]{}, 155))) {
            Logger.e2(decryptString(new byte[]{}, 80),
                    decryptString(new byte[]{}, 221) + adSlot.getSlotId());
            // This ad type only attaches the content to the slot; display is left to the slot.
            accountListener.mNativeViews.put(adSlot.getSlotId(), view);
            adSlot.attachContent(content);
        } else {
            Logger.e2(decodeString(new byte[]{}, 238),
                    decodeString(new byte[]{}, 216) + adSlot.getSlotId());
            if (adSlot.getSlotId() != -1) {
                accountListener.mNativeViews.put(adSlot.getSlotId(), view);
                adSlot.showNative();
            } else {
                // The splash view is kept in splashView instead of mNativeViews, then opened after
                // a ready tag is reported.
                accountListener.splashView = view;
                AdSlot.report(decodeString(new byte[]{}, 1),
                        AdSlot.Tags.READY_TAG, adSlot.getSlotInfo());
                accountListener.openSplash(adSlot, null);
            }
        }
    }

    @Override
    public synchronized void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
        // Skip repeated show callbacks for the same slot
        if (adSlot.getSlotId() == accountListener.lastShownSlotId) {
            return;
        }
        accountListener.lastShownSlotId = adSlot.getSlotId();
        Logger.d2(decryptString(new byte[]{}, 203),
                decodeString(new byte[]{}, 60));
        // Global static, so the last shown format is overwritten by whichever slot shows next.
        ShowState.lastAdFormat = adSlot.getAdFormat();
        if (adSlot.getSlotId() != -1) {
            adSlot.onShown();
        } else {
            AdSlot.report(decryptString(new byte[]{}, 98),
                    AdSlot.Tags.SHOW_TAG, adSlot.getSlotInfo());
        }
        // The slot is dismissed on show unless its page type matches one of two values.
        if (!TextUtils.equals(adSlot.getPageType(), decryptString(new byte[]{}, 150)) &&
                !TextUtils.equals(adSlot.getPageType(), decodeString(new byte[]{}, 230))) {
            adSlot.dismiss();
        }
    }


}
