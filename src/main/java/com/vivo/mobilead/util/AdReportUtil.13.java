package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.ArticleInfo;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.cache4.CacheManager;
import com.vivo.mobilead.cachedata.AdCacheEntry;
import com.vivo.mobilead.manager.AdConfigManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AdReportUtil {

    /**
     * 广告事件上报，根据传入参数填充不同字段
     */
    public static void reportAdEvent(AdModel model, String eventKey, String errorCode, int clickArea, int downX, int downY, String deepLinkResult) {
        if (model == null) {
            return;
        }
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put(StringDecoder.decode(new byte[]{}, 115), StringDecryptor.decode(new byte[]{}, 24));
        extraParams.put(StringDecoder.decode(new byte[]{}, 68), errorCode);
        String clickUrl = model.getClickUrl();
        extraParams.put(StringDecoder.decode(new byte[]{}, 1), clickUrl);
        String landingUrl = model.getLandingUrl();
        extraParams.put(StringDecryptor.decode(new byte[]{}, 206), landingUrl);
        String adconfigId = String.valueOf(model.getAdConfig() == null ? -1 : model.getAdConfig().getId());
        extraParams.put(StringDecryptor.decode(new byte[]{}, 23), adconfigId);
        String downComeFrom = String.valueOf(model.getSceneType());
        extraParams.put(StringDecoder.decode(new byte[]{}, 186), downComeFrom);

        if (model.getExtraInfo() != null) {
            if (TextUtils.isEmpty(deepLinkResult)) {
                if (clickArea == 1) {
                    String villageWidth = String.valueOf(downX);
                    extraParams.put(StringDecoder.decode(new byte[]{}, 110), villageWidth);
                    extraParams.put(StringDecryptor.decode(new byte[]{}, 27), StringDecryptor.decode(new byte[]{}, 109));
                } else {
                    extraParams.put(StringDecoder.decode(new byte[]{}, 58), StringDecryptor.decode(new byte[]{}, 247));
                }
            } else {

                if (StringDecoder.decode(new byte[]{}, 240).equals(deepLinkResult)) {
                    String villageDownWidth = String.valueOf(downX);
                    extraParams.put(StringDecoder.decode(new byte[]{}, 145), villageDownWidth);
                    extraParams.put(StringDecryptor.decode(new byte[]{}, 47), StringDecoder.decode(new byte[]{}, 234));

                } else {
                    extraParams.put(StringDecoder.decode(new byte[]{}, 161), StringDecryptor.decode(new byte[]{}, 171));
                }
            }

            String villageType = String.valueOf(clickArea);
            extraParams.put(StringDecryptor.decode(new byte[]{}, 5), villageType);
            String packageName = model.getExtraInfo().getPackageName();
            extraParams.put(StringDecryptor.decode(new byte[]{}, 232), packageName);
        } else if (model.getSplashInfo() != null) {
            String sign = model.getSplashInfo().getSign();
            extraParams.put(StringDecryptor.decode(new byte[]{}, 151), sign);
        }
        String downloadSource = String.valueOf(model.getMaterialType());
        extraParams.put(StringDecryptor.decode(new byte[]{}, 250), downloadSource);
        String areaType = String.valueOf(model.getSplashTime());
        extraParams.put(StringDecoder.decode(new byte[]{}, 112), areaType);


        String costBaseTime = String.valueOf(downY);
        extraParams.put(StringDecoder.decode(new byte[]{}, 93), costBaseTime);
        String loadTimetime = String.valueOf(System.currentTimeMillis() - model.getLoadTime());
        extraParams.put(StringDecoder.decode(new byte[]{}, 23), loadTimetime);
        long pullOrderTime = parseTimeStamp(model.getSceneKey());
        String preLoadTime = String.valueOf(System.currentTimeMillis() - pullOrderTime);
        extraParams.put(StringDecryptor.decode(new byte[]{}, 72), preLoadTime);

        postEventWithExtras(model.getSceneKey(), model.getAppId(), eventKey, null, extraParams);
    }

    /**
     * 广告列表上报
     */
    public static void reportAdList(List<AdModel> models, String reportId, int total,
                                    int vendors, int acceptAdCount) {


        if (models == null || models.size() == 0) {
            return;
        }

        JSONArray adList = new JSONArray();
        for (AdModel model : models) {
            if (model == null) {
                continue;
            }
            JSONObject adJson = new JSONObject();
            if (!TextUtils.isEmpty(model.getLandingUrl())) {
                String landingUrl = model.getLandingUrl();
                JsonUtils.put(adJson, StringDecoder.decode(new byte[]{}, 196), landingUrl);
            }
            if (!TextUtils.isEmpty(model.getClickUrl())) {
                String clickUrl = model.getClickUrl();
                JsonUtils.put(adJson, StringDecoder.decode(new byte[]{}, 226), clickUrl);
            }
            if (!TextUtils.isEmpty("" + model.getSplashTime())) {
                String sign = "" + model.getSplashTime();
                JsonUtils.put(adJson, StringDecryptor.decode(new byte[]{}, 31), sign);
            }
            ArticleInfo articleInfo = model.getSplashInfo();
            final String sign = articleInfo == null ? "" : articleInfo.getSign();
            if (!TextUtils.isEmpty(sign)) {
                JsonUtils.put(adJson, StringDecoder.decode(new byte[]{}, 191), sign);
            }
            if (adJson.length() > 0) {
                adList.put(adJson);
            }
        }

        Map<String, String> extraParams = new HashMap<>();
        extraParams.put(StringDecoder.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 176));
        extraParams.put(StringDecoder.decode(new byte[]{}, 47), reportId);
        String adVendors = String.valueOf(vendors);
        extraParams.put(StringDecryptor.decode(new byte[]{}, 64), adVendors);
        String acceptAd = String.valueOf(acceptAdCount);
        extraParams.put(StringDecoder.decode(new byte[]{}, 166), acceptAd);
        String adNumber = String.valueOf(total);
        extraParams.put(StringDecoder.decode(new byte[]{}, 138), adNumber);
        String adInfos = adList.toString();
        extraParams.put(StringDecoder.decode(new byte[]{}, 18), adInfos);

        postEventWithExtras("", "", "", null, extraParams);
    }

    /**
     * 广告缓存上报
     */
    public static void reportAdCache(AdModel model, String eventId, String pkgName, String areaType,
                                     long adSign, String downloadTime) {
        if (model == null) {
            return;
        }

        Map<String, String> extraParams = new HashMap<>();
        if (!TextUtils.isEmpty(downloadTime)) {
            AdCacheEntry downloadTimetime = CacheManager.getInstance().getCacheEntry(downloadTime);
            if (downloadTimetime != null) {
                // 1 表示开关打开且缓存内容存在，否则为 0
                String adTimestamp = String.valueOf(AdConfigManager.getInstance().isCacheEnabled() &&
                        !TextUtils.isEmpty(CacheManager.getInstance().getCacheString(downloadTime)) ? 1 : 0);
                extraParams.put(StringDecryptor.decode(new byte[]{}, 92), adTimestamp);

                String downloadId = String.valueOf(downloadTimetime.status);
                extraParams.put(StringDecoder.decode(new byte[]{}, 67), downloadId);
                String surl = String.valueOf(downloadTimetime.count);
                extraParams.put(StringDecryptor.decode(new byte[]{}, 190), surl);
            }
        }

        extraParams.put(StringDecoder.decode(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 236));
        extraParams.put(StringDecoder.decode(new byte[]{}, 54), pkgName);
        String t = model.getClickUrl();
        extraParams.put(StringDecryptor.decode(new byte[]{}, 217), t);
        String sign = String.valueOf(adSign);
        extraParams.put(StringDecoder.decode(new byte[]{}, 1), sign);
        String pn = model.getLandingUrl();
        extraParams.put(StringDecoder.decode(new byte[]{}, 161), pn);
        String pt = model.getExtraInfo() != null ? model.getExtraInfo().getPackageName() : "";
        extraParams.put(StringDecryptor.decode(new byte[]{}, 72), pt);
        String vt = String.valueOf(model.getSplashTime());
        extraParams.put(StringDecoder.decode(new byte[]{}, 89), vt);
        extraParams.put(StringDecryptor.decode(new byte[]{}, 127), areaType);
        String vtime = String.valueOf(model.getAdConfig() == null ? -1 : model.getAdConfig().getId());
        extraParams.put(StringDecoder.decode(new byte[]{}, 122), vtime);

        AdInfo structure = new AdInfo(AdInfo.build(StringDecoder.decode(new byte[]{}, 85), extraParams), StringDecryptor.decode(new byte[]{}, 54));
        structure.setAppName(model.getAppId());
        structure.setRequestId(model.getSceneKey());
        structure.setMessage(eventId);
        cacheAndDispatch(structure);
    }

    /**
     * 广告时长上报
     */
    public static void reportAdDurations(AdModel model, int dialogConfig,
                                         int remindTime, int jumpWay, String jumpResult, String from, List<Long> jumpResultReq) {

        if (model == null) {
            return;
        }

        Map<String, String> extraParams = new HashMap<>();
        if (jumpResultReq != null && jumpResultReq.size() > 0) {
            long activeTime = 0L;
            for (Long temp : jumpResultReq) {
                activeTime += temp;
            }

            String villageTypeId = String.valueOf(activeTime);
            extraParams.put(StringDecoder.decode(new byte[]{}, 135), villageTypeId);
            String desc = String.valueOf(jumpResultReq.size());
            extraParams.put(StringDecryptor.decode(new byte[]{}, 150), desc);
        }

        if (model.getSourceType() == 9 && model.getExtraInfo() != null
                && !TextUtils.isEmpty(model.getExtraInfo().getCacheKey())) {
            String eventUpdateId = model.getExtraInfo().getCacheKey();
            AdCacheEntry eventAddTime = CacheManager.getInstance().getCacheEntry(eventUpdateId);
            if (eventAddTime != null) {
                // 1 表示开关打开且缓存内容存在，否则为 0
                String adTimestamp = String.valueOf(AdConfigManager.getInstance().isCacheEnabled() &&
                        !TextUtils.isEmpty(CacheManager.getInstance().getCacheString(eventUpdateId)) ? 1 : 0);
                extraParams.put(StringDecoder.decode(new byte[]{}, 60), adTimestamp);

                String downloadId = String.valueOf(eventAddTime.status);
                extraParams.put(StringDecryptor.decode(new byte[]{}, 219), downloadId);
                String surl = String.valueOf(eventAddTime.count);
                extraParams.put(StringDecryptor.decode(new byte[]{}, 195), surl);
                String pid = String.valueOf(eventAddTime.duration);
                extraParams.put(StringDecryptor.decode(new byte[]{}, 62), pid);

            }
        }
        extraParams.put(StringDecoder.decode(new byte[]{}, 245), StringDecryptor.decode(new byte[]{}, 141));
        extraParams.put(StringDecryptor.decode(new byte[]{}, 89), from);
        String t = model.getClickUrl();
        extraParams.put(StringDecryptor.decode(new byte[]{}, 92), t);
        String pn = model.getLandingUrl();
        extraParams.put(StringDecoder.decode(new byte[]{}, 173), pn);
        String pt = model.getExtraInfo().getPackageName();
        extraParams.put(StringDecoder.decode(new byte[]{}, 236), pt);
        String vt = String.valueOf(model.getSplashTime());
        extraParams.put(StringDecryptor.decode(new byte[]{}, 247), vt);
        String dt = String.valueOf(dialogConfig);
        extraParams.put(StringDecoder.decode(new byte[]{}, 142), dt);
        if (remindTime > 0) {
            String rt = String.valueOf(remindTime);
            extraParams.put(StringDecryptor.decode(new byte[]{}, 239), rt);
        }
        String vtime = String.valueOf(model.getAdConfig() == null ? -1 : model.getAdConfig().getId());
        extraParams.put(StringDecryptor.decode(new byte[]{}, 209), vtime);
        String et = String.valueOf(jumpWay);
        extraParams.put(StringDecoder.decode(new byte[]{}, 193), et);

        AdInfo structure = new AdInfo(AdInfo.build(StringDecoder.decode(new byte[]{}, 33), extraParams), StringDecryptor.decode(new byte[]{}, 100));
        structure.setAppName(model.getAppId());
        structure.setRequestId(model.getSceneKey());
        structure.setMessage(jumpResult);
        cacheAndDispatch(structure);
    }


    /**
     * 通用事件上报
     */
    public static void reportGenericEvent(String eventId, String errorCode,
                                          String message, String appName, String requestId, String data, boolean forceSubmit) {

        Map<String, String> extraParams = new HashMap<>();
        extraParams.put(StringDecryptor.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 186));
        extraParams.put(StringDecryptor.decode(new byte[]{}, 93), eventId);
        extraParams.put(StringDecoder.decode(new byte[]{}, 88), errorCode);
        extraParams.put(StringDecoder.decode(new byte[]{}, 189), data);
        if (forceSubmit) {
            extraParams.put(StringDecoder.decode(new byte[]{}, 153), message);
        } else {
            extraParams.put(StringDecryptor.decode(new byte[]{}, 37), message);
        }

        AdInfo structure = new AdInfo(AdInfo.build(StringDecoder.decode(new byte[]{}, 81), extraParams), StringDecryptor.decode(new byte[]{}, 0));
        structure.setAppName(appName);
        structure.setRequestId(requestId);
        cacheAndDispatch(structure);
    }
}
