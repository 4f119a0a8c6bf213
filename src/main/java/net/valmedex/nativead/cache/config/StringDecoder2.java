/*
 * Sends two analytics events through the shared AnalyticsBridge held in PrefKeys.reporter, each
 * from a new background thread. reportLaunch first consults a remote config entry and forwards the
 * caller's map only when that entry's JSON holds the int 1. reportResult sends without that check
 * and builds its own map from two booleans and two AdSdkAdapter rates. Both skip sending when no
 * reporter is set, and both log on the calling thread right after starting their thread.
 */
package net.valmedex.nativead.cache.config;

import android.text.TextUtils;

import com.cyrifen.adsdk.AdSdkAdapter;
import com.vivo.ad.model.AdModel;
import com.remoteconfig.ConfigClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.bridge.spi.service.api.analytics.AnalyticsBridge;
import net.valmedex.sdk.core.prefs.PrefKeys;
import app.asset.cipher.Logger;
import ad.sdk.core.AppContextHolder;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class StringDecoder2 {

    public static int launched = 0;
    public static HashMap<String, String> firstLaunchTime = new HashMap<>();

    // Reads the remote config entry and reports whether its flag is set to 1
    private static boolean checkConfig() {
        // An empty or null config string skips parsing and only logs, so the method returns false.
        String adLaunch = ConfigClient.fetchConfig(StringDecryptor.decryptString(new byte[]{}, 89));
        if (!TextUtils.isEmpty(adLaunch)) {
            try {
                JSONObject obj = new JSONObject(adLaunch);
                if (obj.has(StringDecryptor.decryptString(new byte[]{}, 95))) {
                    int value = obj.getInt(StringDecoder.decode(new byte[]{}, 28));
                    Logger.d2(StringDecryptor.decryptString(new byte[]{}, 181), StringDecoder.decode(new byte[]{}, 196) + value);
                    // Only exactly 1 yields true; any other int, a missing key or JSON that fails
                    // to parse and is caught below all end in false.
                    return value == 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Logger.d2(StringDecryptor.decryptString(new byte[]{}, 191), StringDecoder.decode(new byte[]{}, 0));
        }
        return false;
    }

    /**
     * Returns at once when checkConfig is false; otherwise the background thread reads the
     * caller's map later, so the caller should leave it unchanged after this call.
     */
    public static void reportLaunch(HashMap map) {
        if (!checkConfig()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Copying the field into a local means the null check and the event call use the
                // same instance.
                AnalyticsBridge reporter = PrefKeys.reporter;
                if (reporter != null) {
                    reporter.event(AppContextHolder.getInstance().getApplication(), StringDecryptor.decryptString(new byte[]{}, 103), map);
                }
            }
        }).start();
        // This runs right after start, so the log can appear before the event is sent.
        Logger.d2(StringDecoder.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 21) + map.toString());
    }

    /**
     * Unlike reportLaunch, this has no remote config gate and always starts the thread.
     */
    public static void reportResult(boolean primaryResult, boolean secondaryResult) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (PrefKeys.reporter != null) {
                    HashMap hashMap = new HashMap();
                    // Each boolean picks one of two decoded strings as its value; the rates below
                    // become strings by concatenation and are read when the thread runs, not when
                    // this method is called.
                    hashMap.put(StringDecryptor.decryptString(new byte[]{}, 124), primaryResult ? StringDecoder.decode(new byte[]{}, 19) : StringDecoder.decode(new byte[]{}, 1));
                    hashMap.put(StringDecoder.decode(new byte[]{}, 11), secondaryResult ? StringDecryptor.decryptString(new byte[]{}, 11) : StringDecoder.decode(new byte[]{}, 207));
                    hashMap.put(StringDecoder.decode(new byte[]{}, 29), "" + AdSdkAdapter.x5_rate);
                    hashMap.put(StringDecoder.decode(new byte[]{}, 52), "" + AdSdkAdapter.x6_rate);
                    PrefKeys.reporter.event(AppContextHolder.getInstance().getApplication(), StringDecryptor.decryptString(new byte[]{}, 44), hashMap);
                }
            }
        }).start();
        Logger.d2(StringDecryptor.decryptString(new byte[]{}, 163), StringDecryptor.decryptString(new byte[]{}, 163) + primaryResult + StringDecoder.decode(new byte[]{}, 171) + secondaryResult);
    }

    public static void handleModel(AdModel adModel) {
    }
}
