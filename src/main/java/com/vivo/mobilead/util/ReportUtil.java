/*
 * Builds key/value parameter sets for ad events (status, display, click action, feedback) from an
 * AdModel and hands them to AdReportUtil. Most reporters put entries into a map and call
 * postEventWithExtras. reportAdAction and loadAdUrl instead build an AdInfo and pass it to
 * cacheAndDispatch. The map keys and several fixed values come from StringDecoder2.timer and
 * StringDecoder3.decryptString calls. The three display variants at the end all delegate to
 * AdReportUtil.buildAndReportEvent, filling defaults for the arguments they don't take, and every
 * method is static with no shared state.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdStrategy;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.DisplaySize;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.parser.JsonParser;
import com.vivo.mobilead.network.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.text.decode.StringDecoder2;
import app.crypto.strings.text.decode.StringDecoder3;

public class ReportUtil {

    /**
     * Collects the splash time, the two caller strings, the click URL and the three timing values
     * as strings into one map. It posts the map with error and str3 in the slots where the other
     * reporters pass the scene key and app id. adModel is dereferenced without a null check, so a
     * null model throws a NullPointerException.
     */
    public static void reportAdStatus(AdModel adModel, String str, String str2, String str3, String error, long currentTimeMillis, long currentTimeMillis2, long timeSpent) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder3.decryptString(new byte[]{}, 195), StringDecoder2.timer(new byte[]{}, 21));
        String adPlacement = String.valueOf(adModel.getSplashTime());
        hashMap.put(StringDecoder2.timer(new byte[]{}, 230), adPlacement);
        hashMap.put(StringDecoder2.timer(new byte[]{}, 21), str2);
        hashMap.put(StringDecoder3.decryptString(new byte[]{}, 158), str);
        hashMap.put(StringDecoder3.decryptString(new byte[]{}, 152), adModel.getClickUrl());
        hashMap.put(StringDecoder3.decryptString(new byte[]{}, 230), String.valueOf(currentTimeMillis));
        hashMap.put(StringDecoder3.decryptString(new byte[]{}, 31), String.valueOf(currentTimeMillis2));
        hashMap.put(StringDecoder3.decryptString(new byte[]{}, 110), String.valueOf(timeSpent));
        // Only the extra-info title is added here; unlike the display and feedback reports, there
        // is no fallback to the splash-info title.
        if (adModel.getExtraInfo() != null) {
            hashMap.put(StringDecoder2.timer(new byte[]{}, 218), adModel.getExtraInfo().getTitle());
        }
        AdReportUtil.postEventWithExtras(error, str3, null, null, hashMap);
    }

    /**
     * Assembles the full display parameter map, lets AdEventHelper add to it, then posts it under
     * the model's scene key and app id with requestId attached.
     */
    public static void reportAdDisplay(AdModel adModel, boolean isUrlPresent, int adPosition, int errorCode,
                                           int position, int displayType, String requestUrl, int userRequest,
                                           String requestId, int clickableArea, boolean canRequestUrl) {
        // A null model reports nothing.
        if (adModel == null) {
            return;
        }
        Map<String, String> displayParams = new HashMap<>();
        displayParams.put(StringDecoder3.decryptString(new byte[]{}, 197), StringDecoder2.timer(new byte[]{}, 192));
        displayParams.put(StringDecoder2.timer(new byte[]{}, 251), requestUrl);
        displayParams.put(StringDecoder2.timer(new byte[]{}, 103), adModel.getClickUrl());
        displayParams.put(StringDecoder3.decryptString(new byte[]{}, 100), "" + clickableArea);
        // The extra-info title wins over the splash-info title; if both are null, no title entry
        // is written.
        if (adModel.getExtraInfo() != null) {
            displayParams.put(StringDecoder3.decryptString(new byte[]{}, 119), adModel.getExtraInfo().getTitle());
        } else if (adModel.getSplashInfo() != null) {
            displayParams.put(StringDecoder2.timer(new byte[]{}, 125), adModel.getSplashInfo().getTitle());
        }
        displayParams.put(StringDecoder2.timer(new byte[]{}, 88), adModel.getLandingUrl());
        displayParams.put(StringDecoder3.decryptString(new byte[]{}, 93), String.valueOf(adPosition));
        displayParams.put(StringDecoder3.decryptString(new byte[]{}, 203), String.valueOf(errorCode));
        displayParams.put(StringDecoder3.decryptString(new byte[]{}, 80), String.valueOf(position));
        displayParams.put(StringDecoder3.decryptString(new byte[]{}, 126), String.valueOf(displayType));
        // The style is -1 when the model has no ad config, so the key is always present.
        displayParams.put(StringDecoder2.timer(new byte[]{}, 80), String.valueOf(adModel.getAdConfig() == null ? -1 : adModel.getAdConfig().getStyle()));
        // canRequestUrl picks between two fixed decoded values rather than writing "true" or
        // "false".
        displayParams.put(StringDecoder2.timer(new byte[]{}, 189), canRequestUrl ? StringDecoder2.timer(new byte[]{}, 197) : StringDecoder3.decryptString(new byte[]{}, 88));
        displayParams.put(StringDecoder3.decryptString(new byte[]{}, 226), String.valueOf(adModel.getSplashTime()));
        // isUrlPresent is encoded numerically: true gives "2", false gives "1".
        displayParams.put(StringDecoder2.timer(new byte[]{}, 28), isUrlPresent ? String.valueOf(2) : String.valueOf(1));
        displayParams.put(StringDecoder3.decryptString(new byte[]{}, 150), String.valueOf(userRequest));
        displayParams.put(StringDecoder3.decryptString(new byte[]{}, 79), "" + JsonParser.AdConfig.DefaultStyle);
        displayParams.put(StringDecoder3.decryptString(new byte[]{}, 101), String.valueOf(adModel.getSceneType()));
        // The reported flag and the interaction title apply only to source type 2. The flag is
        // written as 2 for reported and 1 for not reported.
        if (adModel.getSourceType() == 2) {
            displayParams.put(StringDecoder3.decryptString(new byte[]{}, 252), adModel.isReported() ? String.valueOf(2) : String.valueOf(1));
            if (adModel.isReported()) {
                AdStrategy interactInfo = adModel.getInteractInfo();
                if (interactInfo != null && interactInfo.isReady()) {
                    // The title is added only when the strategy exists and isReady(). It is
                    // Base64-encoded with NO_WRAP, so the value holds no line breaks.
                    displayParams.put(StringDecoder3.decryptString(new byte[]{}, 224), Base64.encodeToString(interactInfo.getTitle().getBytes(), Base64.NO_WRAP));
                }
            }
        }
        displayParams.put(StringDecoder2.timer(new byte[]{}, 176), String.valueOf(adModel.getShowCount()));
        // The per-package count from the ReportManager singleton is added only when the report
        // info has a non-empty package name.
        if (adModel.getReportInfo() != null) {
            String reportKey = adModel.getReportInfo().getPackageName();
            if (!TextUtils.isEmpty(reportKey)) {
                displayParams.put(StringDecoder2.timer(new byte[]{}, 109), String.valueOf(ReportManager.getInstance().getCount(reportKey)));
            }
        }
        // Template style types 1 and 2 are reported shifted by one; anything else counts as 1
        int styleType = 1;
        if (!(adModel.getTemplateInfo() == null || adModel.getTemplateInfo().getSubConfig() == null)) {
            int templateStyle = adModel.getTemplateInfo().getSubConfig().getCode();
            // For example, code 1 gives 2 and code 2 gives 3, while code 0 or 5 keeps the default
            // 1.
            if (templateStyle == 1 || templateStyle == 2) {
                styleType = 1 + templateStyle;
            }
        }
        displayParams.put(StringDecoder2.timer(new byte[]{}, 53), String.valueOf(styleType));
        // The value is the elapsed milliseconds since the timestamp parsed from the scene key; if
        // the parse yields 1000 and the clock reads 1500, "500" is stored.
        displayParams.put(StringDecoder2.timer(new byte[]{}, 28), String.valueOf(System.currentTimeMillis() - AdReportUtil.parseTimeStamp(adModel.getSceneKey())));
        // This runs after every put, so whatever the helper contributes goes into the posted map.
        AdEventHelper.appendParams(adModel, displayParams);
        AdReportUtil.postEventWithExtras(adModel.getSceneKey(), adModel.getAppId(), requestId, null, displayParams);
    }

    /**
     * Fills a token map, substitutes it into a decoded template through AdInfo.replaceTokens, and
     * queues the resulting AdInfo tagged with the app id and with the scene key as its request id.
     * A null model is ignored.
     */
    public static void reportAdAction(String action, AdModel adModel, int position, int position2, String str) {
        if (adModel != null) {
            Map<String, String> map = new HashMap<>();
            map.put(StringDecoder3.decryptString(new byte[]{}, 231), StringDecoder2.timer(new byte[]{}, 218));
            map.put(StringDecoder2.timer(new byte[]{}, 247), action);
            map.put(StringDecoder3.decryptString(new byte[]{}, 139), adModel.getLandingUrl());
            map.put(StringDecoder2.timer(new byte[]{}, 45), adModel.getClickUrl());
            map.put(StringDecoder2.timer(new byte[]{}, 93), String.valueOf(position));
            // The extra entries are written only for position 0; other positions send just the
            // action, URLs and position.
            if (position == 0) {
                map.put(StringDecoder2.timer(new byte[]{}, 212), str);
                map.put(StringDecoder2.timer(new byte[]{}, 212), String.valueOf(position2));
            }
            // Brand, logo and type are included only when the model carries tag info.
            AdMaterial tagInfo = adModel.getTagInfo();
            if (tagInfo != null) {
                map.put(StringDecoder3.decryptString(new byte[]{}, 174), tagInfo.getBrand());
                map.put(StringDecoder3.decryptString(new byte[]{}, 152), tagInfo.getLogo());
                map.put(StringDecoder2.timer(new byte[]{}, 58), tagInfo.getType() + "");
            }
            // The template is the first argument and the token map supplies the replacements; the
            // second decoded value is passed alongside it.
            AdInfo adInfo = new AdInfo(AdInfo.replaceTokens(StringDecoder3.decryptString(new byte[]{}, 45), map), StringDecoder2.timer(new byte[]{}, 19));
            adInfo.setAppName(adModel.getAppId());
            adInfo.setRequestId(adModel.getSceneKey());
            AdReportUtil.cacheAndDispatch(adInfo);
        }
    }

    /**
     * Rewrites placeholder tokens in the model's video URL and dispatches the resulting URL as a
     * monitor request. Nothing happens for a null model or an empty video URL.
     */
    public static void loadAdUrl(AdModel adModel, int position, int intValue, int errorCode, String str) {
        if (adModel != null && !TextUtils.isEmpty(adModel.getVideoUrl())) {
            String videoUrl = adModel.getVideoUrl();
            // With position 1, the 10001 substitution happens only for duration style 2 when
            // intValue falls outside 1..playStyle. For example, with playStyle 15, an intValue of
            // 20 or 0 gives 10001, but 10 leaves the URL unchanged. Other positions substitute the
            // error code clamped to 1..3, so 2 stays 2 and 0 becomes 10001.
            if (position == 1) {
                if (adModel.getDurationStyle() == 2 && (intValue <= 0 || intValue > adModel.getPlayStyle()) && videoUrl.contains(StringDecoder3.decryptString(new byte[]{}, 223))) {
                    videoUrl = videoUrl.replace(StringDecoder3.decryptString(new byte[]{}, 176), HttpUtils.urlEncode(String.valueOf(10001)));
                }
            } else if (videoUrl.contains(StringDecoder2.timer(new byte[]{}, 81))) {
                // Codes outside 1..3 are reported as 10001
                videoUrl = videoUrl.replace(StringDecoder2.timer(new byte[]{}, 52), HttpUtils.urlEncode(String.valueOf(errorCode < 1 || errorCode > 3 ? 10001 : errorCode)));
            }
            // intValue is always URL-encoded before substitution, whatever branch ran above.
            if (videoUrl.contains(StringDecoder3.decryptString(new byte[]{}, 169))) {
                videoUrl = videoUrl.replace(StringDecoder2.timer(new byte[]{}, 135), HttpUtils.urlEncode(String.valueOf(intValue)));
            }
            // The AdInfo is marked with error code 1, click count 1, the caller's message and
            // MONITOR ad data before being cached and dispatched.
            AdInfo adInfo = new AdInfo(videoUrl, StringDecoder3.decryptString(new byte[]{}, 10));
            adInfo.setErrorCode(1);
            adInfo.setClickCount(1);
            adInfo.setMessage(str);
            adInfo.setAdData(com.vivo.mobilead.model.ad.AdModel.MONITOR);
            AdReportUtil.cacheAndDispatch(adInfo);
        }
    }

    /**
     * Posts a feedback event carrying the dislike reason, scene name, URLs, splash time, style and
     * title, with clickPosition in the third slot, where reportAdDisplay passes requestId. A null
     * model is ignored.
     */
    public static void reportAdFeedback(AdModel adModel, String clickPosition, int dislikeReason) {
        if (adModel == null) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder2.timer(new byte[]{}, 134), StringDecoder3.decryptString(new byte[]{}, 30));
        hashMap.put(StringDecoder3.decryptString(new byte[]{}, 161), adModel.getSceneName());
        hashMap.put(StringDecoder2.timer(new byte[]{}, 48), String.valueOf(dislikeReason));
        hashMap.put(StringDecoder2.timer(new byte[]{}, 78), adModel.getLandingUrl());
        hashMap.put(StringDecoder2.timer(new byte[]{}, 203), adModel.getClickUrl());
        AdMaterial tagInfo = adModel.getTagInfo();
        // Interaction types 5 and 12 report the model's app name. Other types report the tag
        // source, and only when tag info exists.
        if (adModel.getInteractionType() == 5 || adModel.getInteractionType() == 12) {
            hashMap.put(StringDecoder3.decryptString(new byte[]{}, 216), adModel.getAppName());
        } else if (tagInfo != null) {
            hashMap.put(StringDecoder3.decryptString(new byte[]{}, 245), tagInfo.getSource());
        }
        hashMap.put(StringDecoder3.decryptString(new byte[]{}, 117), String.valueOf(adModel.getSplashTime()));
        // As in reportAdDisplay, a missing ad config is reported as style -1.
        hashMap.put(StringDecoder2.timer(new byte[]{}, 7), String.valueOf(adModel.getAdConfig() == null ? -1 : adModel.getAdConfig().getStyle()));
        if (adModel.getExtraInfo() != null) {
            hashMap.put(StringDecoder2.timer(new byte[]{}, 109), adModel.getExtraInfo().getTitle());
        } else if (adModel.getSplashInfo() != null) {
            hashMap.put(StringDecoder3.decryptString(new byte[]{}, 187), adModel.getSplashInfo().getTitle());
        }
        AdReportUtil.postEventWithExtras(adModel.getSceneKey(), adModel.getAppId(), clickPosition, null, hashMap);
    }

    /**
     * Lite entry point: forwards everything to reportAdDisplayFull with extraFlag fixed to false.
     */
    public static void reportAdDisplayLite(AdModel adModel, boolean isUrlPresent, int adPosition, int errorCode,
                                           int position, int displayType, String requestUrl, int userRequest,
                                           String requestId, int clickableArea, boolean canRequestUrl, boolean fullscreen) {
        reportAdDisplayFull(adModel, isUrlPresent, adPosition, errorCode, position, displayType, requestUrl,
                userRequest, requestId, clickableArea, canRequestUrl, false, fullscreen);
    }

    /**
     * Calls buildAndReportEvent with no DisplaySize, an empty string and -1 for the trailing
     * arguments this overload doesn't take.
     */
    public static void reportAdDisplayFull(AdModel adModel, boolean isUrlPresent, int adPosition, int errorCode, int position, int displayType, String requestUrl, int userRequest, String requestId, int clickableArea, boolean canRequestUrl, boolean extraFlag, boolean fullscreen) {
        AdReportUtil.buildAndReportEvent(adModel, isUrlPresent, adPosition, errorCode, position, displayType, null, requestUrl, userRequest, requestId, clickableArea, canRequestUrl, extraFlag, "", -1, fullscreen);
    }

    /**
     * Same as reportAdDisplayFull except that the caller's DisplaySize is forwarded and extraFlag
     * is fixed to false.
     */
    public static void reportAdDisplayWithTarget(AdModel adModel, boolean isUrlPresent, int adPosition, int errorCode, int position, int displayType, DisplaySize displaySize, String requestUrl, int userRequest, String requestId, int clickableArea, boolean canRequestUrl, boolean fullscreen) {
        AdReportUtil.buildAndReportEvent(adModel, isUrlPresent, adPosition, errorCode, position, displayType, displaySize, requestUrl, userRequest, requestId, clickableArea, canRequestUrl, false, "", -1, fullscreen);
    }
}
