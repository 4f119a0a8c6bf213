/*
 * Loads, sizes and shows native express template ads from the vivo unified SDK, keyed by each
 * AdSlot's id, with id -1 handled as the splash slot. loadMsg may hold back the first load until
 * three seconds after SDK init, then loadModelMsg requests an ad whose width comes from
 * geModelSize; ready views are cached in mNativeViews with their Size in mSizes, or in splashView
 * for id -1. openSplash wraps a cached view in an inflated splash layout with app name, version,
 * icon and a four-second skip countdown, runs register to adjust layout once measured, and hands
 * the wrapper to a container. closeSplash, clearTimeOutAd and onDestroy release views, while
 * onPause and onResume forward to the view last passed to register.
 */
package app.ad.vivo.interstitial;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.tydzz.vivo.R;
import com.ui.AspectRatioLayout;
import com.adid.DeviceInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.HashMap;

import app.sdk.core.common.analytics.AdReporter;
import app.sdk.push.handler.toast.DensityUtils;
import app.sdk.push.handler.toast.ViewUtils;
import net.valmedex.base.common.util.AdStatusSource;
import app.asset.cipher.HandlerUtils;
import app.asset.cipher.Logger;
import net.valmedex.base.common.util.ScreenUtils;
import app.asset.cipher.Size;
import ad.sdk.core.AppContextHolder;
import ads.base.agent.AdManager;
import ads.base.agent.AdSlot;
import ads.base.agent.DialogHost;
import app.ads.sdk.layout.AdViewHolder;
import ads.sdk.init.AdSdkInitializer;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AccountListener {
    AdViewHolder mViewBinder;
    /**
     * Splash countdown created by each openSplash call and cancelled in closeSplash before the
     * wrapper is detached.
     */
    private CountDownTimer countDownTimer;
    private ViewGroup mClickView;
    VivoNativeExpressView showingView;
    /**
     * Wrapper layout currently attached for a splash; openSplash detaches any previous one before
     * inflating a new one, and closeSplash detaches it and nulls it.
     */
    private ViewGroup splashViewGroup;
    private final String TAG = StringDecoder.decode(new byte[]{}, 79);
    /**
     * Loaded views per slot id, filled in onAdReady for ids other than -1, removed one at a time
     * by clearTimeOutAd and emptied by onDestroy.
     */
    SparseArray<VivoNativeExpressView> mNativeViews = new SparseArray<>();
    /**
     * View loaded for slot id -1; it is kept out of mNativeViews, so onDestroy does not destroy it
     * and only clearTimeOutAd does.
     */
    VivoNativeExpressView splashView;
    /**
     * Size requested for each slot id, stored in onAdReady; register reads it back for the slot,
     * so an entry exists only once that slot has loaded.
     */
    SparseArray<Size> mSizes = new SparseArray<>();
    /**
     * Application screen size, read once when the object is built and used for all fallback sizes
     * below.
     */
    private Size size = ScreenUtils.sizeOf(AppContextHolder.getInstance().getApplication());
    /**
     * Set false by the first loadMsg call, so at most one load is ever delayed.
     */
    private boolean isFirstTime = true;
    int showAdId = -2;

    /**
     * Marks the view as showingView for pause and resume, optionally sizes the outer group, then
     * waits for the first real layout pass to shrink the close control and cap the container
     * width.
     */
    final void register(final VivoNativeExpressView nativeAdContainer, ViewGroup nativeViewGroup, final AdSlot adUnit) {
        backCount = 0;
        if (AdManager.getInstance().findById(adUnit.getAdUnitId()) != null) {
            Logger.d(StringDecoder.decode(new byte[]{}, 180), StringDecryptor.decryptString(new byte[]{}, 209) + adUnit.getAdUnitId());
        }
        this.showingView = nativeAdContainer;
        // Only for slots whose configured string matches a fixed value: the outer group takes the
        // cached Size's getWidth() as height and 8/10 of the screen height as width, e.g. a 1920
        // px screen height gives 1536 px.
        if (TextUtils.equals(adUnit.getString(StringDecoder.decode(new byte[]{}, 10)), StringDecryptor.decryptString(new byte[]{}, 72))) {
            ViewGroup.LayoutParams nativeLayoutParams = nativeViewGroup.getLayoutParams();
            if (nativeLayoutParams == null) {
                nativeLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            nativeLayoutParams.height = this.mSizes.get(adUnit.getId()).getWidth();
            nativeLayoutParams.width = (this.size.getHeight() * 8) / 10;
            nativeViewGroup.setLayoutParams(nativeLayoutParams);
        } else {
            ViewGroup.LayoutParams nativeLayoutParams2 = nativeAdContainer.getLayoutParams();
            if (nativeLayoutParams2 == null) {
                nativeLayoutParams2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        // Sizes are only known after layout, so the work runs in a global layout listener rather
        // than inline.
        nativeAdContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    View contanerView = (View) nativeAdContainer.getParent();
                    // Parents of 0 or 1 px are still unmeasured; the listener removes itself only
                    // once real dimensions exist, so later layout passes do not resize again.
                    if (contanerView != null && contanerView.getWidth() > 1 && contanerView.getHeight() > 1) {
                        nativeAdContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int width = contanerView.getWidth();
                        int height2 = contanerView.getHeight();
                        Logger.i(StringDecoder.decode(new byte[]{}, 120), StringDecryptor.decryptString(new byte[]{}, 51) + adUnit.getString(StringDecoder.decode(new byte[]{}, 178)) + StringDecryptor.decryptString(new byte[]{}, 122) + width + StringDecoder.decode(new byte[]{}, 170) + height2);
                        // Close control tuning applies only when the ad view has a nested child
                        // and the slot's configured string matches a fixed value.
                        if (nativeAdContainer.getChildCount() > 0) {
                            View childAt = nativeAdContainer.getChildAt(0);
                            if (childAt != null && (childAt instanceof ViewGroup)
                                    && ((ViewGroup) childAt).getChildAt(0) != null
                                    && TextUtils.equals(adUnit.getString(StringDecoder.decode(new byte[]{}, 142)), StringDecoder.decode(new byte[]{}, 99))) {
                                RelativeLayout closeView = AccountListener.this.getCloseView(nativeAdContainer);
                                if (closeView != null) {
                                    ViewGroup.LayoutParams layoutParams = closeView.getLayoutParams();
                                    if (layoutParams instanceof LinearLayout.LayoutParams) {
                                        LinearLayout.LayoutParams proper = (LinearLayout.LayoutParams) layoutParams;
                                        // The size in dp comes from the slot's config entry; the
                                        // clamp below maps it into 10 to 20.
                                        int finalImageVSize = AdManager.getInstance().getConfig(adUnit.getId()).getIntValue(StringDecoder.decode(new byte[]{}, 235));
                                        // close button size in dp, kept between 10 and 20 (20 when zero)
                                        if (finalImageVSize > 20 || finalImageVSize == 0) {
                                            finalImageVSize = 20;
                                        } else if (finalImageVSize < 10) {
                                            finalImageVSize = 10;
                                        }
                                        int size = DensityUtils.dpToPx(AppContextHolder.getInstance().getApplication(), finalImageVSize);
                                        proper.width = size;
                                        proper.height = size;
                                        Logger.d(StringDecoder.decode(new byte[]{}, 174), StringDecryptor.decryptString(new byte[]{}, 87) + finalImageVSize);
                                        proper.gravity = Gravity.CENTER_VERTICAL;
                                        // The margin is half of whatever is left of a 20 dp slot,
                                        // in whole dp: 14 gives 3 dp, 15 gives 2 dp and 20 gives
                                        // 0.
                                        proper.rightMargin = DensityUtils.dpToPx(AppContextHolder.getInstance().getApplication(), (20 - finalImageVSize) / 2);
                                    }
                                    // Padding is cleared and the first child centred so the
                                    // smaller box still shows its icon in the middle.
                                    closeView.setPadding(0, 0, 0, 0);
                                    if (closeView.getChildCount() > 0) {
                                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) closeView.getChildAt(0).getLayoutParams();
                                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                                    }
                                }
                                int maxWidth;
                                try {
                                    // The cap comes from geModelSize, which can throw on a
                                    // non-numeric slot value; in that case the shorter screen side
                                    // is used instead.
                                    maxWidth = AccountListener.this.geModelSize(adUnit).getHeight();
                                } catch (Exception e) {
                                    maxWidth = Math.min(AccountListener.this.size.getWidth(), AccountListener.this.size.getHeight());
                                }
                                // A measured width above the cap shrinks the container, and the
                                // capped width is what gets stored below.
                                if (width > maxWidth) {
                                    ViewGroup.LayoutParams layoutParams2 = nativeAdContainer.getLayoutParams();
                                    layoutParams2.width = maxWidth;
                                    nativeAdContainer.setLayoutParams(layoutParams2);
                                    width = maxWidth;
                                }
                            }
                        }
                        // On phones the final width is written to AdStatusSource under the slot's
                        // key through setModelMsgWidth; on tablets nothing is stored.
                        if (!ViewUtils.isTablet(AppContextHolder.getInstance().getActivity())) {
                            AccountListener.this.setModelMsgWidth(adUnit.getString(StringDecoder.decode(new byte[]{}, 248)), width);
                        }
                    }
                } catch (Exception e2) {
                }
            }
        });
    }

    /**
     * Sends four string fields to AdReporter under a fixed event name; when no reporter instance
     * is set nothing happens.
     */
    private void reportX5Click(boolean isAd, String model, String y, String width) {
        if (AdReporter.instance != null) {
            HashMap<String, String> report = new HashMap<>();
            report.put(StringDecryptor.decryptString(new byte[]{}, 142), isAd ? StringDecryptor.decryptString(new byte[]{}, 228) : StringDecryptor.decryptString(new byte[]{}, 127));
            report.put(StringDecoder.decode(new byte[]{}, 6), model);
            report.put(StringDecryptor.decryptString(new byte[]{}, 246), y);
            report.put(StringDecryptor.decryptString(new byte[]{}, 23), width);
            AdReporter.instance.report(AppContextHolder.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 40), report);
        }
    }

    /**
     * Centres a view in a FrameLayout or RelativeLayout parent; null views, missing params and
     * other parent types are left untouched.
     */
    private void setLayoutParamsCenter(View b) {
        if (b == null || b.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams lp = b.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams paramF = (FrameLayout.LayoutParams) lp;
            paramF.gravity = Gravity.CENTER;
            b.setLayoutParams(paramF);
        } else if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams paramL = (RelativeLayout.LayoutParams) lp;
            paramL.addRule(RelativeLayout.CENTER_IN_PARENT);
            b.setLayoutParams(paramL);
        }
    }

    /**
     * Depth-first search for the first RelativeLayout whose content description equals a fixed
     * label. A RelativeLayout that does not match is not searched inside, since only other
     * ViewGroups are descended; null when nothing matches.
     */
    final RelativeLayout getCloseView(ViewGroup relBgContainer) {
        CharSequence contentDesc;
        for (int i = 0; i < relBgContainer.getChildCount(); i++) {
            View child = relBgContainer.getChildAt(i);
            if (child instanceof RelativeLayout) {
                RelativeLayout view = (RelativeLayout) child;
                contentDesc = view.getContentDescription();
                if (TextUtils.equals(StringDecryptor.decryptString(new byte[]{}, 186), contentDesc)) {
                    return view;
                }
            } else if (child instanceof ViewGroup) {
                RelativeLayout button = getCloseView((ViewGroup) child);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    /**
     * Same depth-first search as getCloseView with a different content description, and the same
     * rule that non-matching RelativeLayouts are not descended.
     */
    private RelativeLayout getImageView(ViewGroup relBgContainer) {
        CharSequence contentDesc;
        for (int i = 0; i < relBgContainer.getChildCount(); i++) {
            View child = relBgContainer.getChildAt(i);
            if (child instanceof RelativeLayout) {
                RelativeLayout view = (RelativeLayout) child;
                contentDesc = view.getContentDescription();
                if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 13), contentDesc)) {
                    return view;
                }
            } else if (child instanceof ViewGroup) {
                RelativeLayout button = getImageView((ViewGroup) child);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first TextView whose text contains any of three fixed substrings
     * and is under 6 characters long; every TextView visited is logged with its text.
     */
    private TextView getClickButtonView(ViewGroup relBgContainer) {
        TextView view;
        View child;
        for (int i = 0; i < relBgContainer.getChildCount(); i++) {
            child = relBgContainer.getChildAt(i);
            if (child instanceof TextView) {
                view = (TextView) child;
                view.getContentDescription();
                Logger.d(StringDecoder.decode(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 42) + view.getText());
                if (view.getText().toString().contains(StringDecoder.decode(new byte[]{}, 228)) || view.getText().toString().contains(StringDecoder.decode(new byte[]{}, 218)) || view.getText().toString().contains(StringDecoder.decode(new byte[]{}, 246))) {
                    if (view.getText().toString().length() < 6) {
                        return view;
                    }
                }
            } else {
                if (child instanceof ViewGroup) {
                    TextView button = getClickButtonView((ViewGroup) child);
                    if (button != null) {
                        return button;
                    }
                }
            }
        }
        return null;
    }

    /**
     * True only when the map holds a non-empty value for the key and DeviceInfo reports that
     * package as not installed; the key is then removed so a later call returns false. Missing
     * keys, empty values and exceptions all give false, and an empty value leaves the key in
     * place.
     */
    private boolean getIsDownloadType(String key, HashMap<String, String> map) {
        if (map.containsKey(key)) {
            try {
                String value = map.get(key);
                Logger.d(StringDecryptor.decryptString(new byte[]{}, 22), StringDecryptor.decryptString(new byte[]{}, 254) + value);
                if (!TextUtils.isEmpty(value)) {
                    boolean installed = DeviceInfo.isInstalled(AppContextHolder.getInstance().getContext(), value);
                    map.remove(key);
                    return !installed;
                }
            } catch (Exception e) {
            }
        } else {
            Logger.d(StringDecryptor.decryptString(new byte[]{}, 24), StringDecryptor.decryptString(new byte[]{}, 237));
        }
        return false;
    }

    /**
     * Builds the SDK request for the slot's position id and routes its callbacks into the AdSlot
     * lifecycle; results arrive asynchronously after loadAd.
     */
    private void loadModelMsg(final AdSlot adUnit) {
        Logger.i(StringDecoder.decode(new byte[]{}, 142), StringDecryptor.decryptString(new byte[]{}, 245) + adUnit.getPosId());
        AdParams.Builder adParamsBuilder = new AdParams.Builder(adUnit.getPosId());
        final Size size = geModelSize(adUnit);
        // The SDK takes width in dp, so the pixel value from geModelSize is converted, e.g. 1026
        // px at density 3 gives 342 dp.
        int nativeExpressWidth = DensityUtils.pxToDp(AppContextHolder.getInstance().getApplication(), size.getHeight());
        Logger.d(StringDecoder.decode(new byte[]{}, 79), StringDecryptor.decryptString(new byte[]{}, 191) + nativeExpressWidth);
        adParamsBuilder.setNativeExpressWidth(nativeExpressWidth);
        adParamsBuilder.setVideoPolicy(1);
        UnifiedVivoNativeExpressAd unifiedVivoNativeExpressAd = new UnifiedVivoNativeExpressAd(AppContextHolder.getInstance().getActivity(), adParamsBuilder.build(), new UnifiedVivoNativeExpressAdListener() {
            public void onAdReady(VivoNativeExpressView adView) {
                // The splash slot only keeps the view; no Size is cached for it, so mSizes has no
                // entry for id -1.
                if (adUnit.getId() == -1) {
                    AccountListener.this.splashView = adView;
                    adUnit.onLoad();
                    return;
                }
                AccountListener.this.mSizes.put(adUnit.getId(), size);
                AccountListener.this.mNativeViews.put(adUnit.getId(), adView);
                adUnit.onLoad();
            }

            public void onAdClick(VivoNativeExpressView adView) {
                adUnit.onClicked();
            }

            public void onAdShow(VivoNativeExpressView adView) {
                // Shown events for the splash slot are not forwarded to the slot.
                if (adUnit.getId() != -1) {
                    adUnit.onShown();
                }
            }

            public void onAdClose(VivoNativeExpressView adView) {
                // A splash closed from the ad goes through closeSplash; other slots are notified
                // and their view destroyed through clearTimeOutAd.
                if (adUnit.getId() == -1) {
                    AccountListener.this.closeSplash(adUnit);
                    return;
                }
                adUnit.onClosed();
                AccountListener.this.clearTimeOutAd(adUnit);
            }

            public void onAdFailed(VivoAdError adError) {
                // SDK errors are passed on with their code and message, and the two extra fields
                // left empty.
                adUnit.reportError(String.valueOf(adError.getCode()), adError.getMsg(), "", "");
            }
        });
        unifiedVivoNativeExpressAd.loadAd();
    }

    /**
     * Entry point for loading a slot; only the first call can be postponed, later calls load at
     * once.
     */
    public void loadMsg(final AdSlot adUnit) {
        Logger.i(StringDecoder.decode(new byte[]{}, 126), StringDecryptor.decryptString(new byte[]{}, 244) + adUnit.getId());
        if (isFirstTime) {
            Logger.d(StringDecoder.decode(new byte[]{}, 219), StringDecoder.decode(new byte[]{}, 187));
            isFirstTime = false;
            // The delay tops up to three seconds: init 1200 ms ago gives 1800 ms. A zero, negative
            // or already past-3000 ms gap loads immediately, and isFirstTime is cleared either
            // way.
            long sinceInit = System.currentTimeMillis() - AdSdkInitializer.getInstance().getInitTime();
            // the first load waits until three seconds have passed since SDK init
            if (sinceInit < 3000L && sinceInit > 0L) {
                HandlerUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d(StringDecryptor.decryptString(new byte[]{}, 113), StringDecryptor.decryptString(new byte[]{}, 55));
                        AccountListener.this.loadModelMsg(adUnit);
                    }
                }, 3000L - sinceInit);
                return;
            }
        }
        loadModelMsg(adUnit);
    }

    /**
     * Resolves the ad size from the slot's own numeric strings; if either is missing or zero, both
     * are recomputed from AdStatusSource and built-in defaults and written back into the slot.
     */
    private Size geModelSize(AdSlot adUnit) {
        String key = adUnit.getString(StringDecoder.decode(new byte[]{}, 244));
        if (TextUtils.isEmpty(key)) {
            key = StringDecoder.decode(new byte[]{}, 234);
        }
        int width = 0;
        // Integer.parseInt throws NumberFormatException on a non-numeric value, which callers such
        // as register catch.
        int height = TextUtils.isEmpty(adUnit.getString(StringDecoder.decode(new byte[]{}, 157))) ? 0 : Integer.parseInt(adUnit.getString(StringDecryptor.decryptString(new byte[]{}, 61)));
        if (!TextUtils.isEmpty(adUnit.getString(StringDecoder.decode(new byte[]{}, 121)))) {
            width = Integer.parseInt(adUnit.getString(StringDecryptor.decryptString(new byte[]{}, 23)));
        }
        if (height == 0 || width == 0) {
            height = AdStatusSource.parseIntOr(key, StringDecoder.decode(new byte[]{}, 130), 0);
            width = AdStatusSource.parseIntOr(key, StringDecryptor.decryptString(new byte[]{}, 6), 0);
            // Height defaults depend on the key: 19/20 of the shorter screen side, the shorter
            // side, the screen height, or 240 dp on tablets and 200 dp on phones. A 1080 px
            // shorter side with the first key gives 1026 px.
            if (height == 0) {
                if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, 9))) {
                    height = (Math.min(this.size.getWidth(), this.size.getHeight()) * 19) / 20;
                } else if (TextUtils.equals(key, StringDecryptor.decryptString(new byte[]{}, 2))) {
                    height = Math.min(this.size.getWidth(), this.size.getHeight());
                } else if (TextUtils.equals(key, StringDecryptor.decryptString(new byte[]{}, 104))) {
                    height = this.size.getHeight();
                } else if (ViewUtils.isTablet(AppContextHolder.getInstance().getActivity())) {
                    height = DensityUtils.dpToPx(AppContextHolder.getInstance().getActivity(), 240.0f);
                } else {
                    height = DensityUtils.dpToPx(AppContextHolder.getInstance().getActivity(), 200.0f);
                }
            }
            // Width defaults to 100 dp for one key and otherwise 3/4 of height, so 1026 px gives
            // 769 px after integer division.
            if (width == 0) {
                if (TextUtils.equals(key, StringDecryptor.decryptString(new byte[]{}, 84))) {
                    width = DensityUtils.dpToPx(AppContextHolder.getInstance().getActivity(), 100.0f);
                } else {
                    width = (height * 3) / 4;
                }
            }
            adUnit.put(StringDecoder.decode(new byte[]{}, 207), "" + height);
            adUnit.put(StringDecryptor.decryptString(new byte[]{}, 173), "" + width);
        }
        Logger.i(StringDecoder.decode(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 110) + key + StringDecryptor.decryptString(new byte[]{}, 157) + height + StringDecoder.decode(new byte[]{}, 130) + width);
        return new Size(height, width);
    }

    /**
     * Pauses only the view last passed to register; with no such view nothing happens.
     */
    public void onPause() {
        if (this.showingView != null) {
            Logger.i(StringDecryptor.decryptString(new byte[]{}, 87), StringDecryptor.decryptString(new byte[]{}, 175));
            this.showingView.pause();
        }
    }

    /**
     * Resume errors from the SDK view are printed and swallowed so the host's resume continues.
     */
    public void onResume() {
        if (this.showingView != null) {
            Logger.i(StringDecryptor.decryptString(new byte[]{}, 237), StringDecoder.decode(new byte[]{}, 208));
            try {
                this.showingView.resume();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Destroys every cached slot view and empties the cache; splashView is not in this map and is
     * left alone.
     */
    public void onDestroy() {
        for (int i = 0; i < this.mNativeViews.size(); i++) {
            VivoNativeExpressView view = this.mNativeViews.valueAt(i);
            if (view != null) {
                view.destroy();
            }
        }
        this.mNativeViews.clear();
    }

    private boolean isVivoAd(ViewGroup relAdBgContainer) {
        return true;
    }

    private int lastShowId = 0;
    int lastShownSlotId = 0;

    /**
     * A non-positive width is replaced with 240 before being stored under the key.
     */
    private void setModelMsgWidth(String key, int width) {
        if (width <= 0) {
            width = 240;
        }
        AdStatusSource.setModelMsg(key, StringDecryptor.decryptString(new byte[]{}, 140), width);
    }

    /**
     * A non-positive height is replaced with 180 before being stored under the key.
     */
    private void setModelMsgHeight(String key, int height) {
        if (height <= 0) {
            height = 180;
        }
        AdStatusSource.setModelMsg(key, StringDecoder.decode(new byte[]{}, 51), height);
    }

    /**
     * For the splash slot the view is destroyed and the named container emptied only if a splash
     * view exists; for other slots the cached view is destroyed and its entry removed, and a
     * missing entry does nothing.
     */
    public void clearTimeOutAd(AdSlot adUnit) {
        if (adUnit.getId() == -1) {
            if (this.splashView != null) {
                this.splashView.destroy();
                this.splashView = null;
                this.splashViewGroup = null;
                AdManager.getInstance().findById(StringDecoder.decode(new byte[]{}, 128)).removeAllViews();
                return;
            }
            return;
        }
        VivoNativeExpressView nativeAdView = this.mNativeViews.get(adUnit.getId());
        if (nativeAdView != null) {
            nativeAdView.destroy();
            this.mNativeViews.remove(adUnit.getId());
        }
    }

    private int backCount = 0;

    /**
     * Reached from the skip view, the timer's finish and the SDK close callback; it stops the
     * countdown, then either releases a normal slot or reports close, show and click events for
     * the splash slot.
     */
    final void closeSplash(AdSlot adUnit) {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        if (adUnit.getId() != -1) {
            adUnit.release();
        } else {
            AdSlot.report(adUnit.getString(StringDecryptor.decryptString(new byte[]{}, 96)), AdSlot.Event.CLOSE, adUnit.getPosId());
            AdSlot.report(adUnit.getString(StringDecoder.decode(new byte[]{}, 160)), AdSlot.Event.SHOW, adUnit.getPosId());
            AdSlot.report(adUnit.getString(StringDecryptor.decryptString(new byte[]{}, 233)), AdSlot.Event.CLICK, adUnit.getPosId());
        }
        // The wrapper is detached and both references cleared before onClosed, so a later
        // openSplash starts from an empty state.
        ViewUtils.removeFromParent(this.splashViewGroup);
        this.splashViewGroup = null;
        this.splashView = null;
        adUnit.onClosed();
    }

    public void openSplash(final AdSlot adUnit, DialogHost container) {
        // The splash slot takes splashView and other slots take their cached view; without one a
        // failure is reported and nothing is shown.
        VivoNativeExpressView splashNativeView = adUnit.getId() == -1 ? this.splashView : this.mNativeViews.get(adUnit.getId());
        if (splashNativeView == null) {
            if (adUnit.getId() == -1) {
                AdSlot.report(StringDecryptor.decryptString(new byte[]{}, 192), AdSlot.Event.SHOW_FAILED, adUnit.getPosId());
            } else {
                adUnit.reportError(StringDecryptor.decryptString(new byte[]{}, 18), StringDecryptor.decryptString(new byte[]{}, 73), "", "");
            }
            return;
        }
        Context application = AppContextHolder.getInstance().getApplication();
        // A wrapper left from an earlier call is detached so two splash layouts are never attached
        // at once.
        if (this.splashViewGroup != null) {
            ViewUtils.removeFromParent(this.splashViewGroup);
        }
        // The layout is chosen by the application's current orientation.
        if (ScreenUtils.isLandscape(application)) {
            this.splashViewGroup = (ViewGroup) LayoutInflater.from(application).inflate(R.layout.vivo_splash_land, null);
        } else {
            this.splashViewGroup = (ViewGroup) LayoutInflater.from(application).inflate(R.layout.vivo_splash, null);
        }
        AspectRatioLayout aspectLayout = (AspectRatioLayout) this.splashViewGroup.findViewById(R.id.eu1);
        aspectLayout.setMode(0);
        TextView appNameView = (TextView) this.splashViewGroup.findViewById(R.id.kpt);
        TextView versionView = (TextView) this.splashViewGroup.findViewById(R.id.uqd);
        ImageView logoView = (ImageView) this.splashViewGroup.findViewById(R.id.je_);
        final TextView skipTimerView = (TextView) this.splashViewGroup.findViewById(R.id.pfr);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        aspectLayout.addView(splashNativeView, params);
        // Name, version and icon come from the app's own package info; if lookup fails the trace
        // is printed and these views keep their layout defaults.
        try {
            PackageManager pm = application.getPackageManager();
            PackageInfo info = pm.getPackageInfo(application.getPackageName(), 0);
            int lableResource = info.applicationInfo.labelRes;
            appNameView.setText(application.getResources().getString(lableResource));
            versionView.setText(info.versionName);
            logoView.setImageDrawable(info.applicationInfo.loadIcon(pm));
        } catch (PackageManager.NameNotFoundException nnfe) {
            nnfe.printStackTrace();
        }
        skipTimerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountListener.this.closeSplash(adUnit);
            }
        });
        // Four seconds with 100 ms ticks: the label shows whole seconds left plus one, so 3950 ms
        // shows 4 and 50 ms shows 1.
        this.countDownTimer = new CountDownTimer(4000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                if (skipTimerView != null && second < 4) {
                    skipTimerView.setVisibility(View.VISIBLE);
                    skipTimerView.setText(StringDecryptor.decryptString(new byte[]{}, 152) + (second + 1) + StringDecoder.decode(new byte[]{}, 153));
                }
            }

            @Override
            public void onFinish() {
                skipTimerView.setText(StringDecryptor.decryptString(new byte[]{}, 203));
                AccountListener.this.closeSplash(adUnit);
            }
        };
        // Normal slots start rendering, animation and their timer here, while the splash slot only
        // reports a timeout event.
        if (adUnit.getId() != -1) {
            adUnit.startRender();
            adUnit.startAnimation();
            adUnit.startTimer();
        } else {
            AdSlot.report(StringDecryptor.decryptString(new byte[]{}, 50), AdSlot.Event.TIMEOUT, adUnit.getPosId());
        }
        // register runs before attaching so its layout listener catches the wrapper's first layout
        // pass.
        register(splashNativeView, this.splashViewGroup, adUnit);
        this.splashViewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A given DialogHost shows the wrapper in its named container; otherwise the ad manager
        // shows it directly in a different named container.
        if (container != null) {
            container.showIn(this.splashViewGroup, StringDecryptor.decryptString(new byte[]{}, 243));
        } else {
            AdManager.getInstance().showIn(this.splashViewGroup, StringDecoder.decode(new byte[]{}, 33));
        }
        // The countdown starts only after the wrapper is attached, so its four seconds begin once
        // the splash is on screen.
        this.countDownTimer.start();
    }
}
