package com.vivo.mobilead.util;

import android.text.TextUtils;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import com.vivo.ad.model.AdMaterial2;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppInfo2;
import com.vivo.ad.model.ArticleInfo;
import com.vivo.ad.model.EventRecord;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.cache.AdCacheDatabase;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.config.style.StyleConfig;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class AdReportUtil {

    public static void reportWithParams(String adKey, String publishType, String tag, JSONObject jsonObject, Map params) {
        postEventWithExtras(adKey, publishType, tag, jsonObject, params);
    }

    public static void reportAdEvent(AdModel ad, int type, int result, String message) {
        if (ad == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decryptString(new byte[]{}, 23),
                StringDecoder.decryptString(new byte[]{}, 244));
        String sceneKey = ad.getSceneKey();
        params.put(StringDecryptor.decryptString(new byte[]{}, 208), sceneKey);
        String sceneName = ad.getSceneName();
        params.put(StringDecoder.decryptString(new byte[]{}, 175), sceneName);
        String landingUrl = ad.getLandingUrl();
        params.put(StringDecryptor.decryptString(new byte[]{}, 86), landingUrl);
        String splashTime = String.valueOf(ad.getSplashTime());
        params.put(StringDecryptor.decryptString(new byte[]{}, 190), splashTime);
        ArticleInfo splashInfo = ad.getSplashInfo();
        AppInfo2 extraInfo = ad.getExtraInfo();
        // The extra info's title wins over the splash info's title
        String title = extraInfo != null ? extraInfo.getTitle() : splashInfo != null ? splashInfo.getTitle() : "";
        params.put(StringDecryptor.decryptString(new byte[]{}, 218), title);
        EventRecord eventRecord = ad.getReportInfo();
        if (eventRecord != null) {
            if (!TextUtils.isEmpty(eventRecord.getCategory())) {
                String category = eventRecord.getCategory();
                params.put(StringDecryptor.decryptString(new byte[]{}, 239), category);
            }
            String timestamp = String.valueOf(eventRecord.getTimestamp());
            params.put(StringDecryptor.decryptString(new byte[]{}, 135),
                    timestamp);
        }
        String typeValue = String.valueOf(type);
        params.put(StringDecryptor.decryptString(new byte[]{}, 182), typeValue);
        String resultValue = String.valueOf(result);
        params.put(StringDecoder.decryptString(new byte[]{}, 36), resultValue);
        params.put(StringDecoder.decryptString(new byte[]{}, 133), message);
        postEventWithExtras(ad.getRequestId(), ad.getAppId(), null, null, params);
    }

    public static void reportAdBasic(AdModel ad) {
        if (ad == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decryptString(new byte[]{}, 205),
                StringDecryptor.decryptString(new byte[]{}, 91));
        String sceneKey = ad.getSceneKey();
        params.put(StringDecryptor.decryptString(new byte[]{}, 44), sceneKey);
        String sceneName = ad.getSceneName();
        params.put(StringDecoder.decryptString(new byte[]{}, 44), sceneName);
        String landingUrl = ad.getLandingUrl();
        params.put(StringDecryptor.decryptString(new byte[]{}, 201), landingUrl);
        String splashTime = String.valueOf(ad.getSplashTime());
        params.put(StringDecoder.decryptString(new byte[]{}, 128), splashTime);
        ArticleInfo splashInfo = ad.getSplashInfo();
        AppInfo2 extraInfo = ad.getExtraInfo();
        String title = extraInfo != null ? extraInfo.getTitle() : splashInfo != null ? splashInfo.getTitle() : "";
        params.put(StringDecryptor.decryptString(new byte[]{}, 80), title);
        EventRecord eventRecord = ad.getReportInfo();
        if (eventRecord != null) {
            if (!TextUtils.isEmpty(eventRecord.getCategory())) {
                String category = eventRecord.getCategory();
                params.put(StringDecryptor.decryptString(new byte[]{}, 53), category);
            }
            String timestamp = String.valueOf(eventRecord.getTimestamp());
            params.put(StringDecoder.decryptString(new byte[]{}, 137), timestamp);
        }
        postEventWithExtras(ad.getRequestId(), ad.getAppId(), null, null, params);
    }

    public static void reportAdFields(AdModel ad, String input, String adKey, String longUrl) {
        if (ad == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decryptString(new byte[]{}, 214),
                StringDecryptor.decryptString(new byte[]{}, 61));
        String sceneKey = ad.getSceneKey();
        params.put(StringDecoder.decryptString(new byte[]{}, 21), sceneKey);
        String sceneName = ad.getSceneName();
        params.put(StringDecryptor.decryptString(new byte[]{}, 63), sceneName);
        String landingUrl = ad.getLandingUrl();
        params.put(StringDecryptor.decryptString(new byte[]{}, 176), landingUrl);
        String splashTime = String.valueOf(ad.getSplashTime());
        params.put(StringDecoder.decryptString(new byte[]{}, 61), splashTime);
        ArticleInfo splashInfo = ad.getSplashInfo();
        AppInfo2 extraInfo = ad.getExtraInfo();
        String title = extraInfo != null ? extraInfo.getTitle() : splashInfo != null ? splashInfo.getTitle() : "";
        params.put(StringDecryptor.decryptString(new byte[]{}, 154), title);
        String styleValue = String.valueOf(StyleConfig.defaultStyle);
        params.put(StringDecoder.decryptString(new byte[]{}, 28), styleValue);
        params.put(StringDecryptor.decryptString(new byte[]{}, 81), input);
        params.put(StringDecoder.decryptString(new byte[]{}, 240), adKey);
        params.put(StringDecoder.decryptString(new byte[]{}, 41), longUrl);
        postEventWithExtras(ad.getRequestId(), ad.getAppId(), null, null, params);
    }

    public static void reportAdWithSize(AdModel ad, String inputParam) {
        if (ad == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decryptString(new byte[]{}, 134),
                StringDecoder.decryptString(new byte[]{}, 130));
        if (ad != null && ad.getTemplateInfo() != null && ad.getTemplateInfo().getTemplateType() == 1) {
            List<AdMaterial2> materialList = ad.getTemplateInfo().getMaterialList();
            if (materialList != null && materialList.size() > 0) {
                String materialValue = String.valueOf(materialList.get(0).getValue());
                params.put(StringDecoder.decryptString(new byte[]{}, 200), materialValue);
            }
        }
        postEventWithExtras(ad.getRequestId(), ad.getAppId(), inputParam, null, params);
    }

    public static void submitRecord(AdInfo adInfo) {
        cacheAndDispatch(adInfo);
    }

    public static void reportDeviceOnce() {
        if (SystemUtils.isVivoPhone() || !AppInfoUtils.isCacheExpired()) {
            return;
        }
        final boolean isUpdateConfig = AppInfoUtils.isConfigEnabled();
        if (!isUpdateConfig) {
            return;
        }
        AppInfoUtils.setLastCheckTime(System.currentTimeMillis());
        ThreadManager.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                if (SdkManager.getInstance().getContext() == null) {
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put(StringDecryptor.decryptString(new byte[]{},
                        147), StringDecoder.decryptString(new byte[]{}, 197));
                String appInfoValue = AppInfoUtils.getUserAppsList(SdkManager.getInstance().getContext());
                params.put(StringDecryptor.decryptString(new byte[]{}, 17), appInfoValue);
                AdReportUtil.reportWithParams(null, null, null, null, params);
            }
        });
    }

    public static void reportAdAction(AdModel ad, int type, int result, String errMessage) {
        if (ad == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decryptString(new byte[]{}, 5),
                StringDecoder.decryptString(new byte[]{}, 20));
        String sceneKey = ad.getSceneKey();
        params.put(StringDecryptor.decryptString(new byte[]{}, 107), sceneKey);
        String sceneName = ad.getSceneName();
        params.put(StringDecoder.decryptString(new byte[]{}, 49), sceneName);
        String landingUrl = ad.getLandingUrl();
        params.put(StringDecoder.decryptString(new byte[]{}, 41), landingUrl);
        String splashTime = String.valueOf(ad.getSplashTime());
        params.put(StringDecryptor.decryptString(new byte[]{}, 222), splashTime);
        ArticleInfo splashInfo = ad.getSplashInfo();
        AppInfo2 extraInfo = ad.getExtraInfo();
        String title = extraInfo != null ? extraInfo.getTitle() : splashInfo != null ? splashInfo.getTitle() : "";
        params.put(StringDecryptor.decryptString(new byte[]{}, 114), title);
        EventRecord eventRecord = ad.getReportInfo();
        if (eventRecord != null) {
            if (!TextUtils.isEmpty(eventRecord.getCategory())) {
                String category = eventRecord.getCategory();
                params.put(StringDecoder.decryptString(new byte[]{}, 105), category);
            }
            String timestamp = String.valueOf(eventRecord.getTimestamp());
            params.put(StringDecoder.decryptString(new byte[]{}, 145), timestamp);
        }
        String typeValue = String.valueOf(type);
        params.put(StringDecryptor.decryptString(new byte[]{}, 178), typeValue);
        // The result code is only reported for type 0
        if (type == 0) {
            String errCodeValue = String.valueOf(result);
            params.put(StringDecryptor.decryptString(new byte[]{}, 141), errCodeValue);
        }
        params.put(StringDecryptor.decryptString(new byte[]{}, 181), errMessage);
        postEventWithExtras(ad.getRequestId(), ad.getAppId(), null, null, params);
    }

    public static void reportAdRequestWithTag(AdModel ad, String adKeyParam, String publishTypeParam, String adNameParam) {
        reportAdRequest(ad, adKeyParam, publishTypeParam, adNameParam, null);
    }

    public static void reportAdInfoByName(AdModel ad, String inputValue) {
        if (ad == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decryptString(new byte[]{}, 6),
                StringDecoder.decryptString(new byte[]{}, 96));
        String sceneKey = ad.getSceneKey();
        params.put(StringDecoder.decryptString(new byte[]{}, 162), sceneKey);
        String sceneName = ad.getSceneName();
        params.put(StringDecoder.decryptString(new byte[]{}, 78), sceneName);
        String landingUrl = ad.getLandingUrl();
        params.put(StringDecryptor.decryptString(new byte[]{}, 223), landingUrl);
        String splashTime = String.valueOf(ad.getSplashTime());
        params.put(StringDecoder.decryptString(new byte[]{}, 34), splashTime);
        if (ad.getExtraInfo() != null) {
            String appTitle = ad.getExtraInfo().getTitle();
            params.put(StringDecryptor.decryptString(new byte[]{}, 58), appTitle);
        } else if (ad.getSplashInfo() != null) {
            String appTitle = ad.getSplashInfo().getTitle();
            params.put(StringDecryptor.decryptString(new byte[]{}, 9), appTitle);
        }
        String styleValue = String.valueOf(ad.getAdConfig().getStyle());
        params.put(StringDecoder.decryptString(new byte[]{},
                169), styleValue);
        AdInfo adInfo = new AdInfo(AdInfo.replaceTokens(StringDecryptor.decryptString(new byte[]{}, 109), params),
                StringDecoder.decryptString(new byte[]{}, 39));
        adInfo.setRequestId(ad.getRequestId());
        adInfo.setMessage(inputValue);
        adInfo.setAppName(ad.getAppId());
        AdCacheDatabase.getInstance().insertRecord(adInfo);
        ReportManager.getInstance().report(adInfo);
    }

    public static void cacheAndDispatchAsync(final AdModel ad, final String message, final String tag) {
        if (ad != null && !TextUtils.isEmpty(message)) {
            ThreadUtils.executeOnSmallPool(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    Map<String, String> params = new HashMap<>();
                    params.put(StringDecoder.decryptString(new byte[]{}, 211),
                            StringDecoder.decryptString(new byte[]{}, 187));
                    String sceneKey = ad.getSceneKey();
                    params.put(StringDecryptor.decryptString(new byte[]{}, 238), sceneKey);
                    String sceneName = ad.getSceneName();
                    params.put(StringDecryptor.decryptString(new byte[]{}, 174), sceneName);
                    String landingUrl = ad.getLandingUrl();
                    params.put(StringDecryptor.decryptString(new byte[]{}, 10), landingUrl);
                    String splashTime = String.valueOf(ad.getSplashTime());
                    params.put(StringDecoder.decryptString(new byte[]{}, 187), splashTime);
                    String messageValue = message;
                    params.put(StringDecoder.decryptString(new byte[]{},
                            132), messageValue);
                    String styleValue = String.valueOf(ad.getAdConfig() == null ? -1 : ad.getAdConfig().getStyle());
                    params.put(StringDecoder.decryptString(new byte[]{}, 1), styleValue);
                    AppInfo2 extraInfo = ad.getExtraInfo();
                    String emptyTitle = "";
                    if (extraInfo != null) {
                        params.put(StringDecryptor.decryptString(new byte[]{}, 50), ad.getExtraInfo() != null ? ad.getExtraInfo().getTitle() : emptyTitle);
                    } else {
                        params.put(StringDecryptor.decryptString(new byte[]{}, 43), ad.getSplashInfo() != null ? ad.getSplashInfo().getTitle() : emptyTitle);
                    }
                    AdReportUtil.reportWithParams(ad.getRequestId(), ad.getAppId(), tag, null, params);
                }
            });
        }
    }

    public static void reportAdState(AdModel ad, int type, String message) {
        if (ad == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decryptString(new byte[]{}, 13),
                StringDecoder.decryptString(new byte[]{}, 81));
        String sceneKey = ad.getSceneKey();
        params.put(StringDecryptor.decryptString(new byte[]{}, 20), sceneKey);
        String sceneName = ad.getSceneName();
        params.put(StringDecoder.decryptString(new byte[]{}, 148), sceneName);
        String landingUrl = ad.getLandingUrl();
        params.put(StringDecoder.decryptString(new byte[]{}, 244), landingUrl);
        String splashTime = String.valueOf(ad.getSplashTime());
        params.put(StringDecryptor.decryptString(new byte[]{}, 155), splashTime);
        if (ad.getExtraInfo() != null) {
            String appTitle = ad.getExtraInfo().getTitle();
            params.put(StringDecoder.decryptString(new byte[]{},
                    45), appTitle);
        } else if (ad.getSplashInfo() != null) {
            String appTitle = ad.getSplashInfo().getTitle();
            params.put(StringDecoder.decryptString(new byte[]{}, 246), appTitle);
        }
        params.put(StringDecoder.decryptString(new byte[]{}, 64), message);
        String typeValue = String.valueOf(type);
        params.put(StringDecryptor.decryptString(new byte[]{}, 22), typeValue);
        postEventWithExtras(ad.getRequestId(), ad.getAppId(), null, null, params);
    }
}
