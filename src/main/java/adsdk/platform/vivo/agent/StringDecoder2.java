/*
 * Routes ad requests for one ad platform to seven per-format managers, choosing the manager by the
 * slot's type string. One shared instance comes from getInstance, and init must run before any
 * other method because it creates the managers, registers activity lifecycle callbacks and
 * installs the SDK init callback. Requests that arrive before the SDK reports success are parked
 * in splashParam and adParamMap and replayed from that callback. loadAD, openAD and closeAD each
 * turn the type into a small index with a hashCode switch confirmed by equals, then dispatch on
 * that index in a second switch.
 */
package adsdk.platform.vivo.agent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import ad.sdk.core.AppContextHolder;
import app.asset.cipher.Logger;
import ads.base.agent.AdManager;
import ads.base.agent.AdSlot;
import ads.base.agent.ResourceTable;
import ads.base.agent.DialogHost;
import ads.sdk.init.AdSdkInitializer;
import ad.interstitial.BannerAdManager;
import ad.interstitial.IconAdManager;
import ad.interstitial.InterstitialAdCache;
import ad.interstitial.RewardVideoLoader;
import app.ad.vivo.interstitial.AccountListener;
import game.sdk.ad.interstitial.AdCore;
import ad.sdk.vivo.splash.AdRequest;

public class StringDecoder2 {
    /**
     * Prefix joined to every log message built in this class.
     */
    public static String TAG = StringDecryptor.decryptString(new byte[]{}, 183);
    /**
     * Assigned on the first getInstance call and returned unchanged by every later call.
     */
    private static StringDecoder2 mInstance;
    private final int RESUME = 1;
    private boolean isFirstSplash = true;
    /**
     * Splash request held while the SDK is still initializing; the init success callback loads it
     * once and then sets it back to null. Only one is kept, so a second openSplash before success
     * replaces the first.
     */
    private AdSlot splashParam;
    // Ad requests made before the SDK finished initializing, replayed once it succeeds.
    private Map<String, AdSlot> adParamMap = new HashMap<>();
    /**
     * Each manager field is null until init assigns it, and the dispatch methods dereference them
     * without checks, so init has to run first.
     */
    private BannerAdManager mVivoAgent;
    private IconAdManager mVivoIconAgent;
    private AdRequest mVivoSplashAgent;
    private AdCore mVivoNativeAgent;
    private AccountListener mVivoNativeMAgent;
    private InterstitialAdCache mVivoPlaqueAgent;
    private RewardVideoLoader mVivoVideoAgent;

    public StringDecoder2() {
    }

    public static StringDecoder2 getInstance() {
        if (mInstance == null) {
            mInstance = new StringDecoder2();
        }
        return mInstance;
    }

    /**
     * Hands the same slot to all seven managers whatever its type; the interstitial and video
     * managers take it through removeAd, the rest through clearTimeOutAd.
     */
    public void clearTimeOutAd(AdSlot adSlot) {
        mVivoAgent.clearTimeOutAd(adSlot);
        mVivoSplashAgent.clearTimeOutAd(adSlot);
        mVivoNativeAgent.clearTimeOutAd(adSlot);
        mVivoNativeMAgent.clearTimeOutAd(adSlot);
        mVivoIconAgent.clearTimeOutAd(adSlot);
        mVivoPlaqueAgent.removeAd(adSlot);
        mVivoVideoAgent.removeAd(adSlot);
    }

    public void closeAD(AdSlot adSlot) {
        String type = adSlot.getType();
        Log.i(StringDecoder.decode(new byte[]{}, 110), TAG + StringDecoder.decode(new byte[]{}, 105) + type + StringDecoder.decode(new byte[]{}, 118) + adSlot.getSlotInfo());
        // Stays -1 when the hash matches no case, or when the hash matches but equals fails; the
        // second switch then has no matching case and nothing is closed.
        byte typeIndex = -1;
        // hashCode picks a candidate branch cheaply and equals confirms the exact string, because
        // different strings can share a hash.
        switch (type.hashCode()) {
            case -1396342996:
                if (type.equals(StringDecoder.decode(new byte[]{}, 245))) {
                    typeIndex = 0;
                }
                break;
            case -985760068:
                if (type.equals(StringDecoder.decode(new byte[]{}, 31))) {
                    typeIndex = 1;
                }
                break;
            case 3226745:
                if (type.equals(StringDecryptor.decryptString(new byte[]{}, 126))) {
                    typeIndex = 4;
                }
                break;
            case 112202875:
                if (type.equals(StringDecoder.decode(new byte[]{}, 106))) {
                    typeIndex = 3;
                }
                break;
            case 433879839:
                if (type.equals(StringDecoder.decode(new byte[]{}, 105))) {
                    typeIndex = 2;
                }
        }

        switch (typeIndex) {
            case 0:
                this.mVivoAgent.closeBanner(adSlot);
                break;
            // Two different type strings (indexes 1 and 2) are both released through the
            // interstitial cache.
            case 1:
            case 2:
                this.mVivoPlaqueAgent.releaseAd(adSlot);
                break;
            case 3:
                this.mVivoVideoAgent.destroyAd(adSlot);
                break;
            case 4:
                this.mVivoIconAgent.closeIconAd(adSlot);
        }

    }

    /**
     * Creates all seven managers, then wires lifecycle and SDK callbacks that call back into this
     * instance; returns true in every case.
     */
    public boolean init() {
        this.mVivoAgent = new BannerAdManager();
        this.mVivoNativeAgent = new AdCore();
        this.mVivoNativeMAgent = new AccountListener();
        this.mVivoIconAgent = new IconAdManager();
        this.mVivoSplashAgent = new AdRequest();
        this.mVivoPlaqueAgent = new InterstitialAdCache();
        this.mVivoVideoAgent = new RewardVideoLoader();
        // Each callback forwards only when the event's activity is the one AppContextHolder
        // currently holds, so lifecycle events of other activities are ignored.
        AppContextHolder.getInstance().getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (AppContextHolder.getInstance().getActivity() == activity) {
                    StringDecoder2.this.onDestroy();
                }

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                if (AppContextHolder.getInstance().getActivity() == activity) {
                    StringDecoder2.this.onPause();
                }

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if (AppContextHolder.getInstance().getActivity() == activity) {
                    StringDecoder2.this.onResume();
                }

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }
        });
        // On success the held splash is handled before the queued requests, and the queue is
        // drained in the map's iteration order, not in request order.
        AdSdkInitializer.getInstance().setInitCallback(new AdSdkInitializer.InitCallback() {
            @Override
            public void onSuccess() {
                if (StringDecoder2.this.splashParam != null) {
                    // The splash slot's type decides between the splash manager and the native
                    // message manager; a null DialogHost is passed because no host exists at
                    // replay time.
                    if (TextUtils.equals(StringDecoder2.this.splashParam.getType(), StringDecryptor.decryptString(new byte[]{}, 60))) {
                        StringDecoder2.this.mVivoSplashAgent.loadSplash(StringDecoder2.this.splashParam.getPosId(), StringDecoder2.this.splashParam, (DialogHost) null);
                    } else {
                        StringDecoder2.this.mVivoNativeMAgent.loadMsg(StringDecoder2.this.splashParam);
                    }

                    // Clearing it stops a later success callback from loading the same splash
                    // again.
                    StringDecoder2.this.splashParam = null;
                }

                // loadAD writes to adParamMap only while isInitSuccess is false, so this replay
                // relies on it already reporting true here; otherwise loadAD would put into the
                // map during iteration.
                Iterator iterator = StringDecoder2.this.adParamMap.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, AdSlot> entry = (Map.Entry) iterator.next();
                    AdSlot value = entry.getValue();
                    if (value != null) {
                        StringDecoder2.this.loadAD(value);
                    }
                }

                // Cleared after replay so each queued slot is loaded once.
                StringDecoder2.this.adParamMap.clear();
            }
        });
        return true;
    }

    /**
     * Starts SDK initialization with the resource table's app id, skipped once init has succeeded;
     * the result reaches the callback installed by init.
     */
    public void initSDK(ResourceTable source) {
        if (!AdSdkInitializer.getInstance().isInitSuccess()) {
            String appId = source.getAppId();
            AdSdkInitializer.getInstance().init(AdManager.getContext().getApplication(), appId);
        }

    }

    /**
     * A null slot is ignored. Before init succeeds the slot is only queued under its slot key;
     * after success its type selects one of the managers below.
     */
    public void loadAD(AdSlot adSlot) {
        if (adSlot != null) {
            if (!AdSdkInitializer.getInstance().isInitSuccess()) {
                Log.i(StringDecoder.decode(new byte[]{}, 97), TAG + StringDecryptor.decryptString(new byte[]{}, 113) + adSlot.getType());
                this.adParamMap.put(adSlot.getSlotKey(), adSlot);
            } else {
                String type = adSlot.getType();
                Log.i(StringDecoder.decode(new byte[]{}, 198), TAG + StringDecryptor.decryptString(new byte[]{}, 169) + type);
                // Index meanings: 0 marks the slot ready directly, 1 banner, 2 to 4 native, 5 and
                // 6 native message, 7 and 8 interstitial, 9 reward video, 11 icon.
                byte typeIndex = -1;
                switch (type.hashCode()) {
                    case -2143881299:
                        if (type.equals(StringDecryptor.decryptString(new byte[]{}, 37))) {
                            typeIndex = 4;
                        }
                        break;
                    case -1733298371:
                        if (type.equals(StringDecryptor.decryptString(new byte[]{}, 17))) {
                            typeIndex = 3;
                        }
                        break;
                    case -1643404568:
                        if (type.equals(StringDecryptor.decryptString(new byte[]{}, 13))) {
                            typeIndex = 6;
                        }
                        break;
                    case -1396342996:
                        if (type.equals(StringDecryptor.decryptString(new byte[]{}, 26))) {
                            typeIndex = 1;
                        }
                        break;
                    case -985760068:
                        if (type.equals(StringDecryptor.decryptString(new byte[]{}, 5))) {
                            typeIndex = 7;
                        }
                        break;
                    case -895866265:
                        if (type.equals(StringDecryptor.decryptString(new byte[]{}, 49))) {
                            typeIndex = 0;
                        }
                        break;
                    case 108417:
                        if (type.equals(StringDecoder.decode(new byte[]{}, 133))) {
                            typeIndex = 2;
                        }
                        break;
                    case 3226745:
                        if (type.equals(StringDecryptor.decryptString(new byte[]{}, 50))) {
                            typeIndex = 11;
                        }
                        break;
                    case 112202875:
                        if (type.equals(StringDecoder.decode(new byte[]{}, 120))) {
                            typeIndex = 9;
                        }
                        break;
                    case 115328330:
                        if (type.equals(StringDecoder.decode(new byte[]{}, 6))) {
                            typeIndex = 5;
                        }
                        break;
                    case 433879839:
                        if (type.equals(StringDecryptor.decryptString(new byte[]{}, 114))) {
                            typeIndex = 8;
                        }
                        break;
                    case 2027751386:
                        // Recognized type that needs no loading.
                        if (type.equals(StringDecoder.decode(new byte[]{}, 154))) {
                        }
                }

                switch (typeIndex) {
                    // This type needs no manager: the slot is prepared and then notified ready
                    // straight away, with no network load here.
                    case 0:
                        adSlot.prepare();
                        adSlot.notifyReady();
                        break;
                    case 1:
                        this.mVivoAgent.loadBanner(adSlot);
                        break;
                    case 2:
                    // Three different type strings share the native manager.
                    case 3:
                    case 4:
                        this.mVivoNativeAgent.loadAD(adSlot);
                        break;
                    case 5:
                    // Two type strings share the native message manager, the same manager that
                    // loads non-splash splash requests.
                    case 6:
                        this.mVivoNativeMAgent.loadMsg(adSlot);
                        break;
                    case 7:
                    case 8:
                        this.mVivoPlaqueAgent.loadAd(adSlot);
                        break;
                    case 9:
                        this.mVivoVideoAgent.loadAd(adSlot);
                        break;
                    // No branch above sets index 10, and the 2027751386 branch leaves the index at
                    // -1, so that type passes through both switches without loading.
                    case 11:
                        this.mVivoIconAgent.loadIconAD(adSlot);
                }

            }
        }
    }

    /**
     * Reports only whether the reward video manager is ready; no other manager is consulted.
     */
    public boolean onBackPressed() {
        return this.mVivoVideoAgent.isReady();
    }

    /**
     * Only the native and icon managers receive destroy; the lifecycle callback calls this when
     * the held activity is destroyed.
     */
    public void onDestroy() {
        this.mVivoNativeAgent.onDestroy();
        this.mVivoIconAgent.onDestroy();
    }

    /**
     * The video manager is released rather than paused, while the splash and both native managers
     * get onPause.
     */
    public void onPause() {
        Logger.log(StringDecryptor.decryptString(new byte[]{}, 2), TAG + StringDecoder.decode(new byte[]{}, 153));
        this.mVivoVideoAgent.release();
        this.mVivoSplashAgent.onPause();
        this.mVivoNativeAgent.onPause();
        this.mVivoNativeMAgent.onPause();
    }

    /**
     * Mirror of onPause: the video manager is resumed and the same three managers get onResume.
     */
    public void onResume() {
        Logger.log(StringDecryptor.decryptString(new byte[]{}, 9), TAG + StringDecoder.decode(new byte[]{}, 73));
        this.mVivoVideoAgent.resume();
        this.mVivoSplashAgent.onResume();
        this.mVivoNativeAgent.onResume();
        this.mVivoNativeMAgent.onResume();
    }

    /**
     * Unlike loadAD, this has no init check and no queue, so it assumes the SDK is ready;
     * unmatched types do nothing.
     */
    public void openAD(AdSlot adSlot, DialogHost dialogHost) {
        String type = adSlot.getType();
        Log.i(StringDecoder.decode(new byte[]{}, 158), TAG + StringDecryptor.decryptString(new byte[]{}, 16) + type + StringDecryptor.decryptString(new byte[]{}, 181) + adSlot.getSlotInfo());
        byte typeIndex = -1;
        switch (type.hashCode()) {
            case -1643404568:
                if (type.equals(StringDecryptor.decryptString(new byte[]{}, 228))) {
                    typeIndex = 1;
                }
                break;
            case -1396342996:
                if (type.equals(StringDecryptor.decryptString(new byte[]{}, 132))) {
                    typeIndex = 2;
                }
                break;
            case -985760068:
                if (type.equals(StringDecryptor.decryptString(new byte[]{}, 228))) {
                    typeIndex = 3;
                }
                break;
            case -895866265:
                if (type.equals(StringDecoder.decode(new byte[]{}, 64))) {
                    typeIndex = 0;
                }
                break;
            case 433879839:
                if (type.equals(StringDecryptor.decryptString(new byte[]{}, 252))) {
                    typeIndex = 4;
                }
                break;
            case 3226745:
                if (type.equals(StringDecryptor.decryptString(new byte[]{}, 51))) {
                    typeIndex = 6;
                }
                break;
            case 112202875:
                if (type.equals(StringDecryptor.decryptString(new byte[]{}, 214))) {
                    typeIndex = 5;
                }
        }

        switch (typeIndex) {
            case 0:
                // Here the splash is loaded with the caller's DialogHost, whereas the openSplash
                // paths pass null.
                this.mVivoSplashAgent.loadSplash(adSlot.getPosId(), adSlot, dialogHost);
                break;
            case 1:
                this.mVivoNativeMAgent.openSplash(adSlot, dialogHost);
                break;
            case 2:
                this.mVivoAgent.openBanner(adSlot, dialogHost);
                break;
            case 3:
            case 4:
                this.mVivoPlaqueAgent.showAd(adSlot, dialogHost);
                break;
            case 5:
                this.mVivoVideoAgent.playAd(adSlot, dialogHost);
                break;
            case 6:
                this.mVivoIconAgent.openIconAd(adSlot, dialogHost);
        }

    }

    /**
     * Before init succeeds the slot is stored in splashParam, tagged with an extra parameter and
     * init is started with the slot's app id; the success callback then loads it. After success it
     * loads at once, the type choosing splash or native message.
     */
    public void openSplash(AdSlot adSlot, String extra) {
        if (!AdSdkInitializer.getInstance().isInitSuccess()) {
            this.splashParam = adSlot;
            // Set before init starts so the slot already carries this parameter when the callback
            // replays it.
            adSlot.setParam(StringDecryptor.decryptString(new byte[]{}, 234), StringDecryptor.decryptString(new byte[]{}, 92));
            AdSdkInitializer.getInstance().init(AdManager.getContext().getApplication(), adSlot.getAppId());
        } else if (TextUtils.equals(adSlot.getType(), StringDecryptor.decryptString(new byte[]{}, 60))) {
            this.mVivoSplashAgent.loadSplash(adSlot.getPosId(), adSlot, (DialogHost) null);
        } else {
            this.mVivoNativeMAgent.loadMsg(adSlot);
        }

    }

    /**
     * Builds a slot from six entries, four from the arguments and two fixed, then follows the same
     * wait-or-load rule as the other openSplash.
     */
    public void openSplash(String posId, String adId, String appId, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decryptString(new byte[]{}, 245), posId);
        params.put(StringDecryptor.decryptString(new byte[]{}, 179), adId);
        params.put(StringDecoder.decode(new byte[]{}, 26), appId);
        params.put(StringDecryptor.decryptString(new byte[]{}, 104), type);
        params.put(StringDecryptor.decryptString(new byte[]{}, 44), StringDecoder.decode(new byte[]{}, 216));
        params.put(StringDecoder.decode(new byte[]{}, 172), StringDecoder.decode(new byte[]{}, 221));
        AdSlot splashSlot = new AdSlot(params);
        if (!AdSdkInitializer.getInstance().isInitSuccess()) {
            this.splashParam = splashSlot;
            // Init uses the appId argument directly, the same value already stored in the slot's
            // parameters.
            AdSdkInitializer.getInstance().init(AdManager.getContext().getApplication(), appId);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 80))) {
            this.mVivoSplashAgent.loadSplash(posId, splashSlot, (DialogHost) null);
        } else {
            // Only this path recreates the message manager when it is null; the splash branch
            // above has no such guard.
            if (this.mVivoNativeMAgent == null) {
                this.mVivoNativeMAgent = new AccountListener();
            }

            this.mVivoNativeMAgent.loadMsg(splashSlot);
        }

    }
}
