/* Stand-in for a class of the vendor ad SDK's public API (the SDK is not in the tree; the ad service is not here).
 * The common part of the ad objects (UnifiedVivo*Ad, VivoNativeAd): each keeps the context, parameters and
 * listener it was given, newest first in a list that a test reads to play the SDK's answers. Without the ad
 * service, a load tells its listener the SDK's no-ad error on the main thread.
 */
package com.vivo.mobilead.unified.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public abstract class BaseAd<L> {
    /** The SDK's error when no ad comes back. */
    public static final int NO_AD = 40218;

    private static final List<BaseAd<?>> CREATED = new ArrayList<>();

    protected final Context context;
    protected final AdParams params;
    protected final L listener;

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

    /** Tells the listener, on the main thread, that no ad came back. */
    protected void noAd(BiConsumer<L, VivoAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> failed.accept(listener, new VivoAdError("no ad", NO_AD)));
    }
}
