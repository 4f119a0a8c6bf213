/*
 * Implements the AdSource ad plug-in by forwarding each ad operation (source loading, ad
 * load/open/close, splash, timeout cleanup, back key) to the StringDecoder2 singleton. init has
 * the singleton initialize only on this instance's first call, tracked by hasInit.
 * applicationOnCreate installs a process-level lifecycle observer and an activity callback that
 * both write the shared static isBackGoud flag.
 */
package com.cyrifen.adsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.base.agent.AdSlot;
import ads.base.agent.ResourceTable;
import ads.base.platform.agent.AdSource;
import ads.base.agent.DialogHost;
import app.asset.cipher.Logger;
import adsdk.platform.vivo.agent.StringDecoder2;
import sdk.crypto.strings.runtime.codec.StringDecoder3;
import app.crypto.strings.StringDecryptor;

/**
 * 聚合SDK插件
 */
public class AdSdkAdapter extends AdSource {
    /**
     * Both constants are computed once, when the class loads, through StringDecoder3.decrypt, so
     * every reader sees the same value.
     */
    public static final String adapterName = StringDecoder3.decrypt(new byte[]{}, 251);
    public static final String TAG = StringDecoder3.decrypt(new byte[]{}, 244);

    /**
     * Per-instance guard, so a second AdSdkAdapter instance would initialize StringDecoder2 again.
     */
    public boolean hasInit = false;
    /**
     * Process-wide flag, true while the app counts as backgrounded; it is set by either listener
     * below and cleared only by the ON_RESUME observer.
     */
    public static boolean isBackGoud = false;

    /**
     * Static feature switches and rates shared across the process, starting off and at zero.
     */
    public static boolean x5Open = false;
    public static int x5_rate =0;

    public static boolean x6Open = false;
    public static int x6_rate =0;

    public static boolean isAcBackOpen = false;

    @Override
    public String getName() {
        return StringDecoder3.decrypt(new byte[]{}, 77);
    }

    /**
     * Does nothing for this adapter, so checks requested through AdSource have no effect here.
     */
    @Override
    public void checkAD(AdSlot adRequest) {

    }

    @Override
    public boolean init(Activity context) {
        // super.init runs on every call; only the singleton setup below is guarded.
        super.init(context);

        if (!hasInit) {
            StringDecoder2.getInstance().init();
            Logger.d2(StringDecryptor.decrypt(new byte[]{}, 125), StringDecryptor.decrypt(new byte[]{}, 254));
            hasInit = true;
        }
        // Reports success on every call, whether or not this call did the setup.
        return true;
    }

    @Override
    public void applicationOnCreate(Application application) {
        super.applicationOnCreate(application);

        /**
         * 通过ON_RESUME/ON_PAUSE判定程序是否进入后台
         */
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                // ProcessLifecycleOwner sends ON_PAUSE a short delay after the last activity
                // pauses; events other than ON_RESUME and ON_PAUSE leave the flag unchanged.
                if (event.equals(Lifecycle.Event.ON_RESUME)) {
                    isBackGoud = false;
                } else if (event.equals(Lifecycle.Event.ON_PAUSE)) {
                    isBackGoud = true;
                }
            }
        });

        /**
         * onActivityPaused-Activity
         * 判定程序是否进入后台
         */
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // Only an activity whose simple class name equals the decoded string sets the flag
                // here, at once rather than after the process-level delay.
                if (activity.getClass().getSimpleName().equals(StringDecryptor.decrypt(new byte[]{}, 220))) {
                    isBackGoud = true;
                    Logger.d2(StringDecoder3.decrypt(new byte[]{}, 132), StringDecryptor.decrypt(new byte[]{}, 232) + isBackGoud);
                }
        }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }
        });

    }

    @Override
    public void loadAdSource(ResourceTable adSource) {
        Logger.d2(StringDecryptor.decrypt(new byte[]{}, 188), StringDecoder3.decrypt(new byte[]{}, 37));

        // The resource table goes straight to the singleton's initSDK.
        StringDecoder2.getInstance().initSDK(adSource);
    }

    @Override
    public void loadAD(AdSlot adReq) {
        StringDecoder2.getInstance().loadAD(adReq);
    }

    @Override
    public void openAD(AdSlot adRequest, DialogHost host) {
        StringDecoder2.getInstance().openAD(adRequest, host);
    }

    @Override
    public void closeAD(AdSlot adReq) {
        StringDecoder2.getInstance().closeAD(adReq);
    }

    @Override
    public void clearTimeOutAd(AdSlot adRequest) {
        StringDecoder2.getInstance().clearTimeOutAd(adRequest);
    }

    @Override
    public boolean onBackPressed() {
        // The singleton's answer decides whether the back press counts as handled.
        return StringDecoder2.getInstance().onBackPressed();
    }

    /**
     * 打开开屏广告
     */
    @Override
    public void openSplash(String name, String unitId, String adSource, String placement) {
        StringDecoder2.getInstance().openSplash(name, unitId, adSource, placement);
    }

    /**
     * Overload keyed by an AdSlot plus a name rather than separate unit, source and placement
     * strings.
     */
    public void openSplash(AdSlot adRequest, String name) {
        StringDecoder2.getInstance().openSplash(adRequest, name);
    }
}
