/*
 * Builds one report per call and hands it to the ReportManager singleton, holding no state between
 * calls. Every public method first checks one bit of the report flags from AdConfigManager and
 * returns silently when that bit is clear. It then fills a key-to-value map from its arguments or
 * from an AdModel, passing most values through emptyToDefault. It turns the map and a fixed
 * template into event text with AdInfo.replaceTokens, and wraps that text in an AdInfo with a
 * type, an app name and usually a request id. The shorter reportEvent overloads fill in their last
 * argument with "" and delegate to the longer ones.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.NamedCount;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.unified.exitFloat.ExitFloatAdWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

/**
 * Static-only helper: each method builds its own map and AdInfo, so calls from different threads
 * share nothing here beyond the singletons they read.
 */
public class AdEventReporter {

    /**
     * Shared by every method, so that no value put into a map or an AdInfo setter is empty or
     * null.
     */
    private static String emptyToDefault(String value) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so both get the same
        // fallback text from StringDecryptor; any other value, including whitespace, is returned
        // unchanged.
        return TextUtils.isEmpty(value) ? StringDecryptor.decryptString(new byte[]{}, 224) : value;
    }

    // 广告相关事件
    public static void reportAdShow(AdModel adModel, String adPos, String video) {
        // The flag test runs before the null check and before the network query below, so a
        // disabled report costs one config read and does no other work; reportAdClick,
        // reportAdDownloadStart, reportAdInstall, reportAdComplete and reportAdEvent share bit 5
        // with this method, so clearing that bit turns all six off together.
        if (!AdFlagUtil.isBitSet(AdConfigManager.getInstance().getReportFlags(), 5)) {
            return;
        }
        // A null model sends nothing at all; no partial report is made from adPos and video alone.
        if (adModel == null) {
            return;
        }
        // Computed as "1" or "0", so it is never empty and the emptyToDefault wrapping at its put
        // never changes it.
        String hasBidInfoStr = AdInfoUtil.hasBidInfo(adModel) ? "1" : "0";
        // String.valueOf always returns non-null text, so emptyToDefault on this value only
        // matters if that text is empty.
        String net = String.valueOf(NetworkUtil.getNetworkType2(SdkManager.getInstance().getContext()));
        // A missing ad config gives "", which emptyToDefault then replaces, so the style key is
        // still present with the fallback value; otherwise the style is turned into text by
        // concatenation.
        String styleStr = adModel.getAdConfig() == null ? "" : adModel.getAdConfig().getStyle() + "";
        Map<String, String> replace = new HashMap<>();
        // The first entry pairs two fixed strings and does not depend on the model; each method
        // uses its own pair. Since this is a HashMap, if two keys in one method ever produced the
        // same text, the later put would replace the earlier value.
        replace.put(StringDecryptor.decryptString(new byte[]{}, 161), StringDecoder.decryptString(new byte[]{}, 195));
        // Concatenating with "" turns values such as the interaction and material types into text;
        // a null reference would become the text "null", not an empty string.
        replace.put(StringDecryptor.decryptString(new byte[]{}, 249), emptyToDefault(adModel.getLandingUrl()));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 133), emptyToDefault(net));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 159), emptyToDefault(adModel.getInteractionType() + ""));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 106), emptyToDefault(hasBidInfoStr));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 29), emptyToDefault(adModel.getClickUrl()));
        replace.put(StringDecoder.decryptString(new byte[]{}, 144), emptyToDefault(adPos));
        replace.put(StringDecoder.decryptString(new byte[]{}, 208), emptyToDefault(styleStr));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 158), emptyToDefault(video));
        replace.put(StringDecoder.decryptString(new byte[]{}, 141), emptyToDefault(adModel.getMaterialType() + ""));
        // The template and the filled map go to AdInfo.replaceTokens, and its result becomes the
        // event text of the report; entries in the map have an effect only through that call.
        String event = AdInfo.replaceTokens(StringDecryptor.decryptString(new byte[]{}, 25), replace);
        // The event type is a fixed string that differs from method to method and travels beside
        // the event text in the AdInfo.
        String eventType = StringDecoder.decryptString(new byte[]{}, 89);
        AdInfo adInfo = new AdInfo(event, eventType);
        // The request id and app name are set on the AdInfo itself, not through the map, and both
        // go through emptyToDefault so that neither is empty.
        adInfo.setRequestId(emptyToDefault(adModel.getRequestId()));
        adInfo.setAppName(emptyToDefault(adModel.getAppName()));
        // Submission is left entirely to ReportManager; this method returns nothing and gives the
        // caller no sign of whether the report was sent.
        ReportManager.getInstance().report(adInfo);
    }

    /**
     * Same steps as reportAdShow and gated by the same bit 5, but it puts no bid-info entry, so
     * the map has nine entries instead of ten.
     */
    public static void reportAdClick(AdModel adModel, String adPos, String video) {
        if (!AdFlagUtil.isBitSet(AdConfigManager.getInstance().getReportFlags(), 5)) {
            return;
        }
        if (adModel == null) {
            return;
        }
        // Unlike the show report, there is no hasBidInfo lookup here, so AdInfoUtil is not
        // consulted for clicks.
        String net = String.valueOf(NetworkUtil.getNetworkType2(SdkManager.getInstance().getContext()));
        String styleStr = adModel.getAdConfig() == null ? "" : adModel.getAdConfig().getStyle() + "";
        Map<String, String> replace = new HashMap<>();
        replace.put(StringDecoder.decryptString(new byte[]{}, 47), StringDecryptor.decryptString(new byte[]{}, 165));
        replace.put(StringDecoder.decryptString(new byte[]{}, 17), emptyToDefault(adModel.getLandingUrl()));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 187), emptyToDefault(net));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 89), emptyToDefault(adModel.getInteractionType() + ""));
        replace.put(StringDecoder.decryptString(new byte[]{}, 94), emptyToDefault(adModel.getClickUrl()));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 92), emptyToDefault(adPos));
        replace.put(StringDecoder.decryptString(new byte[]{}, 21), emptyToDefault(styleStr));
        replace.put(StringDecoder.decryptString(new byte[]{}, 236), emptyToDefault(video));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 107), emptyToDefault(adModel.getMaterialType() + ""));
        String event = AdInfo.replaceTokens(StringDecoder.decryptString(new byte[]{}, 3), replace);
        String eventType = StringDecoder.decryptString(new byte[]{}, 131);
        AdInfo adInfo = new AdInfo(event, eventType);
        adInfo.setRequestId(emptyToDefault(adModel.getRequestId()));
        adInfo.setAppName(emptyToDefault(adModel.getAppName()));
        ReportManager.getInstance().report(adInfo);
    }

    /**
     * Same ten entries as reportAdShow, but gated by bit 4, so close reports can be turned on or
     * off apart from the other ad reports.
     */
    public static void reportAdClose(AdModel adModel, String adPos, String video) {
        // Bit 4 is checked only here, so a config that clears bit 5 still lets close reports
        // through.
        if (!AdFlagUtil.isBitSet(AdConfigManager.getInstance().getReportFlags(), 4)) {
            return;
        }
        if (adModel == null) {
            return;
        }
        String hasBidInfoStr = AdInfoUtil.hasBidInfo(adModel) ? "1" : "0";
        String net = String.valueOf(NetworkUtil.getNetworkType2(SdkManager.getInstance().getContext()));
        String styleStr = adModel.getAdConfig() == null ? "" : adModel.getAdConfig().getStyle() + "";
        Map<String, String> replace = new HashMap<>();
        replace.put(StringDecoder.decryptString(new byte[]{}, 28), StringDecoder.decryptString(new byte[]{}, 18));
        replace.put(StringDecoder.decryptString(new byte[]{}, 189), emptyToDefault(adModel.getLandingUrl()));
        replace.put(StringDecoder.decryptString(new byte[]{}, 52), emptyToDefault(net));
        replace.put(StringDecoder.decryptString(new byte[]{}, 174), emptyToDefault(adModel.getInteractionType() + ""));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 240), emptyToDefault(hasBidInfoStr));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 216), emptyToDefault(adModel.getClickUrl()));
        replace.put(StringDecoder.decryptString(new byte[]{}, 50), emptyToDefault(adPos));
        replace.put(StringDecoder.decryptString(new byte[]{}, 167), emptyToDefault(styleStr));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 95), emptyToDefault(video));
        replace.put(StringDecoder.decryptString(new byte[]{}, 186), emptyToDefault(adModel.getMaterialType() + ""));
        String event = AdInfo.replaceTokens(StringDecryptor.decryptString(new byte[]{}, 79), replace);
        String eventType = StringDecryptor.decryptString(new byte[]{}, 198);
        AdInfo adInfo = new AdInfo(event, eventType);
        adInfo.setRequestId(emptyToDefault(adModel.getRequestId()));
        adInfo.setAppName(emptyToDefault(adModel.getAppName()));
        ReportManager.getInstance().report(adInfo);
    }

    /**
     * Builds the same ten map entries as reportAdShow, bid info included, under bit 5, with its
     * own template and event type.
     */
    public static void reportAdDownloadStart(AdModel adModel, String adPos, String video) {
        if (!AdFlagUtil.isBitSet(AdConfigManager.getInstance().getReportFlags(), 5)) {
            return;
        }
        if (adModel == null) {
            return;
        }
        String hasBidInfoStr = AdInfoUtil.hasBidInfo(adModel) ? "1" : "0";
        String net = String.valueOf(NetworkUtil.getNetworkType2(SdkManager.getInstance().getContext()));
        String styleStr = adModel.getAdConfig() == null ? "" : adModel.getAdConfig().getStyle() + "";
        Map<String, String> replace = new HashMap<>();
        replace.put(StringDecryptor.decryptString(new byte[]{}, 122), StringDecryptor.decryptString(new byte[]{}, 189));
        replace.put(StringDecoder.decryptString(new byte[]{}, 162), emptyToDefault(adModel.getLandingUrl()));
        replace.put(StringDecoder.decryptString(new byte[]{}, 227), emptyToDefault(net));
        replace.put(StringDecoder.decryptString(new byte[]{}, 117), emptyToDefault(adModel.getInteractionType() + ""));
        replace.put(StringDecoder.decryptString(new byte[]{}, 1), emptyToDefault(hasBidInfoStr));
        replace.put(StringDecoder.decryptString(new byte[]{}, 74), emptyToDefault(adModel.getClickUrl()));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 233), emptyToDefault(adPos));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 249), emptyToDefault(styleStr));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 89), emptyToDefault(video));
        replace.put(StringDecoder.decryptString(new byte[]{}, 154), emptyToDefault(adModel.getMaterialType() + ""));
        String event = AdInfo.replaceTokens(StringDecoder.decryptString(new byte[]{}, 105), replace);
        String eventType = StringDecryptor.decryptString(new byte[]{}, 108);
        AdInfo adInfo = new AdInfo(event, eventType);
        adInfo.setRequestId(emptyToDefault(adModel.getRequestId()));
        adInfo.setAppName(emptyToDefault(adModel.getAppName()));
        ReportManager.getInstance().report(adInfo);
    }

    /**
     * Like reportAdClick, this report has no bid-info entry; the rest follows reportAdShow.
     */
    public static void reportAdInstall(AdModel adModel, String adPos, String video) {
        if (!AdFlagUtil.isBitSet(AdConfigManager.getInstance().getReportFlags(), 5)) {
            return;
        }
        if (adModel == null) {
            return;
        }
        String net = String.valueOf(NetworkUtil.getNetworkType2(SdkManager.getInstance().getContext()));
        String styleStr = adModel.getAdConfig() == null ? "" : adModel.getAdConfig().getStyle() + "";
        Map<String, String> replace = new HashMap<>();
        replace.put(StringDecryptor.decryptString(new byte[]{}, 226), StringDecoder.decryptString(new byte[]{}, 233));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 3), emptyToDefault(adModel.getLandingUrl()));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 160), emptyToDefault(net));
        replace.put(StringDecoder.decryptString(new byte[]{}, 169), emptyToDefault(adModel.getInteractionType() + ""));
        replace.put(StringDecoder.decryptString(new byte[]{}, 12), emptyToDefault(adModel.getClickUrl()));
        replace.put(StringDecoder.decryptString(new byte[]{}, 172), emptyToDefault(adPos));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 181), emptyToDefault(styleStr));
        replace.put(StringDecoder.decryptString(new byte[]{}, 46), emptyToDefault(video));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 81), emptyToDefault(adModel.getMaterialType() + ""));
        String event = AdInfo.replaceTokens(StringDecryptor.decryptString(new byte[]{}, 187), replace);
        String eventType = StringDecoder.decryptString(new byte[]{}, 27);
        AdInfo adInfo = new AdInfo(event, eventType);
        adInfo.setRequestId(emptyToDefault(adModel.getRequestId()));
        adInfo.setAppName(emptyToDefault(adModel.getAppName()));
        ReportManager.getInstance().report(adInfo);
    }

    /**
     * Builds nine entries with no bid info, in the same pattern as reportAdClick and
     * reportAdInstall.
     */
    public static void reportAdComplete(AdModel adModel, String adPos, String video) {
        if (!AdFlagUtil.isBitSet(AdConfigManager.getInstance().getReportFlags(), 5)) {
            return;
        }
        if (adModel == null) {
            return;
        }
        String net = String.valueOf(NetworkUtil.getNetworkType2(SdkManager.getInstance().getContext()));
        String styleStr = adModel.getAdConfig() == null ? "" : adModel.getAdConfig().getStyle() + "";
        Map<String, String> replace = new HashMap<>();
        replace.put(StringDecryptor.decryptString(new byte[]{}, 23), StringDecryptor.decryptString(new byte[]{}, 185));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 53), emptyToDefault(adModel.getLandingUrl()));
        replace.put(StringDecoder.decryptString(new byte[]{}, 2), emptyToDefault(net));
        replace.put(StringDecoder.decryptString(new byte[]{}, 82), emptyToDefault(adModel.getInteractionType() + ""));
        replace.put(StringDecoder.decryptString(new byte[]{}, 161), emptyToDefault(adModel.getClickUrl()));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 180), emptyToDefault(adPos));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 208), emptyToDefault(styleStr));
        replace.put(StringDecoder.decryptString(new byte[]{}, 77), emptyToDefault(video));
        replace.put(StringDecoder.decryptString(new byte[]{}, 210), emptyToDefault(adModel.getMaterialType() + ""));
        String event = AdInfo.replaceTokens(StringDecoder.decryptString(new byte[]{}, 155), replace);
        String eventType = StringDecryptor.decryptString(new byte[]{}, 221);
        AdInfo adInfo = new AdInfo(event, eventType);
        adInfo.setRequestId(emptyToDefault(adModel.getRequestId()));
        adInfo.setAppName(emptyToDefault(adModel.getAppName()));
        ReportManager.getInstance().report(adInfo);
    }

    // 业务事件
    public static void reportEvent(String launchAppKey,
                                   String launchSdkVer,
                                   String launchTime,
                                   String adType,
                                   String errorCode,
                                   String errorMsg) {
        // Passing "" as appId reaches the String.valueOf put below, so a report from this overload
        // carries an empty app-id value rather than the emptyToDefault fallback.
        reportEvent(launchAppKey, launchSdkVer, launchTime, adType, errorCode, errorMsg, "");
    }

    /**
     * Seven-argument business report gated by bit 1, built from caller strings only; it reads no
     * AdModel and does no network lookup.
     */
    public static void reportEvent(String launchAppKey,
                                   String launchSdkVer,
                                   String launchTime,
                                   String adType,
                                   String errorCode,
                                   String errorMsg,
                                   String appId) {
        // Bit 1 gates only this overload and, through delegation, the six-argument one.
        if (!AdFlagUtil.isBitSet(AdConfigManager.getInstance().getReportFlags(), 1)) {
            return;
        }

        Map<String, String> replace = new HashMap<>();
        replace.put(StringDecoder.decryptString(new byte[]{}, 140), StringDecryptor.decryptString(new byte[]{}, 242));
        replace.put(StringDecoder.decryptString(new byte[]{}, 44), emptyToDefault(launchSdkVer));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 116), emptyToDefault(launchTime));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 46), emptyToDefault(adType));
        replace.put(StringDecoder.decryptString(new byte[]{}, 247), emptyToDefault(errorCode));
        replace.put(StringDecoder.decryptString(new byte[]{}, 142), emptyToDefault(errorMsg));
        // appId is the one value here not passed through emptyToDefault: null becomes the text
        // "null" and "" stays empty. For example, the six-argument overload sends "" through
        // unchanged.
        replace.put(StringDecryptor.decryptString(new byte[]{}, 62), String.valueOf(appId));
        String event = AdInfo.replaceTokens(StringDecryptor.decryptString(new byte[]{}, 18), replace);
        String eventType = StringDecryptor.decryptString(new byte[]{}, 133);
        AdInfo adInfo = new AdInfo(event, eventType);
        // launchAppKey is stored as the AdInfo app name, not as a map entry; this report sets no
        // request id.
        adInfo.setAppName(emptyToDefault(launchAppKey));

        ReportManager.getInstance().report(adInfo);
    }

    /**
     * The ten-argument form delegates with sdkType "", which emptyToDefault in the eleven-argument
     * form turns into the fallback value.
     */
    public static void reportEvent(String launchAppKey,
                                   String launchSdkVer,
                                   String launchTime,
                                   String requestUrl,
                                   String requestId,
                                   String errorCode,
                                   String requestParams,
                                   String errorMsg,
                                   String adType,
                                   String appId) {
        // Arguments are passed through in the same order, so the two signatures stay in step; a
        // change to either parameter list must also be made here.
        reportEvent(launchAppKey, launchSdkVer, launchTime, requestUrl, requestId, errorCode, requestParams, errorMsg, adType, appId, "");
    }

    /**
     * Eleven-argument business report gated by bit 2. Every value, including appId and sdkType,
     * goes through emptyToDefault, and requestId goes to the AdInfo rather than into the map.
     */
    public static void reportEvent(String launchAppKey,
                                   String launchSdkVer,
                                   String launchTime,
                                   String requestUrl,
                                   String requestId,
                                   String errorCode,
                                   String requestParams,
                                   String errorMsg,
                                   String adType,
                                   String appId,
                                   String sdkType) {
        // Bit 2 gates this overload and the ten-argument one that delegates to it.
        if (!AdFlagUtil.isBitSet(AdConfigManager.getInstance().getReportFlags(), 2)) {
            return;
        }

        Map<String, String> replace = new HashMap<>();
        replace.put(StringDecryptor.decryptString(new byte[]{}, 218), StringDecryptor.decryptString(new byte[]{}, 239));
        replace.put(StringDecoder.decryptString(new byte[]{}, 168), emptyToDefault(launchSdkVer));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 186), emptyToDefault(launchTime));
        replace.put(StringDecoder.decryptString(new byte[]{}, 151), emptyToDefault(requestUrl));
        replace.put(StringDecoder.decryptString(new byte[]{}, 181), emptyToDefault(errorCode));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 57), emptyToDefault(requestParams));
        replace.put(StringDecoder.decryptString(new byte[]{}, 140), emptyToDefault(errorMsg));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 215), emptyToDefault(adType));
        replace.put(StringDecoder.decryptString(new byte[]{}, 16), emptyToDefault(appId));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 189), emptyToDefault(sdkType));
        String event = AdInfo.replaceTokens(StringDecryptor.decryptString(new byte[]{}, 187), replace);
        String eventType = StringDecryptor.decryptString(new byte[]{}, 97);
        AdInfo adInfo = new AdInfo(event, eventType);
        // Putting the request id on the AdInfo instead of in the map keeps it beside the event
        // text rather than inside the rendered template.
        adInfo.setRequestId(emptyToDefault(requestId));
        adInfo.setAppName(emptyToDefault(launchAppKey));

        ReportManager.getInstance().report(adInfo);
    }

    /**
     * Takes twelve arguments, and launchSdkVer comes before launchAppKey here, the reverse of the
     * other overloads. A caller who copies the argument order from another overload will swap the
     * SDK version and the app key without any compile error, since both are Strings.
     */
    public static void reportEvent(String launchSdkVer,
                                   String launchAppKey,
                                   String launchTime,
                                   String requestUrl,
                                   String returnCode,
                                   String requestId,
                                   String errorMsg,
                                   String adCount,
                                   String requestParams,
                                   String adType,
                                   String appId,
                                   String sdkType) {
        // Bit 3 is shared with reportEventList, so one flag switches both reports.
        if (!AdFlagUtil.isBitSet(AdConfigManager.getInstance().getReportFlags(), 3)) {
            return;
        }

        Map<String, String> replace = new HashMap<>();
        replace.put(StringDecoder.decryptString(new byte[]{}, 201), StringDecryptor.decryptString(new byte[]{}, 250));
        replace.put(StringDecoder.decryptString(new byte[]{}, 86), emptyToDefault(launchSdkVer));
        replace.put(StringDecoder.decryptString(new byte[]{}, 68), emptyToDefault(launchTime));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 242), emptyToDefault(requestUrl));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 167), emptyToDefault(returnCode));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 122), emptyToDefault(errorMsg));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 107), emptyToDefault(adCount));
        replace.put(StringDecoder.decryptString(new byte[]{}, 135), emptyToDefault(requestParams));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 173), emptyToDefault(adType));
        replace.put(StringDecoder.decryptString(new byte[]{}, 26), emptyToDefault(appId));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 103), emptyToDefault(sdkType));

        String event = AdInfo.replaceTokens(StringDecryptor.decryptString(new byte[]{}, 85), replace);
        String eventType = StringDecoder.decryptString(new byte[]{}, 72);
        AdInfo adInfo = new AdInfo(event, eventType);
        adInfo.setRequestId(emptyToDefault(requestId));
        adInfo.setAppName(emptyToDefault(launchAppKey));

        ReportManager.getInstance().report(adInfo);
    }

    /**
     * Gated by bit 3 like the twelve-argument reportEvent. It turns the list of wrapped ads into a
     * JSON array, puts that array's text into the map, then reports in the same way as the other
     * methods. The app name comes from launchAppKey, and no request id is set on the AdInfo.
     */
    public static void reportEventList(List<ExitFloatAdWrapper> adRespList,
                                       String launchAppKey,
                                       String requestId,
                                       String launchSdkVer,
                                       String launchTime,
                                       String returnCode,
                                       String requestParams,
                                       String errorMsg,
                                       String adType) {
        // When the flag is clear, the list is never walked, so null wrappers or models in it cost
        // nothing.
        if (!AdFlagUtil.isBitSet(AdConfigManager.getInstance().getReportFlags(), 3)) {
            return;
        }

        // One JSON object per returned ad, holding only its non-empty fields
        JSONArray jsonArray = new JSONArray();
        // A null or empty list skips the loop and leaves the array empty, so its text is "[]" and
        // the report is still sent.
        if (adRespList != null && adRespList.size() > 0) {
            for (ExitFloatAdWrapper exitFloatAdWrappers : adRespList) {
                // Null wrappers and wrappers without a model are skipped one by one; the rest of
                // the list is still processed.
                if (exitFloatAdWrappers == null) {
                    continue;
                }
                AdModel adModel = exitFloatAdWrappers.getAdModel();
                if (adModel == null) {
                    continue;
                }
                JSONObject jsonObject = new JSONObject();
                // Landing URL, request id and click URL are added only when non-empty, so objects
                // in the array can differ in which keys they have.
                if (!TextUtils.isEmpty(adModel.getLandingUrl())) {
                    String landingUrl = adModel.getLandingUrl();
                    JsonUtils.put(jsonObject, StringDecoder.decryptString(new byte[]{}, 212), landingUrl);
                }
                if (!TextUtils.isEmpty(adModel.getRequestId())) {
                    String traceId = adModel.getRequestId();
                    JsonUtils.put(jsonObject, StringDecoder.decryptString(new byte[]{}, 117), traceId);
                }
                // The interaction type is always added, even when the other fields are missing.
                String interactionType = adModel.getInteractionType() + "";
                JsonUtils.put(jsonObject, StringDecryptor.decryptString(new byte[]{}, 153), interactionType);
                if (!TextUtils.isEmpty(adModel.getClickUrl())) {
                    String effectClick = adModel.getClickUrl();
                    JsonUtils.put(jsonObject, StringDecryptor.decryptString(new byte[]{}, 29), effectClick);
                }
                NamedCount endFlag = adModel.getEndCard();
                // The end-card value is "1" only when getEndCard is non-null and its count is
                // exactly 1. For example, a null end card gives 0, so "0"; a count of 2 also gives
                // "0".
                String hasEndCard = 1 == (endFlag == null ? 0 : endFlag.getCount()) ? "1" : "0";
                JsonUtils.put(jsonObject, StringDecoder.decryptString(new byte[]{}, 94), hasEndCard);
                // Objects with no keys are left out of the array. Because the interaction type and
                // end-card keys are put on every pass, whether this ever drops an object depends
                // on JsonUtils.put.
                if (jsonObject.length() > 0) {
                    jsonArray.put(jsonObject);
                }
            }
        }

        // In this report, requestId goes into the map, not onto the AdInfo as in the other
        // business reports.
        Map<String, String> replace = new HashMap<>();
        replace.put(StringDecryptor.decryptString(new byte[]{}, 224), StringDecryptor.decryptString(new byte[]{}, 254));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 72), emptyToDefault(requestId));
        replace.put(StringDecoder.decryptString(new byte[]{}, 118), emptyToDefault(launchSdkVer));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 57), emptyToDefault(launchTime));
        replace.put(StringDecoder.decryptString(new byte[]{}, 80), emptyToDefault(returnCode));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 188), emptyToDefault(requestParams));
        replace.put(StringDecoder.decryptString(new byte[]{}, 217), emptyToDefault(errorMsg));
        replace.put(StringDecoder.decryptString(new byte[]{}, 136), emptyToDefault(adType));
        // The array text is never empty (at least "[]"), so emptyToDefault always passes it
        // through unchanged.
        replace.put(StringDecryptor.decryptString(new byte[]{}, 99), emptyToDefault(jsonArray.toString()));
        String event = AdInfo.replaceTokens(StringDecoder.decryptString(new byte[]{}, 91), replace);
        String eventType = StringDecryptor.decryptString(new byte[]{}, 208);
        AdInfo adInfo = new AdInfo(event, eventType);
        // Only the app name is set on the AdInfo; without setRequestId, the request id reaches the
        // report only through the map entry above.
        adInfo.setAppName(emptyToDefault(launchAppKey));

        ReportManager.getInstance().report(adInfo);
    }

    /**
     * Same steps and bit 5 gate as reportAdShow, but the caller's requestId and adType take the
     * map slots that adPos and video fill there.
     */
    public static void reportAdEvent(AdModel adModel, String requestId, String adType) {
        if (!AdFlagUtil.isBitSet(AdConfigManager.getInstance().getReportFlags(), 5)) {
            return;
        }

        if (adModel == null) {
            return;
        }
        String hasBidInfoStr = AdInfoUtil.hasBidInfo(adModel) ? "1" : "0";
        String net = String.valueOf(NetworkUtil.getNetworkType2(SdkManager.getInstance().getContext()));
        String styleStr = adModel.getAdConfig() == null ? "" : adModel.getAdConfig().getStyle() + "";
        Map<String, String> replace = new HashMap<>();
        replace.put(StringDecryptor.decryptString(new byte[]{}, 72), StringDecoder.decryptString(new byte[]{}, 198));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 162), emptyToDefault(adModel.getLandingUrl()));
        replace.put(StringDecoder.decryptString(new byte[]{}, 21), emptyToDefault(net));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 61), emptyToDefault(adModel.getInteractionType() + ""));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 221), emptyToDefault(hasBidInfoStr));
        replace.put(StringDecoder.decryptString(new byte[]{}, 188), emptyToDefault(adModel.getClickUrl()));
        // The requestId argument goes into the map, while the AdInfo request id below still comes
        // from the model, so the two can differ within one report.
        replace.put(StringDecoder.decryptString(new byte[]{}, 111), emptyToDefault(requestId));
        replace.put(StringDecryptor.decryptString(new byte[]{}, 75), emptyToDefault(styleStr));
        replace.put(StringDecoder.decryptString(new byte[]{}, 237), emptyToDefault(adType));
        replace.put(StringDecoder.decryptString(new byte[]{}, 4), emptyToDefault(adModel.getMaterialType() + ""));
        String event = AdInfo.replaceTokens(StringDecryptor.decryptString(new byte[]{}, 14), replace);
        String eventType = StringDecryptor.decryptString(new byte[]{}, 175);
        AdInfo adInfo = new AdInfo(event, eventType);
        // Taken from adModel, not from the requestId parameter, in the same way as in the other ad
        // reports.
        adInfo.setRequestId(emptyToDefault(adModel.getRequestId()));
        adInfo.setAppName(emptyToDefault(adModel.getAppName()));
        ReportManager.getInstance().report(adInfo);
    }
}
