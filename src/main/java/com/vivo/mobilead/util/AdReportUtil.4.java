package com.vivo.mobilead.util;

import android.text.TextUtils;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdStrategy;
import com.vivo.ad.model.DisplaySize;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.parser.JsonParser;
import com.vivo.mobilead.cache.AdCacheDatabase;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.stats.AdStatistics;

public class AdReportUtil {

    private static final int STATUS_START_SUCC = 1;
    private static final int STATUS_SUCC = 2;

    public static void buildAndReportEvent(
            AdModel adModel, boolean isClick, int what, int arg1, int arg2, int trigger,
            DisplaySize displaySize, String virtualApp, int code, String clickResponse,
            int index, boolean splashStatus, boolean isDownLoadUrl,
            String fromSys, int adpNum, boolean isClda) {

        if (adModel == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(
                StringDecoder.decryptString(new byte[]{}, 212), StringDecryptor.decryptString(new byte[]{}, 133));
        params.put(StringDecoder.decryptString(new byte[]{}, 180), virtualApp);

        String clickUrl = adModel.getClickUrl();
        params.put(StringDecoder.decryptString(new byte[]{}, 210), clickUrl);
        params.put(StringDecryptor.decryptString(new byte[]{}, 159), index + "");
        if (adModel.getExtraInfo() != null) {
            String decs = adModel.getExtraInfo().getDescription();
            params.put(StringDecoder.decryptString(new byte[]{}, 179), decs);
        } else if (adModel.getSplashInfo() != null) {

            params.put(StringDecoder.decryptString(new byte[]{}, 8), adModel.getSplashInfo().getDescription());

        }
        String clickTrackingUrl = adModel.getLandingUrl();
        params.put(StringDecryptor.decryptString(new byte[]{}, 95), clickTrackingUrl);
        params.put(StringDecryptor.decryptString(new byte[]{}, 203), String.valueOf(what));
        params.put(StringDecoder.decryptString(new byte[]{}, 160), String.valueOf(arg1));
        params.put(StringDecoder.decryptString(new byte[]{}, 174), String.valueOf(arg2));
        params.put(StringDecoder.decryptString(new byte[]{}, 59), String.valueOf(trigger));
        int ratio = adModel.getAdConfig() == null ? -1 : adModel.getAdConfig().getRatio();
        params.put(StringDecoder.decryptString(new byte[]{}, 211), String.valueOf(ratio));
        params.put(StringDecryptor.decryptString(new byte[]{}, 59), isClda
                ? StringDecoder.decryptString(new byte[]{-69}, 137)
                : StringDecoder.decryptString(new byte[]{55}, 6));
        params.put(StringDecoder.decryptString(new byte[]{}, 207), String.valueOf(adModel.getSplashTime()));
        params.put(StringDecryptor.decryptString(new byte[]{}, 242), isClick ?
                String.valueOf(STATUS_SUCC) : String.valueOf(STATUS_START_SUCC));
        if (adModel.getSourceType() == 5) {
            params.put(StringDecoder.decryptString(new byte[]{}, 132),
                    isDownLoadUrl ? String.valueOf(STATUS_SUCC) : String.valueOf(STATUS_START_SUCC));

        }
        params.put(StringDecryptor.decryptString(new byte[]{}, 19), String.valueOf(adModel.getShowCount()));
        if (adModel.getReportInfo() != null) {
            String adId = adModel.getReportInfo().getAdId();
            if (!TextUtils.isEmpty(adId)) {
                params.put(StringDecoder.decryptString(new byte[]{}, 38), String.valueOf(
                        AdStatistics.getInstance().getValue(adId)));
            }
        }

        AdMaterial materialInfo = adModel.getTagInfo();
        if (materialInfo != null && materialInfo.isTagEnabled() && materialInfo.isTagValid()) {
            if (!TextUtils.isEmpty(fromSys)) {
                params.put(StringDecoder.decryptString(new byte[]{}, 142), fromSys);
            }
            if (adpNum != -1) {
                params.put(StringDecryptor.decryptString(new byte[]{}, 62), adpNum + "");
            }
            params.put(StringDecoder.decryptString(new byte[]{}, 32), materialInfo.getTagId());
            params.put(StringDecryptor.decryptString(new byte[]{}, 94), materialInfo.getTagName());
            params.put(StringDecryptor.decryptString(new byte[]{}, 122), materialInfo.getTagLevel() + "");
        } else {
            params.put(StringDecryptor.decryptString(new byte[]{}, 179), isClick ?
                    String.valueOf(STATUS_SUCC) : String.valueOf(STATUS_START_SUCC));
        }
        params.put(StringDecryptor.decryptString(new byte[]{}, 232), String.valueOf(code));
        params.put(StringDecryptor.decryptString(new byte[]{}, 147),
                JsonParser.AdConfig.value + "");
        if (index == 0 && adModel.getSourceType() == 2) {
            params.put(StringDecoder.decryptString(new byte[]{}, 96), String.valueOf(
                    getAdType(adModel)));
        }

        if (adModel.isReported()) {
            AdStrategy interactInfo = adModel.getInteractInfo();
            if (interactInfo != null && interactInfo.isReady()) {
                params.put(StringDecoder.decryptString(new byte[]{}, 129), Base64.encodeToString(
                        interactInfo.getTitle().getBytes(), Base64.NO_WRAP));
            }
        }

        if (AdTypeChecker.isSupported(adModel)) {
            params.put(StringDecryptor.decryptString(new byte[]{}, 69), splashStatus ? String.valueOf(1) : String.valueOf(0));
        }

        if (adModel.getSourceType() == 2) {
            params.put(StringDecoder.decryptString(new byte[]{}, 41),
                    adModel.isReported() ? String.valueOf(STATUS_SUCC) : String.valueOf(STATUS_START_SUCC));

            if (adModel.isReported()) {
                AdStrategy interactInfo = adModel.getInteractInfo();
                if (interactInfo != null && interactInfo.isReady()) {
                    params.put(StringDecoder.decryptString(new byte[]{}, 239), Base64.encodeToString(
                            interactInfo.getTitle().getBytes(), Base64.NO_WRAP));
                }
            }
        }

        int templateId = 1;
        if (adModel.getTemplateInfo() != null && adModel.getTemplateInfo().getStyle() != null) {
            int styleType = adModel.getTemplateInfo().getStyle().getType();
            if (styleType == 1 || styleType == 2) {
                templateId = 1 + styleType;
            }
        }
        params.put(StringDecryptor.decryptString(new byte[]{}, 219), String.valueOf(templateId));

        //时间戳字段
        params.put(StringDecoder.decryptString(new byte[]{}, 194),
                String.valueOf(System.currentTimeMillis() - parseTimeStamp(adModel.getSceneKey())));
        AdEventHelper.appendParams(adModel, params);
        postEventWithExtras(adModel.getSceneKey(), adModel.getAppId(), clickResponse, null, params);
    }

    private static void cacheAndDispatch(AdInfo info) {
        if (info != null) {
            AdCacheDatabase adCacheDatabase = AdCacheDatabase.getInstance();
            adCacheDatabase.insertRecord(info);
            ReportManager.getInstance().report(info);
        }
    }

    public static void reportMessage(String url) {
        Map<String, String> macroValues = new HashMap<>();
        macroValues.put(StringDecoder.decryptString(new byte[]{}, 3),
                StringDecoder.decryptString(new byte[]{}, 68));
        macroValues.put(StringDecryptor.decryptString(new byte[]{}, 118),
                StringDecryptor.decryptString(new byte[]{}, 239));

        String targetPrefix = StringDecryptor.decryptString(new byte[]{}, 217);
        String filteredUrl = AdInfo.replaceTokens(targetPrefix, macroValues);
        AdInfo adInfo = new AdInfo(filteredUrl, StringDecryptor.decryptString(new byte[]{}, 36));
        adInfo.setMessage(url);
        cacheAndDispatch(adInfo);
    }

    private static void postEventWithExtras(String adId, String event, String errorCode,
            JSONObject reportInfoObj, Map<String, String> macroValues) {
        String targetPrefix = StringDecryptor.decryptString(new byte[]{}, 39);
        String filteredUrl = AdInfo.replaceTokens(targetPrefix, macroValues);
        AdInfo adInfo = new AdInfo(filteredUrl, StringDecoder.decryptString(new byte[]{}, 213));
        adInfo.setRequestId(adId);
        adInfo.setMessage(errorCode);
        adInfo.setAppName(event);
        if (reportInfoObj != null) {
            adInfo.setIconUrl(reportInfoObj.toString());
        }
        AdCacheDatabase adCacheDatabase = AdCacheDatabase.getInstance();
        adCacheDatabase.insertRecord(adInfo);
        ReportManager.getInstance().report(adInfo);
    }

    public static void reportAdAction(AdModel adModel, String action, String type) {
        if (adModel == null) {
            return;
        }
        Map<String, String> macroValues = new HashMap<>();
        macroValues.put(StringDecryptor.decryptString(new byte[]{}, 51),
                StringDecryptor.decryptString(new byte[]{}, 36));
        String clickUrl = adModel.getClickUrl();
        macroValues.put(StringDecryptor.decryptString(new byte[]{}, 29), clickUrl);
        macroValues.put(action, type);
        String targetPrefix = StringDecoder.decryptString(new byte[]{}, 63);
        String filteredUrl = AdInfo.replaceTokens(targetPrefix, macroValues);
        AdInfo adInfo = new AdInfo(filteredUrl, StringDecryptor.decryptString(new byte[]{}, 221));
        adInfo.setAppName(adModel.getAppId());
        adInfo.setRequestId(adModel.getSceneKey());
        cacheAndDispatch(adInfo);
    }

    public static void reportAdDetail(AdModel adModel, String errorCode) {
        if (adModel == null) {
            return;
        }
        Map<String, String> macroValues = new HashMap<>();
        macroValues.put(StringDecryptor.decryptString(new byte[]{}, 37),
                StringDecoder.decryptString(new byte[]{}, 210));
        macroValues.put(StringDecryptor.decryptString(new byte[]{}, 132), adModel.getSceneName());
        macroValues.put(StringDecoder.decryptString(new byte[]{}, 94), adModel.getLandingUrl());
        macroValues.put(StringDecoder.decryptString(new byte[]{}, 224), adModel.getClickUrl());
        macroValues.put(StringDecryptor.decryptString(new byte[]{}, 249), String.valueOf(adModel.getSplashTime()));
        if (adModel.getExtraInfo() != null) {
            String decs = adModel.getExtraInfo().getDescription();
            macroValues.put(StringDecoder.decryptString(new byte[]{}, 142), decs);
        } else if (adModel.getSplashInfo() != null) {
            String decs = adModel.getSplashInfo().getDescription();
            macroValues.put(StringDecryptor.decryptString(new byte[]{}, 198), decs);
        }

        macroValues.put(StringDecryptor.decryptString(new byte[]{}, 197), String.valueOf(
                adModel.getAdConfig().getRatio()));
        String targetPrefix = StringDecoder.decryptString(new byte[]{}, 179);
        String filteredUrl = AdInfo.replaceTokens(targetPrefix, macroValues);
        AdInfo adInfo = new AdInfo(filteredUrl, StringDecoder.decryptString(new byte[]{}, 164));
        adInfo.setRequestId(adModel.getSceneKey());
        adInfo.setMessage(errorCode);
        adInfo.setAppName(adModel.getAppId());
        AdCacheDatabase adCacheDatabase = AdCacheDatabase.getInstance();
        adCacheDatabase.insertRecord(adInfo);
        ReportManager.getInstance().report(adInfo);
    }

    public static void reportCount(String adId, int count) {
        reportAppStatus(adId, count, 1);
    }
}
