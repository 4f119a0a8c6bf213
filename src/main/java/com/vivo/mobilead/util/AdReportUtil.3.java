package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.EventRecord;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.manager.SdkManager;

import java.util.HashMap;
import java.util.Map;

import app.core.ad.manager.AdModelManager;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AdReportUtil {

    /**
     * 上报应用信息
     */
    public static void reportAppInfo(String status, int requestCode, int adId) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put(StringDecoder.decryptString(new byte[]{}, 172), StringDecryptor.decryptString(new byte[]{}, 20));
            map.put(StringDecryptor.decryptString(new byte[]{}, 116), status);
            map.put(StringDecryptor.decryptString(new byte[]{}, 105), AdModelManager.getManager().getAdModel(adId).getAppId());
            map.put(StringDecoder.decryptString(new byte[]{}, 255), String.valueOf(requestCode));
            map.put(StringDecoder.decryptString(new byte[]{}, 221), AdModelManager.getManager().getAdModel(adId).getPackageName());
            map.put(StringDecryptor.decryptString(new byte[]{}, 157), AdModelManager.getManager().getAdModel(adId).getVersionName());
            map.put(StringDecoder.decryptString(new byte[]{}, 88), AdModelManager.getManager().getAdModel(adId).getVersionCode());
            map.put(StringDecoder.decryptString(new byte[]{}, 225), String.valueOf(adId));

            cacheAndDispatch(new AdInfo(AdInfo.replaceTokens(StringDecoder.decryptString(new byte[]{}, 7), map), StringDecoder.decryptString(new byte[]{}, 3)));
        } catch (Exception e) {
            // ignore
        }
    }


    /**
     * 状态上报
     */
    public static void reportStatus(String status, String errorMsg) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decryptString(new byte[]{}, 143), StringDecoder.decryptString(new byte[]{}, 6));
        map.put(StringDecoder.decryptString(new byte[]{}, 31), status);
        map.put(StringDecryptor.decryptString(new byte[]{}, 223), errorMsg);
        postEventWithExtras(null, null, null, null, map);
    }

    /**
     * 广告曝光上报
     */
    public static void reportAdShow(String posId, String positionId, String requestId, String adType) {
        reportAdShowDetail(posId, positionId, requestId, adType, 1, false);
    }

    /**
     * 广告曝光上报
     */
    public static void reportAdShowDetail(String posId, String positionId, String requestId, String adType, int noTrack, boolean needCacheAdShowInfo) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecryptor.decryptString(new byte[]{}, 246), StringDecoder.decryptString(new byte[]{}, 112));
        map.put(StringDecryptor.decryptString(new byte[]{}, 119), posId);
        if (StringDecoder.decryptString(new byte[]{}, 157).equals(posId)) {
            String orientation = String.valueOf(AdUtils.getScreenOrientation());
            map.put(StringDecoder.decryptString(new byte[]{}, 237), orientation);
        }

        if (needCacheAdShowInfo) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 97), positionId);
        } else {
            map.put(StringDecoder.decryptString(new byte[]{}, 154), positionId);
        }

        String timeConsume = String.valueOf(System.currentTimeMillis() - AdReportUtil.parseTimeStamp(requestId));
        map.put(StringDecoder.decryptString(new byte[]{}, 229), timeConsume);
        String versionNumber = "" + SdkManager.getInstance().getSdkVersion();
        map.put(StringDecoder.decryptString(new byte[]{}, 144), versionNumber);

        String nt = String.valueOf(noTrack);
        map.put(StringDecryptor.decryptString(new byte[]{}, 192), nt);
        postEventWithExtras(requestId, adType, null, null, map);
    }

    /**
     * 广告点击上报
     */
    public static void reportAdClick(AdModel adModel, int clickType, String positionId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decryptString(new byte[]{}, 14), StringDecryptor.decryptString(new byte[]{}, 133));
        map.put(StringDecoder.decryptString(new byte[]{}, 139), adModel.getSceneName());
        map.put(StringDecoder.decryptString(new byte[]{}, 104), adModel.getLandingUrl());
        map.put(StringDecoder.decryptString(new byte[]{}, 166), adModel.getClickUrl());
        map.put(StringDecoder.decryptString(new byte[]{}, 234), String.valueOf(adModel.getSplashTime()));
        if (adModel.getExtraInfo() != null) {
            map.put(StringDecoder.decryptString(new byte[]{}, 189), adModel.getExtraInfo().getTokenValue());
        } else if (adModel.getSplashInfo() != null) {
            map.put(StringDecoder.decryptString(new byte[]{}, 40), adModel.getSplashInfo().getSourceName());
        }
        EventRecord eventRecord = adModel.getReportInfo();
        if (eventRecord != null) {
            map.put(StringDecoder.decryptString(new byte[]{}, 90), String.valueOf(eventRecord.getTimestamp()));
            map.put(StringDecoder.decryptString(new byte[]{}, 186), eventRecord.getCategory());
        }
        map.put(StringDecoder.decryptString(new byte[]{}, 241), String.valueOf(clickType));
        map.put(StringDecryptor.decryptString(new byte[]{}, 86), positionId);
        AdInfo cacheAdInfo = new AdInfo(AdInfo.replaceTokens(StringDecryptor.decryptString(new byte[]{}, 143), map), StringDecoder.decryptString(new byte[]{}, 1));
        cacheAdInfo.setAppName(adModel.getAppId());
        cacheAdInfo.setRequestId(adModel.getSceneKey());
        cacheAndDispatch(cacheAdInfo);
    }

    /**
     * 广告事件上报，model 为空时不上报
     */
    public static void reportAdEvent(AdModel adModel, String eventType, String eventValue, String msg) {
        if (adModel == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecryptor.decryptString(new byte[]{}, 139), StringDecryptor.decryptString(new byte[]{}, 125));
        map.put(StringDecoder.decryptString(new byte[]{}, 49), eventType);
        map.put(StringDecryptor.decryptString(new byte[]{}, 238), eventValue);
        if (adModel.getExtraInfo() != null) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 87), adModel.getExtraInfo().getTokenValue());
        }
        map.put(StringDecryptor.decryptString(new byte[]{}, 84), adModel.getLandingUrl());
        map.put(StringDecoder.decryptString(new byte[]{}, 255), adModel.getClickUrl());
        map.put(StringDecryptor.decryptString(new byte[]{}, 42), "" + adModel.getSplashTime());
        map.put(StringDecryptor.decryptString(new byte[]{}, 98),
                String.valueOf(adModel.getAdConfig() == null ? -1 : adModel.getAdConfig().getConfigType()));
        AdInfo adInfo = new AdInfo(AdInfo.replaceTokens(StringDecoder.decryptString(new byte[]{}, 203), map), StringDecryptor.decryptString(new byte[]{}, 28));
        adInfo.setAppName(adModel.getAppId());
        adInfo.setRequestId(adModel.getSceneKey());
        adInfo.setMessage(msg);
        cacheAndDispatch(adInfo);
    }

    /**
     * 广告视频上报
     */
    public static void reportAdVideo(String event, String url, String positionId, int percent,
                                     String sdkVersion, String referUrl, String adType, String requestId, String traceId, boolean needCacheAdInfo) {
        reportAdVideoDetail(event, url, positionId, percent, sdkVersion, referUrl, adType, requestId, traceId, -999, 1, needCacheAdInfo);
    }

    /**
     * 广告视频上报，finalPercent 为 -999 时不上报该项
     */
    public static void reportAdVideoDetail(String event, String url, String positionId, int percent,
                                           String sdkVersion, String referUrl, String adType, String requestId, String traceId, int finalPercent, int noTrack, boolean reportByMain) {

        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decryptString(new byte[]{}, 128), StringDecoder.decryptString(new byte[]{}, 208));
        map.put(StringDecoder.decryptString(new byte[]{}, 25), event);
        String percentStr = String.valueOf(percent);

        if (reportByMain) {
            map.put(StringDecoder.decryptString(new byte[]{}, 207), percentStr);
        } else {
            map.put(StringDecryptor.decryptString(new byte[]{}, 253), percentStr);
            map.put(StringDecryptor.decryptString(new byte[]{}, 119), positionId);
        }

        map.put(StringDecoder.decryptString(new byte[]{}, 109), url);
        map.put(StringDecryptor.decryptString(new byte[]{}, 8), referUrl);
        map.put(StringDecoder.decryptString(new byte[]{}, 116), sdkVersion);
        map.put(StringDecryptor.decryptString(new byte[]{}, 240), traceId);

        if (-999 != finalPercent) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 3), String.valueOf(finalPercent));
        }
        String timeConsume = String.valueOf(System.currentTimeMillis() - AdReportUtil.parseTimeStamp(requestId));
        map.put(StringDecryptor.decryptString(new byte[]{}, 67), timeConsume);
        map.put(StringDecryptor.decryptString(new byte[]{}, 208), String.valueOf(toCodeValue(event)));
        map.put(StringDecryptor.decryptString(new byte[]{}, 105), String.valueOf(noTrack));
        postEventWithExtras(requestId, adType, null, null, map);
    }

    /**
     * 取请求 id 分隔后的第一段作为时间戳，解析失败返回 -1
     */
    public static long parseTimeStamp(String requestId) {
        if (!TextUtils.isEmpty(requestId)) {
            String[] parts = requestId.split(StringDecoder.decryptString(new byte[]{}, 191));
            if (parts != null && parts.length > 0 && !TextUtils.isEmpty(parts[0])) {
                try {
                    return Long.parseLong(parts[0]);
                } catch (NumberFormatException e) {
                    return -1L;
                }
            }
        }
        return -1L;
    }

    /**
     * 广告播放上报
     */
    public static void reportAdPlay(AdModel model, int order, int videoPercent, int statusCode,String msg, String positionId) {
        if(model == null){
        	return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecryptor.decryptString(new byte[]{}, 222), StringDecryptor.decryptString(new byte[]{}, 93));

        map.put(StringDecryptor.decryptString(new byte[]{}, 234), positionId);
        map.put(StringDecryptor.decryptString(new byte[]{}, 154), model.getClickUrl());
        map.put(StringDecryptor.decryptString(new byte[]{}, 120), model.getLandingUrl());
        map.put(StringDecryptor.decryptString(new byte[]{}, 89), model.getExtraInfo().getTokenValue());
        map.put(StringDecoder.decryptString(new byte[]{}, 119), String.valueOf(model.getSplashTime()));
        map.put(StringDecoder.decryptString(new byte[]{}, 96), String.valueOf(order));
        // 当前视频进度
        if(videoPercent > 0){
            map.put(StringDecoder.decryptString(new byte[]{}, 168), String.valueOf(videoPercent));
        }

        map.put(StringDecryptor.decryptString(new byte[]{}, 38),
        		String.valueOf(model.getAdConfig()==null? -1 : model.getAdConfig().getConfigType()));

        map.put(StringDecryptor.decryptString(new byte[]{}, 34),String.valueOf(statusCode));
        
        AdInfo adInfo = new AdInfo(AdInfo.replaceTokens(StringDecryptor.decryptString(new byte[]{}, 169), map), StringDecoder.decryptString(new byte[]{}, 168));
        adInfo.setAppName(model.getAppId());
        adInfo.setRequestId(model.getSceneKey());
        adInfo.setMessage(msg);
        cacheAndDispatch(adInfo);
    }
}
