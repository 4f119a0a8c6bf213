package com.vivo.mobilead.util;
import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdStrategy;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.cache4.CacheManager;
import com.vivo.mobilead.model.AdCacheEntry;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.unified.base.AdParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AdReportUtil {

    public static void reportAdEvent(AdModel adModel, int type, String slotKey, String errorCode,
            String errorMsg, int videoLength, int videoPlayTime, int videoProgress) {
        if (adModel == null) {
            return;
        }
        adModel.setLoadTime(System.currentTimeMillis());
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put(StringDecoder.decode(new byte[]{}, 251),
                StringDecryptor.decode(new byte[]{}, 90));
        stringMap.put(StringDecryptor.decode(new byte[]{}, 228), errorCode);
        stringMap.put(StringDecoder.decode(new byte[]{}, 139), adModel.getClickUrl());
        stringMap.put(StringDecoder.decode(new byte[]{}, 157), adModel.getLandingUrl());

        if (videoProgress >= 0 && videoProgress != Integer.MAX_VALUE) {
            stringMap.put(StringDecoder.decode(new byte[]{}, 139),
                    StringDecoder.decode(new byte[]{}, 11));
        }

        stringMap.put(StringDecryptor.decode(new byte[]{}, 15), videoLength + "");
        if (videoPlayTime != -999) {
            stringMap.put(StringDecoder.decode(new byte[]{}, 28), String.valueOf(videoPlayTime));
        }

        if (adModel.getExtraInfo() != null) {
            stringMap.put(StringDecoder.decode(new byte[]{}, 121),
                    adModel.getExtraInfo().getTitle());

            stringMap.put(StringDecoder.decode(new byte[]{}, 75), String.valueOf(1));
        } else {
            if (adModel.getSplashInfo() != null) {
                stringMap.put(StringDecoder.decode(new byte[]{}, 35),
                        adModel.getSplashInfo().getRawJson());
            }
        }

        stringMap.put(StringDecryptor.decode(new byte[]{}, 111), errorMsg);

        stringMap.put(StringDecryptor.decode(new byte[]{}, 201),
                String.valueOf(adModel.getAdConfig() == null ? -1 : adModel.getAdConfig().getType()));
        stringMap.put(StringDecoder.decode(new byte[]{}, 82),
                String.valueOf(adModel.getSplashTime()));
        stringMap.put(StringDecoder.decode(new byte[]{}, 11), String.valueOf(type));
        if (adModel.getSourceType() == 9) {
            stringMap.put(StringDecoder.decode(new byte[]{}, 118),
                    String.valueOf(adModel.getMaterialType()));
        }

        if (adModel.isReported()) {
            AdStrategy interactInfo = adModel.getInteractInfo();
            if (interactInfo != null && interactInfo.isReady()) {
                String base64Str = Base64.encodeToString(interactInfo.getTitle().getBytes(),
                        Base64.NO_WRAP);
                stringMap.put(StringDecoder.decode(new byte[]{}, 58), base64Str);
            }
        }

        // 默认 1，模板类型为 1 或 2 时取 1 + 模板类型
        int slotType = 1;
        if (adModel.getTemplateInfo() != null && adModel.getTemplateInfo().getSplashStyle() != null) {
            int templateSplashType = adModel.getTemplateInfo().getSplashStyle().getType();
            if (templateSplashType == 1 || templateSplashType == 2) {
                slotType += templateSplashType;
            }
        }
        stringMap.put(StringDecoder.decode(new byte[]{}, 164), String.valueOf(slotType));

        if (adModel.getSourceType() == 9) {
            AdMaterial tagInfo = adModel.getTagInfo();
            if (tagInfo != null && tagInfo.isEnabled()) {
                if (tagInfo.isVisible()) {
                    stringMap.put(StringDecoder.decode(new byte[]{}, 115),
                            StringDecoder.decode(new byte[]{}, 120));
                } else {
                    stringMap.put(StringDecoder.decode(new byte[]{}, 233),
                            StringDecoder.decode(new byte[]{}, 135));
                }
            }
        }
        stringMap.put(StringDecoder.decode(new byte[]{}, 215),
                String.valueOf(System.currentTimeMillis() - adModel.getLastRequestTime()));
        stringMap.put(StringDecoder.decode(new byte[]{}, 58),
                String.valueOf(System.currentTimeMillis() - parseTimeStamp(adModel.getSceneKey())));
        AdEventHelper.appendCommonParams(adModel, stringMap);

        postEventWithExtras(adModel.getSceneKey(), adModel.getAppId(), slotKey, null,
                stringMap);
    }

    public static void reportAdEventWithParams(AdModel adModel, AdParams adParams, int eventType, int sourceType, String appSource, long loadLaunch, String appId, int sdkType) {
        if (adParams == null) {
            return;
        }
        reportAdDetailEvent(adModel, eventType, sourceType, adParams.getSourceAppend(), appSource, adParams.getSplashOrientation(), loadLaunch, appId, sdkType);
    }

    public static void reportAdDetailEvent(AdModel adModel, int eventType, int sourceType, String sourceAppend, String appSource, int orientation, long loadLaunch, String appId, int sdkType) {
        if (adModel == null) {
            return;
        }
        adModel.setLoadTime(System.currentTimeMillis());
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(StringDecryptor.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 36));
        paramsMap.put(StringDecoder.decode(new byte[]{}, 207), String.valueOf(appSource));
        paramsMap.put(StringDecryptor.decode(new byte[]{}, 68), adModel.getClickUrl());
        paramsMap.put(StringDecryptor.decode(new byte[]{}, 165), adModel.getLandingUrl());
        paramsMap.put(StringDecryptor.decode(new byte[]{}, 177), String.valueOf(loadLaunch));
        paramsMap.put(StringDecoder.decode(new byte[]{}, 13), sdkType + "");
        paramsMap.put(StringDecryptor.decode(new byte[]{}, 100), appId);
        // 同一个键，覆盖上面写入的值
        paramsMap.put(StringDecryptor.decode(new byte[]{}, 147), orientation + "");
        paramsMap.put(StringDecoder.decode(new byte[]{}, 108), adModel.getAdConfig().getType() + "");
        if (adModel.getExtraInfo() != null) {
            paramsMap.put(StringDecryptor.decode(new byte[]{}, 77), 1 + "");
            paramsMap.put(StringDecoder.decode(new byte[]{}, 204),
                    adModel.getExtraInfo().getTitle());

        } else {
            if (adModel.getSplashInfo() != null) {
                paramsMap.put(StringDecryptor.decode(new byte[]{}, 131),
                        adModel.getSplashInfo().getRawJson());
            }
        }
        if (adModel.getSourceType() == 2) {
            paramsMap.put(StringDecoder.decode(new byte[]{}, 90), String.valueOf(eventType));
            if (eventType == 2) {
                paramsMap.put(StringDecoder.decode(new byte[]{}, 13), String.valueOf(sourceType));
            }
            paramsMap.put(StringDecryptor.decode(new byte[]{}, 108),
                    adModel.isReported() ? String.valueOf(2) : String.valueOf(1));
        }

        if (adModel.isReported()) {
            AdStrategy interactInfo = adModel.getInteractInfo();
            if (interactInfo != null && interactInfo.isReady()) {
                String base64Str = Base64.encodeToString(interactInfo.getTitle().getBytes(),
                        Base64.NO_WRAP);
                paramsMap.put(StringDecryptor.decode(new byte[]{}, 249), base64Str);
            }
        }

        paramsMap.put(StringDecryptor.decode(new byte[]{}, 99),
                String.valueOf(adModel.getSplashTime()));
        paramsMap.put(StringDecoder.decode(new byte[]{}, 245), getAdType(adModel) + "");
        long nowTS = System.currentTimeMillis();
        paramsMap.put(StringDecryptor.decode(new byte[]{}, 112),
                String.valueOf(nowTS - parseTimeStamp(adModel.getSceneKey())));
        paramsMap.put(StringDecoder.decode(new byte[]{}, 25),
                String.valueOf(nowTS - adModel.getLastRequestTime()));

        AdEventHelper.appendCommonParams(adModel, paramsMap);

        String baseUrl = StringDecryptor.decode(new byte[]{}, 208);
        baseUrl = AdInfo.replaceTokens(baseUrl, paramsMap);

        AdInfo adInfo = new AdInfo(baseUrl, StringDecoder.decode(new byte[]{}, 245));

        adInfo.setAppName(adModel.getAppId());
        adInfo.setRequestId(adModel.getSceneKey());
        adInfo.setMessage(sourceAppend);

        cacheAndDispatch(adInfo);

    }

    public static void reportAdEventSimple(AdModel adModel, int sourceType, String sourceAppend, String appSource) {
        reportPlayDurations(adModel, sourceType, sourceAppend, appSource, null);
    }

    public static void reportPlayDurations(AdModel adModel, int eventType, String sourceAppend, String appSource, List<Long> playDurations) {
        if (adModel == null) {
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        if (playDurations != null && playDurations.size() > 0) {
            long playDurationTotal = 0;
            for (long duration : playDurations) {
                playDurationTotal += duration;
            }
            paramsMap.put(StringDecoder.decode(new byte[]{}, 161),
                    String.valueOf(playDurationTotal));
            paramsMap.put(StringDecoder.decode(new byte[]{}, 243),
                    String.valueOf(playDurations.size()));
        }

        if (adModel.getSourceType() == 9
                && adModel.getExtraInfo() != null) {
            if (!TextUtils.isEmpty(adModel.getExtraInfo().getPackageName())) {
                String packageName = adModel.getExtraInfo().getPackageName();
                AdCacheEntry adCacheEntry = CacheManager.getInstance().getCacheEntry(packageName);
                if (adCacheEntry != null) {
                    paramsMap.put(StringDecoder.decode(new byte[]{}, 68),
                            String.valueOf((AdConfigManager.getInstance().isCacheEnabled() && !TextUtils.isEmpty(
                                    CacheManager.getInstance().getCacheString(packageName)) ? 1 : 0)));
                    paramsMap.put(StringDecryptor.decode(new byte[]{}, 117),
                            String.valueOf(adCacheEntry.state));

                    paramsMap.put(StringDecryptor.decode(new byte[]{}, 151),
                            String.valueOf(adCacheEntry.cacheSize));
                    paramsMap.put(StringDecryptor.decode(new byte[]{}, 215),
                            String.valueOf(adCacheEntry.cacheTime));

                }
            }
        }

        paramsMap.put(StringDecoder.decode(new byte[]{}, 117),
                StringDecryptor.decode(new byte[]{}, 230));
        paramsMap.put(StringDecryptor.decode(new byte[]{}, 50), adModel.getLandingUrl());
        paramsMap.put(StringDecryptor.decode(new byte[]{}, 181), appSource);
        paramsMap.put(StringDecoder.decode(new byte[]{}, 151), adModel.getClickUrl());
        if (adModel.getExtraInfo() != null) {
            paramsMap.put(StringDecryptor.decode(new byte[]{}, 229),
                    adModel.getExtraInfo().getTitle());
        } else {
            if (adModel.getSplashInfo() != null) {
                paramsMap.put(StringDecryptor.decode(new byte[]{}, 117),
                        adModel.getSplashInfo().getRawJson());
            }
        }

        paramsMap.put(StringDecoder.decode(new byte[]{}, 200),
                String.valueOf(adModel.getAdConfig() == null ? -1 : adModel.getAdConfig().getType()));
        paramsMap.put(StringDecoder.decode(new byte[]{}, 240),
                String.valueOf(adModel.getSplashTime()));
        paramsMap.put(StringDecryptor.decode(new byte[]{}, 56), String.valueOf(eventType));

        postEventWithExtras(adModel.getSceneKey(), adModel.getAppId(), sourceAppend, null,
                paramsMap);
    }

    public static void reportAdEventFull(AdModel adModel, int type, int posType, int interactType, int videoLength, int videoWidth, int videoHeight, int videoPlayTime, int videoProgress, String errorCode, String errorMsg, String slotKey, int showReason, boolean isLockscreen) {
        reportAdShow(adModel, type, posType, interactType, videoLength, videoWidth, videoHeight, videoPlayTime, videoProgress, errorCode, errorMsg, slotKey, showReason, false, "", isLockscreen);
    }
}
