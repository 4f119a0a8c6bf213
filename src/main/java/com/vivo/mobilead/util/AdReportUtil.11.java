package com.vivo.mobilead.util;

import android.text.TextUtils;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdStrategy;
import com.vivo.mobilead.cache2.ReportManager;

/**
 * 广告监控上传工具类
 */
public class AdReportUtil {

    public static void reportAdEventDetailed(AdModel adModel, String tagInfoStr, int interactFlag, int pageNo,
                                             int reportType, int reportDuration, int isCache, String eventType, String adStatus, String errorMessage,
                                             int errCode, String eventName, boolean video, int success, String videoType) {
        if (adModel == null) {
            return;
        }
        Map<String, String> extras = new HashMap<>();

        extras.put(StringDecoder.decryptString(new byte[]{}, 36),
                StringDecoder.decryptString(new byte[]{}, 164));
        extras.put(StringDecryptor.decryptString(new byte[]{}, 92), adStatus);
        extras.put(StringDecoder.decryptString(new byte[]{}, 149), errCode + "");
        extras.put(StringDecryptor.decryptString(new byte[]{}, 19), adModel.getClickUrl());

        if (adModel.getExtraInfo() != null) {
            extras.put(StringDecoder.decryptString(new byte[]{}, 230), adModel.getExtraInfo().getValue());
        }
        extras.put(StringDecryptor.decryptString(new byte[]{}, 73), adModel.getLandingUrl());
        extras.put(StringDecryptor.decryptString(new byte[]{}, 241), String.valueOf(adModel.getSplashTime()));
        extras.put(StringDecoder.decryptString(new byte[]{}, 16), String.valueOf(interactFlag));
        extras.put(StringDecoder.decryptString(new byte[]{}, 128), String.valueOf(pageNo));
        extras.put(StringDecryptor.decryptString(new byte[]{}, 68), String.valueOf(reportType));
        extras.put(StringDecryptor.decryptString(new byte[]{}, 87), String.valueOf(reportDuration));

        AdMaterial interactInfo = adModel.getTagInfo();
        if (interactInfo != null) {
            if (interactInfo.isEnabled() && interactInfo.isVisible()) {
                if (!TextUtils.isEmpty(tagInfoStr)) {
                    extras.put(StringDecryptor.decryptString(new byte[]{}, 209), tagInfoStr);
                }

                if (success != -1) {
                    extras.put(StringDecoder.decryptString(new byte[]{}, 229), success + "");
                }

                extras.put(StringDecryptor.decryptString(new byte[]{}, 11), interactInfo.getBrand());
                extras.put(StringDecoder.decryptString(new byte[]{}, 143), interactInfo.getLogo());
                extras.put(StringDecoder.decryptString(new byte[]{}, 128), interactInfo.getType() + "");
            }

            if (adModel.getSourceType() == 9) {
                if (interactInfo.isVisible()) {
                    extras.put(StringDecoder.decryptString(new byte[]{}, 160), StringDecoder.decryptString(new byte[]{}, 227));
                } else {
                    extras.put(StringDecryptor.decryptString(new byte[]{}, 246), StringDecryptor.decryptString(new byte[]{}, 149));
                }
            }
        }

        extras.put(StringDecryptor.decryptString(new byte[]{}, 91), errorMessage);
        extras.put(StringDecryptor.decryptString(new byte[]{}, 144), adModel.getShowCount() + "");

        if (adModel.getReportInfo() != null) {
            String markId = adModel.getReportInfo().getId();
            if (!TextUtils.isEmpty(markId)) {
                String count = String.valueOf(ReportManager.getInstance().getCount(markId));
                extras.put(StringDecryptor.decryptString(new byte[]{}, 230), count);
            }
        }

        extras.put(StringDecryptor.decryptString(new byte[]{}, 97), video ? StringDecoder.decryptString(new byte[]{}, 225) : StringDecryptor.decryptString(new byte[]{}, 48));
        extras.put(StringDecryptor.decryptString(new byte[]{}, 127), String.valueOf(isCache));

        int adDatasSize = -1;

        extras.put(StringDecryptor.decryptString(new byte[]{}, 56),
                String.valueOf(adModel.getAdConfig() != null ? adModel.getAdConfig().getType() : adDatasSize));

        if (adModel.getSourceType() == 9) {
            extras.put(StringDecryptor.decryptString(new byte[]{}, 237), String.valueOf(adModel.getMaterialType()));
        }

        if (!TextUtils.isEmpty(eventName)) {
            extras.put(StringDecryptor.decryptString(new byte[]{}, 184), eventName);
        }

        if (!TextUtils.isEmpty(videoType)) {
            extras.put(StringDecoder.decryptString(new byte[]{}, 25),
                    Base64.encodeToString(videoType.getBytes(), Base64.NO_WRAP));
        }
        extras.put(StringDecoder.decryptString(new byte[]{}, 230), String.valueOf(System.currentTimeMillis() - parseTimeStamp(adModel.getSceneKey())));

        AdEventHelper.addCommonParams(adModel, extras);
        postEventWithExtras(adModel.getSceneKey(), adModel.getAppId(), eventType, null, extras);
    }

    public static void reportAdEventWithoutExtras(final AdModel adModel, int pageNo, int reportType, int isCache, int pos, int isReport, int type, int id, int percent, String adPageId, String videoUrl, String pageId, int splashTime, boolean isReported, String errorMessage, int interactFlag, boolean adContainerType) {
        reportAdEventWithExtras(adModel, pageNo, reportType, isCache, pos, isReport, type, id, percent, adPageId, videoUrl, pageId, splashTime, isReported, errorMessage, interactFlag, adContainerType, null);
    }

    public static void reportAdEventWithExtras(final AdModel adModel, int pageNo, int reportType, int isCache, int pos, int isReport, int type, int id, int percent, String adPageId, String videoUrl, String pageId, int splashTime, boolean isReported, String errorMessage, int interactFlag, boolean adContainerType, Map<String, String> extrasMap) {
        reportAdEventWithLimit(adModel, pageNo, reportType, isCache, pos, isReport, type, id, percent, adPageId, videoUrl, pageId, splashTime, isReported, errorMessage, interactFlag, adContainerType, extrasMap, Integer.MAX_VALUE);
    }

    public static void reportAdEventWithLimit(final AdModel adModel, int pageNo, int reportType, int isCache, int pos, int isReport, int type, int id, int percent, String adPageId, String videoUrl, String pageId, int splashTime, boolean isReported, String errorMessage, int interactFlag, boolean adContainerType, Map<String, String> extrasMap, int limitType) {
        if (adModel == null) {
            return;
        }
        Map<String, String> extras = new HashMap<>();
        if (extrasMap != null) {
            extras.putAll(extrasMap);
        }
        extras.put(StringDecryptor.decryptString(new byte[]{}, 121), StringDecryptor.decryptString(new byte[]{}, 223));
        extras.put(StringDecryptor.decryptString(new byte[]{}, 133), videoUrl);
        extras.put(StringDecoder.decryptString(new byte[]{}, 172), splashTime + "");
        extras.put(StringDecoder.decryptString(new byte[]{}, 138), adModel.getClickUrl());

        if (limitType >= 0 && limitType != Integer.MAX_VALUE) {
            extras.put(StringDecryptor.decryptString(new byte[]{}, 227), StringDecryptor.decryptString(new byte[]{}, 11));
        }

        if (interactFlag != -1) {
            extras.put(StringDecoder.decryptString(new byte[]{}, 73), interactFlag + "");
        }
        if (adModel.getExtraInfo() != null) {
            extras.put(StringDecoder.decryptString(new byte[]{}, 79), adModel.getExtraInfo().getValue());
        }
        extras.put(StringDecryptor.decryptString(new byte[]{}, 153), adModel.getLandingUrl());
        extras.put(StringDecoder.decryptString(new byte[]{}, 116), adModel.getSplashTime() + "");
        extras.put(StringDecryptor.decryptString(new byte[]{}, 91), pos + "");

        extras.put(StringDecryptor.decryptString(new byte[]{}, 228), String.valueOf(isReport));
        extras.put(StringDecryptor.decryptString(new byte[]{}, 173), String.valueOf(type));
        extras.put(StringDecryptor.decryptString(new byte[]{}, 18), String.valueOf(id));
        extras.put(StringDecoder.decryptString(new byte[]{}, 23), String.valueOf(reportType));
        extras.put(StringDecryptor.decryptString(new byte[]{}, 106), pageId);
        extras.put(StringDecoder.decryptString(new byte[]{}, 153), String.valueOf(isCache));


        if (adModel.getSourceType() == 9) {
            AdMaterial interactInfo = adModel.getTagInfo();
            if (interactInfo != null && interactInfo.isEnabled()) {
                if (interactInfo.isVisible()) {
                    extras.put(StringDecryptor.decryptString(new byte[]{}, 60), StringDecoder.decryptString(new byte[]{}, 124));
                } else {
                    extras.put(StringDecoder.decryptString(new byte[]{}, 162), StringDecoder.decryptString(new byte[]{}, 55));
                }
            }
        }

        extras.put(StringDecoder.decryptString(new byte[]{}, 1), adModel.getShowCount() + "");
        if (adModel.getReportInfo() != null) {
            String markId = adModel.getReportInfo().getId();
            if (!TextUtils.isEmpty(markId)) {
                String count = String.valueOf(ReportManager.getInstance().getCount(markId));
                extras.put(StringDecoder.decryptString(new byte[]{}, 154), count);
            }
        }

        extras.put(StringDecryptor.decryptString(new byte[]{}, 180), adContainerType ? StringDecoder.decryptString(new byte[]{-13}, 193) : StringDecoder.decryptString(new byte[]{66}, 115));
        extras.put(StringDecoder.decryptString(new byte[]{}, 19), percent + "");

        int adDatasSize = -1;
        extras.put(StringDecryptor.decryptString(new byte[]{}, 166),
                String.valueOf(adModel.getAdConfig() != null ? adModel.getAdConfig().getType() : adDatasSize));

        if (AdTypeChecker.isSupportedType(adModel)) {
            extras.put(StringDecryptor.decryptString(new byte[]{}, 113), isReported ? String.valueOf(1) : String.valueOf(0));
        }

        if ((reportType == 1) || (reportType == 4)) {
            extras.put(StringDecryptor.decryptString(new byte[]{}, 36), String.valueOf(pageNo));
        }

        if (adModel.getSourceType() == 9) {
            extras.put(StringDecoder.decryptString(new byte[]{}, 174), String.valueOf(adModel.getMaterialType()));
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            extras.put(StringDecoder.decryptString(new byte[]{}, 195), errorMessage);
        }

        if (adModel.hasInteractInfo()) {
            AdStrategy interactInfo = adModel.getInteractInfo();
            if (interactInfo != null && interactInfo.isReady()) {
                extras.put(StringDecoder.decryptString(new byte[]{}, 6),
                        Base64.encodeToString(interactInfo.getTitle().getBytes(), Base64.NO_WRAP));
            }
        }

        // template config type 1 or 2 is reported shifted by one, anything else as 1
        int templateType = 1;
        if (adModel.getTemplateInfo() != null && adModel.getTemplateInfo().getConfig() != null) {
            int configType = adModel.getTemplateInfo().getConfig().getType();
            if (configType == 1 || configType == 2) {
                templateType = 1 + configType;
            }
        }
        extras.put(StringDecryptor.decryptString(new byte[]{}, 53), templateType + "");

        extras.put(StringDecoder.decryptString(new byte[]{}, 19), (System.currentTimeMillis() - parseTimeStamp(adModel.getSceneKey())) + "");
        AdEventHelper.addCommonParams(adModel, extras);
        postEventWithExtras(adModel.getSceneKey(), adModel.getAppId(), adPageId, null, extras);
    }
}
