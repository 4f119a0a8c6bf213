/* Stand-in for a class of the vendor ad SDK's public API (the SDK is not in the tree; the ad service is not here).
 * The common part of the ad objects (UnifiedVivo*Ad, VivoNativeAd): each keeps the context, parameters and
 * listener it was given, newest first in a list that a test reads to play the SDK's answers. A load hands on to
 * the SDK's AdLoader (its request goes to the server that RequestUrls names); the ads that come back are kept, and
 * where none comes back the listener gets the SDK's error on the main thread. A show presents the first ad kept (a
 * test may add its own to getAds()) in the SDK's full-screen page (AdPresentActivity), handing the ad and the
 * listeners over through the SDK's ListenerCache.
 */
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.cache4.ListenerCache;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.AdPresentActivity;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public abstract class BaseAd<L> {
    /** The SDK's error when no ad comes back. */
    public static final int NO_AD = 40218;

    private static final List<BaseAd<?>> CREATED = new ArrayList<>();

    protected final Context context;
    protected final AdParams params;
    protected final L listener;
    private final List<AdModel> ads = new ArrayList<>();

    protected BaseAd(Context context, AdParams params, L listener) {
        this.context = context;
        this.params = params;
        this.listener = listener;
        synchronized (CREATED) {
            CREATED.add(0, this);
        }
    }

    public L getListener() {
        return listener;
    }

    public AdParams getAdParams() {
        return params;
    }

    /** The newest ad object of this type, or null. */
    public static <T extends BaseAd<?>> T latest(Class<T> type) {
        synchronized (CREATED) {
            for (BaseAd<?> ad : CREATED) {
                if (type.isInstance(ad)) {
                    return type.cast(ad);
                }
            }
        }
        return null;
    }

    /** The ads the last load brought back. */
    public List<AdModel> getAds() {
        return ads;
    }

    /** Presents the first ad kept, of the SDK's ad type, in the SDK's full-screen page; without an ad, nothing shows. */
    protected void present(Context from, MediaListener mediaListener, int adType) {
        if (ads.isEmpty() || from == null) {
            return;
        }
        String id = UUID.randomUUID().toString();
        ListenerCache cache = ListenerCache.getInstance();
        cache.putAdModel(id, ads.get(0));
        if (listener instanceof UnifiedVivoRewardVideoAdListener) {
            cache.putRewardListener(id, (UnifiedVivoRewardVideoAdListener) listener);
        }
        if (listener instanceof UnifiedVivoInterstitialAdListener) {
            cache.putInterstitialListener(id, (UnifiedVivoInterstitialAdListener) listener);
        }
        cache.putMediaListener(id, mediaListener);
        Intent intent = new Intent(from, AdPresentActivity.class)
                .putExtra(AdPresentActivity.EXTRA_ID, id)
                .putExtra(AdPresentActivity.EXTRA_POSITION, params.getPositionId())
                .putExtra(AdPresentActivity.EXTRA_AD_TYPE, adType);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /** Tells the listener, on the main thread, that no ad came back. */
    protected void noAd(BiConsumer<L, VivoAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> failed.accept(listener, new VivoAdError("no ad", NO_AD)));
    }

    /**
     * Loads ads of the SDK's ad type through AdLoader. Ads that come back are kept and told to ready; where ready is
     * null the ad needs the SDK's views, which aren't in this build, and the listener gets the no-ad error.
     */
    protected void load(int adType, Consumer<L> ready, BiConsumer<L, VivoAdError> failed) {
        String mediaId = VivoAdManager.getInstance().getConfig() == null ? "" : VivoAdManager.getInstance().getConfig().getMediaId();
        AdLoader.newInstance()
                .setAppId(mediaId)
                .setPositionId(params.getPositionId())
                .setPackageName(context.getPackageName())
                .setAdType(adType)
                .setTimeoutMillis(params.getFetchTimeout())
                .setCallback(new AdLoader.AdLoadCallback() {
                    @Override
                    public void onLoaded(List<AdModel> loaded) {
                        ads.clear();
                        ads.addAll(loaded);
                        if (ready != null) {
                            ready.accept(listener);
                        } else {
                            noAd(failed);
                        }
                    }

                    @Override
                    public void onError(AdError error) {
                        failed.accept(listener, new VivoAdError(error.getErrorMsg(), error.getErrorCode()));
                    }
                })
                .run();
    }
}
