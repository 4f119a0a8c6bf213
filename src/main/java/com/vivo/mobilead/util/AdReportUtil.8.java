package com.vivo.mobilead.util;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdSetting;
import com.vivo.ad.model.ArticleInfo;
import com.vivo.ad.model.Card;
import com.vivo.ad.model.InteractInfo;
import com.vivo.ad.model.VideoInfo;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.report.AdParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class AdReportUtil {

    /**
     * 上报一次请求返回的广告列表
     */
    public static void reportAdBatch(List<AdModel> items,
                                     int styleType,
                                     int requestCount,
                                     int successCount,
                                     String requestStartTime,
                                     String appName,
                                     String reqTypeKey,
                                     String adStyleName,
                                     int requestTotalCount,
                                     int adSize,
                                     boolean shouldRetry) {
        JSONArray adArr = new JSONArray();
        Map<String, String> params = new HashMap<>();
        String[] split = null;
        int adStyle = 0;
        for (AdModel adItem : items) {
            String docId = "";
            if (adItem == null) {
                continue;
            }

            adStyle = adItem.getSceneType();
            JSONObject itemJson = new JSONObject();
            if (!TextUtils.isEmpty(adItem.getClickUrl())) {
                JsonUtils.put(itemJson, StringDecoder.decrypt(new byte[]{}, 233), adItem.getClickUrl());
            }
            if (!TextUtils.isEmpty("" + adItem.getSplashTime())) {
                JsonUtils.put(itemJson, StringDecryptor.decrypt(new byte[]{}, 97), "" + adItem.getSplashTime());
            }

            ArticleInfo artInfo = adItem.getSplashInfo();
            VideoInfo appInfo = adItem.getExtraInfo();
            if (artInfo != null) {
                docId = artInfo.getTitle();
            }
            if (appInfo != null) {
                docId = appInfo.getTitle();
            }
            if (!TextUtils.isEmpty(docId)) {
                JsonUtils.put(itemJson, StringDecoder.decrypt(new byte[]{}, 28), docId);
            }
            if (!TextUtils.isEmpty(adItem.getLandingUrl())) {
                JsonUtils.put(itemJson, StringDecoder.decrypt(new byte[]{}, 19), adItem.getLandingUrl());
            }
            JsonUtils.put(itemJson, StringDecoder.decrypt(new byte[]{}, 70), String.valueOf(AdStyleUtils.getAdStyle(adItem)));
            InteractInfo interactInfo = adItem.getInteractInfo();
            if (interactInfo != null && interactInfo.hasText()) {
                JsonUtils.put(itemJson, StringDecoder.decrypt(new byte[]{}, 152),
                        Base64.encodeToString(interactInfo.getText().getBytes(), Base64.NO_WRAP));
            }
            if (itemJson.length() > 0) {
                adArr.put(itemJson);
            }
            split = stringListSplit(adItem);
        }

        params.put(StringDecryptor.decrypt(new byte[]{}, 8), StringDecoder.decrypt(new byte[]{}, 95));
        params.put(StringDecoder.decrypt(new byte[]{}, 141), "" + requestCount);
        params.put(StringDecryptor.decrypt(new byte[]{}, 120), adStyleName);
        params.put(StringDecryptor.decrypt(new byte[]{}, 21), String.valueOf(1));
        params.put(StringDecoder.decrypt(new byte[]{}, 218), String.valueOf(styleType));
        params.put(StringDecoder.decrypt(new byte[]{}, 225), String.valueOf(adStyle));
        if (shouldRetry) {
            params.put(StringDecryptor.decrypt(new byte[]{}, 148), String.valueOf(successCount));
        } else {
            params.put(StringDecoder.decrypt(new byte[]{}, 120), String.valueOf(successCount));
        }
        params.put(StringDecoder.decrypt(new byte[]{}, 166), String.valueOf(requestTotalCount));
        params.put(StringDecoder.decrypt(new byte[]{}, 100), String.valueOf(adSize));
        params.put(StringDecoder.decrypt(new byte[]{}, 104), adArr.toString());
        params.put(StringDecoder.decrypt(new byte[]{}, 196),
                String.valueOf(System.currentTimeMillis() - parseTimeStamp(requestStartTime)));
        params.put(StringDecryptor.decrypt(new byte[]{}, 25), String.valueOf(getAdStyleByName(adStyleName)));
        if (split != null) {
            params.put(StringDecoder.decrypt(new byte[]{}, 41), split[0]);
            params.put(StringDecryptor.decrypt(new byte[]{}, 223), split[1]);
        }

        AdParams adParams = new AdParams();
        adParams.setEventName(StringDecoder.decrypt(new byte[]{}, 109));
        adParams.setCode(String.valueOf(-99));
        adParams.setLocType(String.valueOf(1));
        adParams.setDetailError("");
        postEventWithExtras(requestStartTime, appName, reqTypeKey, adParams.build(), params);
    }

    /**
     * 根据广告设置的模式返回 1、2 或 3
     */
    public static int getReportMode(AdModel adModel) {
        int mode = 1;
        if (adModel == null) {
            return 1;
        }
        AdSetting setting = adModel.getAdSetting();
        if (setting != null) {
            int value = setting.getMode();
            if (value != 0) {
                if (value == 1) {
                    mode = 2;
                } else if (value == 2) {
                    mode = 3;
                }
            }
        }
        return mode;
    }

    /**
     * 请求失败上报
     */
    public static void reportAdError(final AdError err, String appName,
                                     String reqTypeKey,
                                     String adStyle,
                                     int styleType,
                                     int adRequestCount,
                                     int adSuccessCount,
                                     int requestCount,
                                     int requestTotalCount,
                                     int adSize,
                                     boolean shouldRetry) {
        final Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(new byte[]{}, 24), StringDecoder.decrypt(new byte[]{}, 198));
        params.put(StringDecryptor.decrypt(new byte[]{}, 26), adStyle);
        params.put(StringDecryptor.decrypt(new byte[]{}, 46), "" + adSuccessCount);
        params.put(StringDecryptor.decrypt(new byte[]{}, 177), String.valueOf(2));
        params.put(StringDecryptor.decrypt(new byte[]{}, 216), err.getADID());
        params.put(StringDecryptor.decrypt(new byte[]{}, 100), err.getToken());
        params.put(StringDecryptor.decrypt(new byte[]{}, 228), err.getMaterialsIDs());
        params.put(StringDecoder.decrypt(new byte[]{}, 153), String.valueOf(adRequestCount));
        params.put(StringDecoder.decrypt(new byte[]{}, 101), "" + err.getErrorCode());
        params.put(StringDecoder.decrypt(new byte[]{}, 174), String.valueOf(requestCount));
        if (shouldRetry) {
            params.put(StringDecoder.decrypt(new byte[]{}, 242), String.valueOf(requestTotalCount));
        } else {
            params.put(StringDecryptor.decrypt(new byte[]{}, 254), String.valueOf(requestTotalCount));
        }
        params.put(StringDecoder.decrypt(new byte[]{}, 94), String.valueOf(adSize));
        if (StringDecryptor.decrypt(new byte[]{}, 124).equals(adStyle)
                || StringDecryptor.decrypt(new byte[]{}, 206).equals(adStyle)) {
            params.put(StringDecoder.decrypt(new byte[]{}, 199), String.valueOf(styleType));
        }
        params.put(StringDecryptor.decrypt(new byte[]{}, 249),
                String.valueOf(System.currentTimeMillis() - parseTimeStamp(err.getRequestId())));
        params.put(StringDecryptor.decrypt(new byte[]{}, 149), String.valueOf(getAdStyleByName(adStyle)));

        final AdParams adParams = new AdParams();
        adParams.setEventName(StringDecoder.decrypt(new byte[]{}, 40));
        adParams.setCode(String.valueOf(-99));
        adParams.setLocType(StringDecryptor.decrypt(new byte[]{}, 226));
        adParams.setDetailError(err.getErrorMsg());
        postEventWithExtras(err.getRequestId(), appName, reqTypeKey, adParams.build(), params);
    }

    /**
     * 广告素材上报事件
     */
    public static void reportAdEventAsync(final AdModel adModel, final int materialType, final int materialIndex,
                                          final String clickType, final String clickUrl, final int materialSize,
                                          final int resourceIndex, final String resourceUrl) {
        ThreadManager.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                if (adModel == null) {
                    return;
                }

                Map<String, String> anchorParams = new HashMap<String, String>();
                anchorParams.put(StringDecoder.decrypt(new byte[]{}, 140), StringDecryptor.decrypt(new byte[]{}, 209));
                anchorParams.put(StringDecoder.decrypt(new byte[]{}, 200), resourceUrl);
                anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 252), adModel.getClickUrl());
                anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 53), adModel.getLandingUrl());
                anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 190),
                        String.valueOf(adModel.getAdConfig() == null ? -1 : adModel.getAdConfig().getType()));
                if (adModel.getExtraInfo() != null) {
                    anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 56), adModel.getExtraInfo().getTitle());
                    anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 4), String.valueOf(materialSize));
                    anchorParams.put(StringDecoder.decrypt(new byte[]{}, 84), String.valueOf(resourceIndex));
                } else if (adModel.getSplashInfo() != null) {
                    anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 123), adModel.getSplashInfo().getTitle());
                }

                if (!SystemUtils.isVivoPhone()) {
                    if (adModel.getReportInfo() != null && !TextUtils.isEmpty(adModel.getReportInfo().getPackageName())) {
                        anchorParams.put(StringDecoder.decrypt(new byte[]{}, 101),
                                String.valueOf(CodecUtil.isAppInstalled(SdkManager.getInstance().getContext(),
                                        adModel.getReportInfo().getPackageName())));
                    }
                }
                anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 58), String.valueOf(materialType));
                anchorParams.put(StringDecoder.decrypt(new byte[]{}, 12), String.valueOf(adModel.getSplashTime()));
                Card card = adModel.getEndCard();
                if (1 == materialType) {
                    anchorParams.put(StringDecoder.decrypt(new byte[]{}, 57), card != null ? card.getCardType() : "");
                    anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 130), clickType);
                    anchorParams.put(StringDecoder.decrypt(new byte[]{}, 184), String.valueOf(materialIndex));
                }
                reportWithParams(adModel.getToken(),
                        adModel.getAppId(),
                        clickUrl,
                        null, anchorParams);
            }
        });
    }

    /**
     * 广告素材上报事件
     */
    public static void reportAdEventExtended(final AdModel adModel, final int materialType,
                                             final String locType,
                                             final int materialSize,
                                             final int resourceIndex, final String splashType) {
        if (adModel == null) {
            return;
        }

        Map<String, String> anchorParams = new HashMap<String, String>();
        anchorParams.put(StringDecoder.decrypt(new byte[]{}, 150), StringDecoder.decrypt(new byte[]{}, 179));
        anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 38), splashType);
        anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 4), adModel.getClickUrl());
        anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 186), adModel.getLandingUrl());
        anchorParams.put(StringDecoder.decrypt(new byte[]{}, 69),
                String.valueOf(adModel.getAdConfig() == null ? -1 : adModel.getAdConfig().getType()));
        if (adModel.getExtraInfo() != null) {
            anchorParams.put(StringDecoder.decrypt(new byte[]{}, 81), adModel.getExtraInfo().getTitle());
            anchorParams.put(StringDecoder.decrypt(new byte[]{}, 57), String.valueOf(materialSize));
            anchorParams.put(StringDecoder.decrypt(new byte[]{}, 48), String.valueOf(resourceIndex));
        } else if (adModel.getSplashInfo() != null) {
            anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 234), adModel.getSplashInfo().getTitle());
        }

        anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 194), String.valueOf(materialType));
        anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 48), String.valueOf(adModel.getSplashTime()));
        postEventWithExtras(adModel.getToken(),
                adModel.getAppId(),
                locType,
                null, anchorParams);
    }
}
