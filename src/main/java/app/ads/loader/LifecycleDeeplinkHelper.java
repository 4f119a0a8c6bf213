/*
 * Mirrors a host activity's lifecycle callbacks into its own LifecycleRegistry and forwards
 * create, pause, resume, result and new-intent events to AppBootstrap. On resume and on a new
 * intent it gathers extras and URI query parameters from intents aimed at the page held by
 * PageConfig, and passes them to AccountListener as deeplink params. PageConfig is bound to the
 * activity in onActivityCreated, before later callbacks read its page class name. showAdsIfEnabled
 * shows an ad unless AccountListener's hide flag suppresses it.
 */
package app.ads.loader;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.HashMap;

import ads.base.agent.CloseCallback;
import app.asset.cipher.Logger;
import ad.sdk.core.AppBootstrap;
import net.valmedex.core.core.common.ConfigStore2;
import app.config.remote.PageConfig;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import sdk.platform.game.AccountListener;

public class LifecycleDeeplinkHelper {

    /**
     * Driven only by the on* methods below; getLifecycle hands it to observers.
     */
    public LifecycleRegistry lifecycleRegistry;

    /**
     * Shows only when enableAd is true and the hide flag is not 1, so flag 0 or 2 shows and flag 1
     * suppresses; the flag is read even when enableAd is false.
     */
    public void showAdsIfEnabled(boolean enableAd) {
        int adFlag = AccountListener.getInstance().getHideAdFlag();
        if (enableAd) {
            if (adFlag != 1) {
                CloseCallback.getInstance().show();
            }
        }
    }

    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    // 注册到Lifecycle框架
    public LifecycleDeeplinkHelper(LifecycleOwner lifecycleOwner) {
        this.lifecycleRegistry = new LifecycleRegistry(lifecycleOwner);
    }

    public void doNothing() {

    }


    /**
     * The registry reaches CREATED before the bootstrap runs, and level 4 is stored in
     * ConfigStore2 before PageConfig is bound.
     */
    public void onActivityCreated(Bundle savedInstanceState, final Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        AppBootstrap.onCreate(activity);
        int level = 4;
        ConfigStore2.setLevel(level);
        PageConfig.getInstance().bind(activity);
    }


    /**
     * Advances the registry to STARTED and logs, with no bootstrap hook.
     */
    public void onActivityStarted() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Logger.d2(StringDecryptor.decryptString(new byte[]{}, 248), StringDecryptor.decryptString(new byte[]{}, 33));
    }


    public void onActivityPaused(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        AppBootstrap.onPause(activity);
    }


    /**
     * No bootstrap call follows, unlike pause.
     */
    public void onActivityStopped() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }


    public void onActivityDestroyed() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /**
     * Re-reads the activity's current intent on every resume, so the same launch intent is parsed
     * again each time the activity returns.
     */
    public void onActivityResumed(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        AppBootstrap.onResume(activity);
        Logger.d2(StringDecryptor.decryptString(new byte[]{}, 166), StringDecoder.decodeString(new byte[]{}, 193));
        Intent intent = activity.getIntent();
        extractDeeplinkParams(intent);
    }

    /**
     * Does not touch the registry.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        AppBootstrap.onResult(activity, requestCode, resultCode, data);
    }


    // Collects extras and query parameters of an intent aimed at the configured page as deeplink params
    public final void extractDeeplinkParams(Intent intent) {
        // Three early returns: a null intent, a null component, or no extras; with no extras the
        // URI query is never read.
        if (intent == null) {
            return;
        }

        ComponentName componentName = intent.getComponent();
        // Matching is substring containment, so a class name "x.MainPageActivity" matches a page
        // name "MainPage".
        if (componentName == null || !componentName.getClassName().contains(PageConfig.getInstance().getPageClassName())) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        HashMap<String, String> dataMap = new HashMap<>();
        for (String key : bundle.keySet()) {
            Logger.d2(StringDecryptor.decryptString(new byte[]{}, 80), StringDecoder.decodeString(new byte[]{}, 243) + key + StringDecoder.decodeString(new byte[]{}, 87) + bundle.get(key));
            Object obj = bundle.get(key);
            // Keys with null values are skipped and never reach the map.
            if (obj == null) {
                continue;
            }
            if (obj instanceof String) {
                String stringExtra = bundle.getString(key);
                dataMap.put(key, stringExtra);
            } else if (obj instanceof Long) {
                long extra = bundle.getLong(key);
                dataMap.put(key, String.valueOf(extra));
            } else if (obj instanceof Integer) {
                int extra = bundle.getInt(key);
                dataMap.put(key, String.valueOf(extra));
            } else if (obj instanceof Boolean) {
                boolean extra = bundle.getBoolean(key);
                dataMap.put(key, String.valueOf(extra));
            } else {
                dataMap.put(key, String.valueOf(bundle.get(key)));
            }
        }
        // Query parameters are added after extras, so a query key equal to an extra key overwrites
        // it; a repeated query key keeps only its first value.
        Uri data = intent.getData();
        if (data != null) {
            for (String key : data.getQueryParameterNames()) {
                String value = data.getQueryParameter(key);
                dataMap.put(key, value);
                Logger.d2(StringDecoder.decodeString(new byte[]{}, 0), StringDecryptor.decryptString(new byte[]{}, 155) + key + StringDecoder.decodeString(new byte[]{}, 226) + value);
            }
        }
        // An empty map is not passed on, leaving earlier params in place.
        if (dataMap.size() > 0) {
            AccountListener.getInstance().setDeeplinkParams(dataMap);
        }
    }

    public void handleIntent(Activity activity, Intent intent) {
        // The bootstrap sees the new intent before its params are extracted.
        AppBootstrap.onIntent(activity, intent);
        Logger.d2(StringDecoder.decodeString(new byte[]{}, 136), StringDecryptor.decryptString(new byte[]{}, 179) + intent);
        extractDeeplinkParams(intent);
    }


}
