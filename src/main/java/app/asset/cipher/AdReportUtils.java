/*
 * Sends two analytics events through the shared AdReporter instance, and does nothing when that
 * instance is null.
 */
package app.asset.cipher;

import android.content.Context;

import com.app.nativebridge.NativeBridge;

import java.util.HashMap;

import app.crypto.strings.StringDecryptor;
import app.sdk.core.common.analytics.AdReporter;

public class AdReportUtils {

    public static void reportIsHasAdEvent(Context context, String key) {
        // The native check's boolean becomes 1 or 0 so it fits the string map, e.g. true is stored
        // as "1".
        int isHasAd = NativeBridge.sizdsEITPcIHFAq(key) ? 1 : 0;
        if (AdReporter.instance != null) {
            HashMap<String, String> m = new HashMap<>();
            m.put(StringDecryptor.decode(new byte[]{}, 119), key);
            m.put(StringDecryptor.decode(new byte[]{}, 56), "" + isHasAd);
            AdReporter.instance.report(context, StringDecryptor.decode(new byte[]{}, 102), m);
        }
    }

    public static void reportX2Data(Context context, String param, HashMap<String, String> properties) {
        if (AdReporter.instance != null) {
            // The entry goes into the caller's own map, so the caller sees it afterwards, and a
            // null map throws here.
            properties.put(StringDecryptor.decode(new byte[]{}, 184), param);
            AdReporter.instance.report(context, StringDecryptor.decode(new byte[]{}, 195), properties);
        }
    }
}
