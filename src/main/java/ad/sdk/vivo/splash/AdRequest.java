/*
 * Loads a splash ad through the vivo unified splash SDK and sends its lifecycle callbacks either
 * to a slot object or to static event tracking. loadSplash decides whether to fetch now or after a
 * delay. fetchSplashAD builds the request and registers a listener whose ready callback hands the
 * view to openAd. Views for slots with a real id are kept in a sparse array keyed by that id so
 * openSplash can show them later, while slotless requests keep their view in mAdView. Skip,
 * time-over and failure callbacks all end in closeAd, which empties the shared container.
 */
package ad.sdk.vivo.splash;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import ad.sdk.core.AppContextHolder;
import app.config.remote.PageConfig;
import app.asset.cipher.HandlerUtils;
import app.asset.cipher.Logger;
import app.sdk.push.handler.toast.ViewUtils;
import ads.base.agent.AdManager;
import ads.base.agent.AdSlot;
import ads.base.agent.DialogHost;
import ads.sdk.init.AdSdkInitializer;

public class AdRequest {
    private static final String TAG = null;
    // Flag for first-time load
    private boolean isFirstTime = true;
    // Mapping of slot ID to its view
    private SparseArray<View> mAdViewArray = new SparseArray<View>();
    // The splash ad instance
    private UnifiedVivoSplashAd vivoSplashAd;
    // Cached view of currently displayed ad
    private View mAdView;

    // Close an ad, remove from container
    private void closeAd(String id, AdSlot slot) {
        Logger.d2(StringDecryptor.decryptString(new byte[]{}, 11), StringDecoder.decode(new byte[]{}, 110));

        // A slot counts as present only when it is non-null and its id is not -1. Every callback
        // repeats this test, so a slot with id -1 is handled exactly like a null one.
        if (slot != null && slot.getId() != -1) {
            // The cached view is removed from the array before the slot is released, so a later
            // openSplash for the same id finds nothing and reports failure.
            mAdView = mAdViewArray.get(slot.getId());
            mAdViewArray.remove(slot.getId());
            slot.release();
        } else {
            // Report close event
            AdSlot.trackEvent(StringDecryptor.decryptString(new byte[]{}, 67), AdSlot.Events.CLOSE_EVENT, id);
        }
        // The container is emptied in both branches and mAdView is cleared afterwards, so no view
        // from this request stays attached or referenced here.
        AdManager.getInstance().getContainer(StringDecryptor.decryptString(new byte[]{}, 217)).removeAllViews();
        mAdView = null;
    }

    // Fetch splash ad by configuration
    private void fetchSplashAD(Activity activity, String id, final AdSlot slot, final DialogHost dialogInterface) {
        // Without a slot, show the default page view while loading
        if (slot == null || slot.getId() == -1) {
            // The default view is built from the shared page configuration and fills the
            // container. openAd removes it when it clears the container before showing the ad, and
            // closeAd removes it on failure.
            View defaultView = PageConfig.getInstance().createView(activity, PageConfig.getInstance().getConfig());
            AdManager.getInstance().getContainer(StringDecryptor.decryptString(new byte[]{}, 249)).addView(defaultView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        Logger.d2(StringDecryptor.decryptString(new byte[]{}, 168), StringDecryptor.decryptString(new byte[]{}, 217) + (slot != null ? slot.getId() : -1));
        // The id string becomes the ad position of the request, and the SDK is given a 3000
        // millisecond fetch timeout.
        AdParams.Builder builder = new AdParams.Builder(id);
        builder.setFetchTimeout(3000);
        // Orientation value 2 is used when the activity is not in landscape, and 1 when it is.
        if (!ViewUtils.isLandscape(activity)) {
            builder.setSplashOrientation(2);
        } else {
            builder.setSplashOrientation(1);
        }
        // The listener captures slot, id and the dialog host, so each callback acts on the request
        // that created it. vivoSplashAd is overwritten on each fetch, so only the latest ad is
        // referenced.
        vivoSplashAd = new UnifiedVivoSplashAd(activity, new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdReady(View view) {
                Logger.d2(StringDecryptor.decryptString(new byte[]{}, 16), StringDecoder.decode(new byte[]{}, 98));
                // With a slot, cache the view and hand it to the host; otherwise keep it as the current view and attach it
                if (slot != null && slot.getId() != -1) {
                    // Storing the view under the slot id lets openSplash show it again. A second
                    // load for the same id replaces the earlier view.
                    mAdViewArray.put(slot.getId(), view);
                    slot.markLoaded();
                    openAd(view,slot,dialogInterface);
                } else {
                    // mAdView must be set before openAd runs, because without a dialog host openAd
                    // attaches mAdView rather than its view argument.
                    mAdView = view;
                    // Report dialog displayed event
                    AdSlot.trackEvent(StringDecryptor.decryptString(new byte[]{}, 37), AdSlot.Events.DIALOG_DISPLAYED, id);
                    // Passing null for the host forces openAd down the container branch.
                    openAd(view,slot,null);
                }
            }

            @Override
            public void onAdShow() {
                Logger.d2(StringDecoder.decode(new byte[]{}, 215), StringDecryptor.decryptString(new byte[]{}, 109));
                if (slot != null && slot.getId() != -1) {
                    slot.recordShow();
                } else {
                    // Report show event
                    AdSlot.trackEvent(StringDecoder.decode(new byte[]{}, 106), AdSlot.Events.SHOW_EVENT, id);
                }
            }

            @Override
            public void onAdSkip() {
                Logger.d2(StringDecoder.decode(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 171));
                if (slot != null && slot.getId() != -1) {
                    slot.recordDismiss();
                } else {
                    // Report skip and dismiss events
                    AdSlot.trackEvent(StringDecoder.decode(new byte[]{}, 217), AdSlot.Events.SKIP_EVENT, id);
                    AdSlot.trackEvent(StringDecryptor.decryptString(new byte[]{}, 28), AdSlot.Events.DISMISS_EVENT, id);
                }
                // Close and release
                closeAd(id, slot);
            }

            @Override
            public void onAdTimeOver() {
                Logger.d2(StringDecoder.decode(new byte[]{}, 50), StringDecryptor.decryptString(new byte[]{}, 169));

                if (slot != null && slot.getId() != -1) {
                    slot.recordDismiss();
                } else {
                    // Report skip and dismiss events
                    AdSlot.trackEvent(StringDecryptor.decryptString(new byte[]{}, 238), AdSlot.Events.SKIP_EVENT, id);
                    AdSlot.trackEvent(StringDecryptor.decryptString(new byte[]{}, 115), AdSlot.Events.DISMISS_EVENT, id);
                }
                closeAd(id, slot);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Logger.d2(StringDecryptor.decryptString(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 241) + vivoAdError.getCode() + StringDecoder.decode(new byte[]{}, 6) + vivoAdError.getMsg());
                // The SDK error code is turned into a string and reported together with its
                // message. Either way, closeAd then clears the container, including any default
                // view added while loading.
                if (slot != null && slot.getId() != -1) {
                    // Report error
                    slot.reportError(StringDecryptor.decryptString(new byte[]{}, 112), "", ""+vivoAdError.getCode(), vivoAdError.getMsg());
                } else {
                    AdSlot.trackEvent(StringDecryptor.decryptString(new byte[]{}, 57), AdSlot.Events.FAIL_EVENT, id);
                }
                closeAd(id, slot);
            }

            @Override
            public void onAdClick() {
                Logger.d2(StringDecoder.decode(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 240));
                if (slot != null && slot.getId() != -1) {
                    slot.recordClick();
                } else {
                    // Report click event
                    AdSlot.trackEvent(StringDecoder.decode(new byte[]{}, 231), AdSlot.Events.READY_EVENT, id);
                }
            }
        }, builder.build());
        // Loading is asynchronous, and results arrive only through the listener above.
        vivoSplashAd.loadAd();
    }

    // Show the ad view through the dialog host when one is given,
    // otherwise attach the current ad view to the container
    private void openAd(View view, AdSlot slot, DialogHost dialogInterface) {
        Logger.e(StringDecryptor.decryptString(new byte[]{}, 181), StringDecoder.decode(new byte[]{}, 231) + (slot != null ? slot.getId() : -1));
        // The container is cleared first so the loading view or an earlier ad does not stay
        // beneath the new one.
        AdManager.getInstance().getContainer(StringDecoder.decode(new byte[]{}, 69)).removeAllViews();
        // The host path needs both a slot and a host, and the slot id is not checked here.
        // Otherwise mAdView is added instead of the view argument, so a slot with a real id but no
        // host shows whatever mAdView currently holds.
        if (slot != null && dialogInterface != null) {
            dialogInterface.showView(view,StringDecryptor.decryptString(new byte[]{}, 69));
        } else if (mAdView != null) {
            try {
                // addView throws if the view already has a parent, for example when it was
                // attached earlier. The exception is only printed, and the container stays empty.
                AdManager.getInstance().getContainer(StringDecryptor.decryptString(new byte[]{}, 232)).addView(mAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.e(StringDecoder.decode(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 154));
        }
    }


    /**
     * Load splash ad
     *
     * @param id      Ad slot ID
     * @param slot     Slot handler
     */
    public void loadSplash(final String id, final AdSlot slot, final DialogHost dialogInterface) {
        // isFirstTime is cleared before the timing check, so only the first call can be delayed
        // and every later call fetches at once.
        if (isFirstTime) {
            Logger.d2(StringDecryptor.decryptString(new byte[]{}, 5), StringDecryptor.decryptString(new byte[]{}, 63));
            isFirstTime = false;
            // On the first load, wait until 3 seconds have passed since SDK init
            long timeDiff = System.currentTimeMillis() - AdSdkInitializer.getInstance().getInitTime();
            // Example: SDK init finished 1200 ms ago, so timeDiff is 1200 and the fetch is posted
            // to run after 1800 ms. A zero or negative difference, or one of 3000 ms or more,
            // fetches immediately.
            if (timeDiff < 3000L && timeDiff > 0L) {
                HandlerUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d2(StringDecoder.decode(new byte[]{}, 27), StringDecryptor.decryptString(new byte[]{}, 87));
                        // The activity is looked up when the delayed task runs, not when it was
                        // posted.
                        fetchSplashAD(AppContextHolder.getInstance().getActivity(), id, slot, dialogInterface);
                    }
                }, 3000L - timeDiff);
                return;
            }
        }
        fetchSplashAD(AppContextHolder.getInstance().getActivity(), id, slot, dialogInterface);
    }

    /**
     * Display splash ad using cached view
     */
    public void openSplash(AdSlot slot, DialogHost dialogInterface) {
        // slot must be non-null here because its id is read directly. A view exists only if an
        // earlier onAdReady for that id has not since been closed.
        View adView = mAdViewArray.get(slot.getId());
        if (adView != null) {
            openAd(adView, slot, dialogInterface);
        } else {
            // A missing view is reported to the slot as a failure, and nothing is shown.
            slot.notifyFailure(StringDecoder.decode(new byte[]{}, 141), StringDecryptor.decryptString(new byte[]{}, 18), "", "");
        }
    }

    /**
     * Nothing is released here. Cached views stay in the array until closeAd removes them.
     */
    public void clearTimeOutAd(AdSlot slot) {
    }
    /**
     * Pause and resume do nothing, and the SDK ad is not notified of either.
     */
    public void onPause(){}

    public void onResume(){
    }
}
