package com.vivo.mobilead.util;
import android.text.TextUtils;
import android.util.Base64;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.cache4.CacheManager;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.entity.AdCacheEntry;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

/**
 * 广告上报工具类
 */
public class AdReportUtil {

    /** 上报播放时长信息 **/
    public static void reportPlayDurations(String id, String sourceId, String requestId,
                                           String eventId, int retryCount,
                                           String mediaType, String from, String timeStamp,
                                           List<Long> durations) {
        Map<String, String> extraMap = new HashMap<String, String>();
        if (durations != null && durations.size() > 0) {
            long totalDuration = 0l;
            for (Long duration : durations) {
                totalDuration += duration;
            }
            extraMap.put(StringDecoder.decryptString(new byte[]{}, 237), String.valueOf(totalDuration));
            extraMap.put(StringDecryptor.decryptString(new byte[]{}, 14), String.valueOf(durations.size()));
        }
        if (!TextUtils.isEmpty(id)) {
            AdCacheEntry cacheEntry = CacheManager.getInstance().getCacheEntry(id);
            if (cacheEntry != null) {
                extraMap.put(StringDecryptor.decryptString(new byte[]{}, 148), String.valueOf((AdConfigManager.getInstance().isEnabled() && !TextUtils.isEmpty(CacheManager.getInstance().getCacheString(id)) ? 1 : 0)));
                extraMap.put(StringDecryptor.decryptString(new byte[]{}, 186), String.valueOf(cacheEntry.status));
                extraMap.put(StringDecryptor.decryptString(new byte[]{}, 130), String.valueOf(cacheEntry.version));
                extraMap.put(StringDecoder.decryptString(new byte[]{}, 243), String.valueOf(cacheEntry.count));
            }
        }
        extraMap.put(StringDecryptor.decryptString(new byte[]{}, 143), StringDecoder.decryptString(new byte[]{}, 69));
        extraMap.put(StringDecoder.decryptString(new byte[]{}, 121), id);
        extraMap.put(StringDecryptor.decryptString(new byte[]{}, 127), sourceId);
        extraMap.put(StringDecryptor.decryptString(new byte[]{}, 163), requestId);
        extraMap.put(StringDecryptor.decryptString(new byte[]{}, 198), eventId);
        extraMap.put(StringDecryptor.decryptString(new byte[]{}, 117), retryCount + "");
        extraMap.put(StringDecoder.decryptString(new byte[]{}, 173), mediaType);
        AdReportUtil.postEventWithExtras(timeStamp, from, null, null, extraMap);
    }

    public static void reportElapsedWithFlags(String id, String sourceId, String requestId, String timeStamp,
                                               String from, long timeOnFlag, int statusCode,
                                               boolean isUnifiedAd) {
        Map<String, String> extraMap = new HashMap<String, String>();
        extraMap.put(StringDecoder.decryptString(new byte[]{}, 16), StringDecoder.decryptString(new byte[]{}, 32));
        extraMap.put(StringDecoder.decryptString(new byte[]{}, 128), id);
        extraMap.put(StringDecoder.decryptString(new byte[]{}, 221), requestId);
        extraMap.put(StringDecryptor.decryptString(new byte[]{}, 145), String.valueOf(timeOnFlag));
        extraMap.put(StringDecryptor.decryptString(new byte[]{}, 49), statusCode + "");
        if (isUnifiedAd) {
            extraMap.put(StringDecoder.decryptString(new byte[]{}, 1), sourceId);
        } else {
            extraMap.put(StringDecoder.decryptString(new byte[]{}, 79), sourceId);
        }
        extraMap.put(StringDecoder.decryptString(new byte[]{}, 35), String.valueOf(timeOnFlag));
        long eclipseDuration = System.currentTimeMillis() - AdReportUtil.parseTimeStamp(timeStamp);
        extraMap.put(StringDecoder.decryptString(new byte[]{}, 188), String.valueOf(eclipseDuration));
        AdReportUtil.postEventWithExtras(timeStamp, from, null, null, extraMap);
    }

    public static void reportStateWithFlags(String id, String sourceId, String requestId, String timeStamp,
                                             String from, int statusCode, boolean isUnifiedAd,
                                             boolean isSplashAd) {
        Map<String, String> extraMap = new HashMap<String, String>();
        extraMap.put(StringDecryptor.decryptString(new byte[]{}, 186), StringDecryptor.decryptString(new byte[]{}, 95));
        extraMap.put(StringDecoder.decryptString(new byte[]{}, 146), id);
        extraMap.put(StringDecryptor.decryptString(new byte[]{}, 91), requestId);
        extraMap.put(StringDecoder.decryptString(new byte[]{}, 161), statusCode + "");
        if (isSplashAd) {
            extraMap.put(StringDecryptor.decryptString(new byte[]{}, 201), sourceId);
        } else {
            extraMap.put(StringDecryptor.decryptString(new byte[]{}, 149), sourceId);
        }
        String status;
        if (isUnifiedAd) {
            status = StringDecoder.decryptString(new byte[] { 111 }, 93);
        } else {
            status = StringDecoder.decryptString(new byte[] { 15 }, 62);
        }
        extraMap.put(StringDecryptor.decryptString(new byte[]{}, 46), status);
        long eclipseDuration = System.currentTimeMillis() - AdReportUtil.parseTimeStamp(timeStamp);
        extraMap.put(StringDecoder.decryptString(new byte[]{}, 238), String.valueOf(eclipseDuration));

        AdReportUtil.postEventWithExtras(timeStamp, from, null, null, extraMap);
    }

    /** 不带序号（-1）的上报 **/
    public static void reportWithoutIndex(String id, String sourceId, String requestId, String timeStamp,
                                           String from, boolean isUnifiedAd) {
        AdReportUtil.reportEventWithFlag(id, sourceId, requestId, timeStamp, from, -1, isUnifiedAd);
    }

    public static void reportEventWithFlag(String id, String sourceId, String requestId, String timeStamp,
                                            String from, int index, boolean isUnifiedAd){
        Map<String, String> extraMap = new HashMap<String, String>();
        extraMap.put(StringDecoder.decryptString(new byte[]{}, 0), StringDecoder.decryptString(new byte[]{}, 149));
        extraMap.put(StringDecryptor.decryptString(new byte[]{}, 238), id);
        extraMap.put(StringDecryptor.decryptString(new byte[]{}, 140), requestId);
        if (isUnifiedAd) {
            extraMap.put(StringDecoder.decryptString(new byte[]{}, 37), sourceId);
        } else {
            extraMap.put(StringDecryptor.decryptString(new byte[]{}, 233), sourceId);
        }
        // -1 表示不带序号
        if (index != -1) {
            extraMap.put(StringDecryptor.decryptString(new byte[]{}, 96), String.valueOf(index));
        }
        AdInfo adInfo = new AdInfo(AdInfo.replaceTokens(StringDecryptor.decryptString(new byte[]{}, 144), extraMap),
                StringDecryptor.decryptString(new byte[]{}, 44));
        adInfo.setTimeStamp(timeStamp);
        adInfo.setFrom(from);
        AdReportUtil.cacheAndDispatch(adInfo);
    }

    public static void reportAdModel(AdModel adModel, String requestId, String eventId,
                                      String from, int showType, String conAppEend) {
        if (adModel == null) return;
        adModel.setReportTime(System.currentTimeMillis());
        Map<String, String> alsMap = new HashMap<String, String>();
        alsMap.put(StringDecryptor.decryptString(new byte[]{}, 249), StringDecryptor.decryptString(new byte[]{}, 179));
        alsMap.put(StringDecoder.decryptString(new byte[]{}, 233), eventId);
        alsMap.put(StringDecryptor.decryptString(new byte[]{}, 116), adModel.getAdId());
        alsMap.put(StringDecryptor.decryptString(new byte[]{}, 224), adModel.getToken());
        alsMap.put(StringDecryptor.decryptString(new byte[]{}, 130), showType + "");
        if (adModel.getQuickAppInfo() != null) {
            alsMap.put(StringDecoder.decryptString(new byte[]{}, 18), adModel.getQuickAppInfo().getPackageName());
            alsMap.put(StringDecryptor.decryptString(new byte[]{}, 92), 1 + "");
        } else if (adModel.getAppInfo() != null) {
            alsMap.put(StringDecryptor.decryptString(new byte[]{}, 135), adModel.getAppInfo().getAppPackage());
        }
        alsMap.put(StringDecryptor.decryptString(new byte[]{}, 176), from);
        alsMap.put(StringDecoder.decryptString(new byte[]{}, 174), (adModel.getAdConfig() == null ? -1 : adModel.getAdConfig().getType()) + "");
        alsMap.put(StringDecryptor.decryptString(new byte[]{}, 68), adModel.getMaterialType() + "");
        if (adModel.getAdType() == 9) {
            alsMap.put(StringDecryptor.decryptString(new byte[]{}, 172), adModel.getVideoMode() + "");
        }

        if (!TextUtils.isEmpty(conAppEend)) {
            alsMap.put(StringDecryptor.decryptString(new byte[]{}, 171), Base64.encodeToString(conAppEend.getBytes(), Base64.NO_WRAP));
        }
        if (adModel.getAdType() == 9) {
            AdMaterial mAdMaterial = adModel.getMaterial();
            if (mAdMaterial != null) {
                if (mAdMaterial.isAutoPlay()) {
                    alsMap.put(StringDecoder.decryptString(new byte[]{}, 138), StringDecoder.decryptString(new byte[]{}, 163));
                } else {
                    alsMap.put(StringDecryptor.decryptString(new byte[]{}, 45), StringDecoder.decryptString(new byte[]{}, 16));
                }
            }
        }
        alsMap.put(StringDecoder.decryptString(new byte[]{}, 101), System.currentTimeMillis() - adModel.getLoadTime() + "");
        alsMap.put(StringDecryptor.decryptString(new byte[]{}, 149), System.currentTimeMillis() - AdReportUtil.parseTimeStamp(adModel.getTimeStamp()) + "");
        AdEventHelper.appendAdInfo(adModel, alsMap);
        AdReportUtil.postEventWithExtras(adModel.getTimeStamp(), adModel.getSource(), requestId, null, alsMap);
    }

    public static void reportAdModelWithRange(AdModel adModel, int eventType, String requestId, String realRange,
                                               String preRange, int showType, int duration) {
        AdReportUtil.reportAdEvent(adModel, eventType, requestId, realRange, preRange, showType, duration, Integer.MAX_VALUE);
    }

}
