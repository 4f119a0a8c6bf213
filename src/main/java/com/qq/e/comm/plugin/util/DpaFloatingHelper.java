/*
 * Turns ad data and a JSON setting into what a floating zone shows: a color, a parsed zone object,
 * and a check that an ad carries a usable zone. parseFloatingZone builds a zone from an ad's JSON
 * and rejects it unless both primary and secondary text are present. hasFloatingZone applies the
 * same two-text test to the zone already attached to an ad, so a zone accepted by the parser
 * passes it. getFloatingColor stands apart and reads its setting from the manager singleton on
 * every call.
 */
package com.qq.e.comm.plugin.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.model.DpaFloatingZone;

import org.json.JSONArray;
import org.json.JSONObject;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class DpaFloatingHelper {
    // Looks up the ad's color in a JSON array setting; keeps the default color when nothing matches.
    public static int getFloatingColor(BaseAdInfo baseAdInfo) {
        int floatingColor = Color.parseColor(StringDecoder.decode(new byte[]{}, 239));
        if (baseAdInfo != null) {
            String string = GDTADManager.getInstance().getSM().getString(StringDecoder.decode(new byte[]{}, 144));
            Logger.debug(StringDecoder.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 16) + string);
            if (TextUtils.isEmpty(string)) {
                // An empty or absent setting falls back to a built-in JSON string, so the lookup
                // below still runs.
                string = StringDecryptor.decryptString(new byte[]{}, 169);
            }
            int adType = baseAdInfo.getAdType();
            // Ad type 25 ignores the ad's own color key and uses a fixed key instead.
            String decryptString = (adType == 25) ? StringDecryptor.decryptString(new byte[]{}, 105) : baseAdInfo.getColorKey();
            try {
                JSONArray jSONArray = new JSONArray(string);
                int length = jSONArray.length();
                // The loop does not stop at a match, so the last entry with a non-empty value
                // wins: with [{k:"#FF0000"},{k:"#00FF00"}] the result is green.
                for (int i = 0; i < length; i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String optString = jSONObject.optString(decryptString);
                    if (!TextUtils.isEmpty(optString)) {
                        floatingColor = Color.parseColor(optString);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return floatingColor;
    }

    public static DpaFloatingZone parseFloatingZone(JSONObject jSONObject) {
        // jSONObject is dereferenced with no null check, so callers must pass a non-null object.
        DpaFloatingZone dpaFloatingZone = new DpaFloatingZone();
        dpaFloatingZone.primaryText = jSONObject.optString(StringDecoder.decode(new byte[]{}, 51));
        dpaFloatingZone.secondaryText = jSONObject.optString(StringDecoder.decode(new byte[]{}, 57));
        // optString yields an empty string for a missing key, so an absent primary or secondary
        // text rejects the whole zone.
        if (TextUtils.isEmpty(dpaFloatingZone.primaryText) || TextUtils.isEmpty(dpaFloatingZone.secondaryText)) {
            return null;
        }
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 12));
        // textList stays unset when the array is missing or empty.
        if (optJSONArray != null && optJSONArray.length() > 0) {
            dpaFloatingZone.textList = new String[optJSONArray.length()];
            int length = optJSONArray.length();
            for (int i = 0; i < length; i++) {
                dpaFloatingZone.textList[i] = optJSONArray.optString(i);
            }
        }
        dpaFloatingZone.extraText = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 18));
        dpaFloatingZone.subText = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 12));
        dpaFloatingZone.actionText = jSONObject.optString(StringDecoder.decode(new byte[]{}, 89));
        // With no explicit action text, the default depends on whether the ad JSON describes an
        // app download.
        if (TextUtils.isEmpty(dpaFloatingZone.actionText)) {
            dpaFloatingZone.actionText = com.qq.e.comm.plugin.util.AppInfoParser.isAppDownloadAction(jSONObject) ? StringDecryptor.decryptString(new byte[]{}, 25) : StringDecryptor.decryptString(new byte[]{}, 41);
        }
        Logger.debug(StringDecoder.decode(new byte[]{}, 221), StringDecryptor.decryptString(new byte[]{}, 79) + dpaFloatingZone.toString());
        return dpaFloatingZone;
    }

    public static boolean hasFloatingZone(BaseAdInfo baseAdInfo) {
        // Each level is checked for null first, so a missing ad or zone gives false rather than an
        // exception.
        return baseAdInfo != null && baseAdInfo.getDpaFloatingZone() != null && !TextUtils.isEmpty(baseAdInfo.getDpaFloatingZone().primaryText) && !TextUtils.isEmpty(baseAdInfo.getDpaFloatingZone().secondaryText);
    }
}
