package com.vivo.mobilead.util;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.ArticleInfo;
import com.vivo.ad.model.DisplaySize;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.model.report.AdCallback;
import com.vivo.mobilead.model.report.VivoAdModel;
import com.vivo.mobilead.prefs.PrefsStore;
import com.vivo.mobilead.unified.exitFloat.ExitFloatAdWrapper;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

/**
 * 广告上报辅助类.
 */
public class AdReportUtil {

    /**
     * 上报广告展示类事件.
     *
     * @param eventEnum 事件类型
     * @param adModel   广告数据
     * @param appId     应用id
     * @param timestamp 时间戳
     * @param code      错误码
     */
    public static void reportAdShow(String eventEnum, AdModel adModel, String appId, long timestamp, int code) {
        if (adModel == null) {
            return;
        }

        Map<String, String> extraMap = new HashMap<>();
        extraMap.put(StringDecoder.decode(new byte[]{}, 117), StringDecoder.decode(new byte[]{}, 79));
        extraMap.put(StringDecryptor.decrypt(new byte[]{}, 79), eventEnum);
        String landingUrl = adModel.getLandingUrl();
        extraMap.put(StringDecoder.decode(new byte[]{}, 11), landingUrl);
        String clickUrl = adModel.getClickUrl();
        extraMap.put(StringDecryptor.decrypt(new byte[]{}, 88), clickUrl);
        String errorCode = String.valueOf(code);
        extraMap.put(StringDecoder.decode(new byte[]{}, 170), errorCode);
        long currentTime = System.currentTimeMillis();
        // 未预加载时上报耗时
        if (!adModel.isPreloaded()) {
            String cacheTime = String.valueOf(adModel.getPreloadTime());
            extraMap.put(StringDecoder.decode(new byte[]{}, 93), cacheTime);
            String costTime = String.valueOf(currentTime - timestamp);
            extraMap.put(StringDecryptor.decrypt(new byte[]{}, 158), costTime);
        }
        String loadTime = String.valueOf(currentTime - parseTimeStamp(appId));
        extraMap.put(StringDecoder.decode(new byte[]{}, 205), loadTime);
        extraMap.put(StringDecryptor.decrypt(new byte[]{}, 240), adModel.isPreloaded() ? StringDecoder.decode(new byte[]{}, 253) : StringDecoder.decode(new byte[]{}, 66));
        String extraInfo = AdInfo.replaceTokens(StringDecoder.decode(new byte[]{}, 5), extraMap);
        // 广告上报
        AdInfo dataBean = new AdInfo(extraInfo, StringDecoder.decode(new byte[]{}, 72));
        dataBean.setAppName(adModel.getAppId());
        dataBean.setRequestId(adModel.getSceneKey());
        cacheAndDispatch(dataBean);
    }

    /**
     * 广告状态上报.
     *
     * @param eventEnum   广告状态
     * @param adModel     广告信息
     * @param status      状态
     * @param process     进度
     * @param description 描述
     */
    public static void reportAdStatus(String eventEnum, AdModel adModel, int status, int process, String description) {
        if (adModel == null) {
            return;
        }

        Map<String, String> adInfoMap = new HashMap<>();
        adInfoMap.put(StringDecryptor.decrypt(new byte[]{}, 126), StringDecryptor.decrypt(new byte[]{}, 206));
        adInfoMap.put(StringDecryptor.decrypt(new byte[]{}, 18), eventEnum);
        String landingUrl = adModel.getLandingUrl();
        adInfoMap.put(StringDecryptor.decrypt(new byte[]{}, 255), landingUrl);
        String clickUrl = adModel.getClickUrl();
        adInfoMap.put(StringDecoder.decode(new byte[]{}, 249), clickUrl);
        String errorCode = String.valueOf(status);
        adInfoMap.put(StringDecryptor.decrypt(new byte[]{}, 13), errorCode);
        if (status == 0) {
            adInfoMap.put(StringDecoder.decode(new byte[]{}, 141), description);
            String costTime = String.valueOf(process);
            adInfoMap.put(StringDecryptor.decrypt(new byte[]{}, 40), costTime);
        }
        AdMaterial adMaterialInfo = adModel.getTemplateInfo();
        if (adMaterialInfo != null) {
            String brand = adMaterialInfo.getBrand();
            adInfoMap.put(StringDecoder.decode(new byte[]{}, 243), brand);
            String logo = adMaterialInfo.getLogo();
            adInfoMap.put(StringDecryptor.decrypt(new byte[]{}, 181), logo);
            String adMeterialType = adMaterialInfo.getType() + "";
            adInfoMap.put(StringDecoder.decode(new byte[]{}, 194), adMeterialType);
        }
        String extraInfo = AdInfo.replaceTokens(StringDecryptor.decrypt(new byte[]{}, 101), adInfoMap);
        // 广告上报
        AdInfo dataBean = new AdInfo(extraInfo, StringDecryptor.decrypt(new byte[]{}, 150));
        dataBean.setAppName(adModel.getAppId());
        dataBean.setRequestId(adModel.getSceneKey());
        cacheAndDispatch(dataBean);
    }

    /**
     * 批量上报退出浮层广告.
     *
     * @param eventType  事件类型
     * @param adModels   广告数据
     * @param exposeType 曝光类型
     */
    public static void reportAdBatch(String eventType, List<ExitFloatAdWrapper> adModels, int exposeType) {
        JSONArray infoArray = new JSONArray();
        if (adModels != null && adModels.size() > 0) {
            for (ExitFloatAdWrapper adWrapper : adModels) {
                if (adWrapper == null) {
                    continue;
                }
                AdModel adModel = adWrapper.getAdModel();
                if (adModel == null) {
                    continue;
                }
                JSONObject iconJson = new JSONObject();
                if (!TextUtils.isEmpty(adModel.getClickUrl())) {
                    JsonUtils.putField(iconJson, StringDecryptor.decrypt(new byte[]{}, 75), adModel.getClickUrl());
                }
                ArticleInfo articleInfo = adModel.getArticleInfo();
                if (articleInfo != null && !TextUtils.isEmpty(articleInfo.getSubtitle())) {
                    JsonUtils.putField(iconJson, StringDecoder.decode(new byte[]{}, 199), articleInfo.getSubtitle());
                }
                if (!TextUtils.isEmpty(adModel.getLandingUrl())) {
                    JsonUtils.putField(iconJson, StringDecoder.decode(new byte[]{}, 19), adModel.getLandingUrl());
                }
                JsonUtils.putField(iconJson, StringDecoder.decode(new byte[]{}, 71), String.valueOf(exposeType));
                if (iconJson.length() > 0) {
                    infoArray.put(iconJson);
                }
            }

            Map<String, String> mapInfo = new HashMap<>();
            mapInfo.put(StringDecoder.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 68));
            mapInfo.put(StringDecoder.decode(new byte[]{}, 105), eventType);
            String extraInfo = infoArray.toString();
            mapInfo.put(StringDecoder.decode(new byte[]{}, 41), extraInfo);
            String jsonInfo = AdInfo.replaceTokens(StringDecryptor.decrypt(new byte[]{}, 11), mapInfo);
            AdInfo dataBean = new AdInfo(jsonInfo, StringDecoder.decode(new byte[]{}, 187));
            cacheAndDispatch(dataBean);
        }
    }

    /**
     * 上报广告错误事件.
     *
     * @param adModel     广告
     * @param code        错误码
     * @param description 描述
     */
    public static void reportAdFailure(AdModel adModel, int code, String description) {
        if (adModel == null) {
            return;
        }

        Map<String, String> mapInfo = new HashMap<>();
        mapInfo.put(StringDecryptor.decrypt(new byte[]{}, 66), StringDecoder.decode(new byte[]{}, 90));
        String errorCode = String.valueOf(code);
        mapInfo.put(StringDecryptor.decrypt(new byte[]{}, 84), errorCode);
        String landingUrl = adModel.getLandingUrl();
        mapInfo.put(StringDecoder.decode(new byte[]{}, 68), landingUrl);
        String sceneName = adModel.getSceneName();
        mapInfo.put(StringDecryptor.decrypt(new byte[]{}, 157), sceneName);
        String styleId = String.valueOf(null == adModel.getAdConfig() ? -1 : adModel.getAdConfig().getType());
        mapInfo.put(StringDecryptor.decrypt(new byte[]{}, 90), styleId);
        if (adModel.getExtraInfo() != null) {
            String title = adModel.getExtraInfo().getType();
            mapInfo.put(StringDecryptor.decrypt(new byte[]{}, 80), title);
        } else if (adModel.getArticleInfo() != null) {
            String title = adModel.getArticleInfo().getTitle();
            mapInfo.put(StringDecoder.decode(new byte[]{}, 219), title);
        }
        String jsonInfo = AdInfo.replaceTokens(StringDecoder.decode(new byte[]{}, 236), mapInfo);

        // 广告上报
        AdInfo dataBean = new AdInfo(jsonInfo, StringDecryptor.decrypt(new byte[]{}, 28));
        dataBean.setRequestId(adModel.getSceneKey());
        dataBean.setAppName(adModel.getAppId());
        dataBean.setMessage(description);
        cacheAndDispatch(dataBean);
    }

    /**
     * 记录内部异常堆栈，堆栈包含指定内容时上报.
     *
     * @param throwable 捕捉到的异常
     */
    public static void reportThrowable(Throwable throwable) {
        String currentThrowable = Log.getStackTraceString(throwable);
        PrefsStore.getInstance().putString(StringDecoder.decode(new byte[]{}, 237), Log.getStackTraceString(throwable));
        if (!TextUtils.isEmpty(currentThrowable) && currentThrowable.contains((StringDecoder.decode(new byte[]{}, 198)))) {
            Map<String, String> mapInfo = new HashMap<>();
            mapInfo.put(StringDecryptor.decrypt(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 156));
            String trace = Log.getStackTraceString(throwable);
            mapInfo.put(StringDecoder.decode(new byte[]{}, 247), trace);
            String sdkVersion = Uri.encode(String.valueOf(Build.VERSION.SDK_INT));
            mapInfo.put(StringDecryptor.decrypt(new byte[]{}, 238), sdkVersion);
            String model = Uri.encode(String.valueOf(Build.MANUFACTURER));
            mapInfo.put(StringDecryptor.decrypt(new byte[]{}, 46), model);
            String appId = Uri.encode(SdkConfig.getInstance().getAppId());
            mapInfo.put(StringDecoder.decode(new byte[]{}, 224), appId);
            String jsonInfo = AdInfo.replaceTokens(StringDecoder.decode(new byte[]{}, 51), mapInfo);
            AdInfo dataBean = new AdInfo(jsonInfo, StringDecoder.decode(new byte[]{}, 242));
            ReportManager.getInstance().submit(dataBean);
        }
    }

    /**
     * 广告事件转发.
     */
    public static void dispatchAdEvent(AdModel adModel, VivoAdModel vivoAdModel, String event) {
        AdEventDispatcher.dispatchEvent(adModel, vivoAdModel, -999,
                -999, -999, -999, -999,
                -999, -999, -999, event, null);
    }

    /**
     * 广告事件转发.
     */
    public static void dispatchAdEventWithoutExtras(AdModel adModel, VivoAdModel vivoAdModel, int downX, int downY,
                                                    int sensorReportType, int clickArea, int sensorNum, int logoAreaX,
                                                    int logoAreaY, int logoSize, String event, AdCallback mCallback) {
        dispatchAdEventWithExtras(adModel, vivoAdModel, downX, downY, sensorReportType, clickArea,
                null, sensorNum, logoAreaX, logoAreaY, logoSize, event, mCallback);
    }

    /**
     * 广告事件转发.
     * @param displaySize  广告尺寸
     */
    public static void dispatchAdEventWithExtras(AdModel adModel, VivoAdModel vivoAdModel, int downX, int downY,
                                                    int sensorReportType, int clickArea, DisplaySize displaySize,int sensorNum, int logoAreaX,
                                                    int logoAreaY, int logoSize, String event, AdCallback mCallback) {
        dispatchAdEventFull(adModel, vivoAdModel, downX, downY,
                sensorReportType, clickArea, displaySize, sensorNum, logoAreaX,
                logoAreaY, logoSize, event, 0,
                "", "", "", "", mCallback);
    }
    /**
     * 广告事件转发.
     */
    public static void dispatchAdEventFull(AdModel adModel, VivoAdModel vivoAdModel, int downX, int downY,
                                           int sensorReportType, int clickArea, DisplaySize size,int sensorNum, int logoAreaX,
                                           int logoAreaY, int logoSize, String event, int errorCode,
                                           String appId, String corner, String engine, String landingUrl, AdCallback mCallback) {
        AdEventDispatcher.dispatch(adModel, vivoAdModel, downX, downY,
                sensorReportType, clickArea, size, sensorNum, logoAreaX,
                logoAreaY, logoSize, event, errorCode,
                appId, corner, engine, landingUrl, mCallback);

    }

    /**
     * 广告详情上报.
     *
     * @param adModel   广告
     * @param playType  播放方式
     * @param percent   播放百分比
     * @param eventType 调起方式
     * @param id        广告id
     */
    public static void reportAdDetail(AdModel adModel, int playType, int percent, int eventType, String id) {
        if (adModel == null || TextUtils.isEmpty(adModel.getVideoUrl())) {
            return;
        }

        Map<String, String> extraMap = new HashMap<>();

        extraMap.put(StringDecoder.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 68));
        String sceneName = adModel.getSceneName();
        extraMap.put(StringDecoder.decode(new byte[]{}, 123), sceneName);
        String landingUrl = adModel.getLandingUrl();
        extraMap.put(StringDecoder.decode(new byte[]{}, 222), landingUrl);
        String clickUrl = adModel.getClickUrl();
        extraMap.put(StringDecoder.decode(new byte[]{}, 68), clickUrl);
        String duration = String.valueOf(adModel.getSplashTime());
        extraMap.put(StringDecryptor.decrypt(new byte[]{}, 146), duration);
        if (!TextUtils.isEmpty(adModel.getSummary())) {
            String summary = String.valueOf(adModel.getSummary());
            extraMap.put(StringDecoder.decode(new byte[]{}, 38), summary);
        }

        String styleId = String.valueOf(null == adModel.getAdConfig() ? -1 : adModel.getAdConfig().getType());
        extraMap.put(StringDecryptor.decrypt(new byte[]{}, 31), styleId);
        if (adModel.getExtraInfo() != null) {
            String title = adModel.getExtraInfo().getType();
            extraMap.put(StringDecryptor.decrypt(new byte[]{}, 6), title);
        } else if (adModel.getArticleInfo() != null) {
            String title = adModel.getArticleInfo().getTitle();
            extraMap.put(StringDecryptor.decrypt(new byte[]{}, 216), title);
        }

        if (playType == 1) {
            extraMap.put(StringDecoder.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 67));
            if (adModel.getDurationStyle() == 2) {
                String progress = String.valueOf(percent);
                extraMap.put(StringDecryptor.decrypt(new byte[]{}, 117), progress);
            } else {
                String playStyle = String.valueOf(adModel.getPlayStyle());
                extraMap.put(StringDecoder.decode(new byte[]{}, 186), playStyle);
            }

            if (adModel.getDurationStyle() == 2 && (percent <= 0 || percent > adModel.getPlayStyle())) {
                String errorCode = String.valueOf(10001);
                extraMap.put(StringDecoder.decode(new byte[]{}, 247), errorCode);
            }
        } else {
            extraMap.put(StringDecoder.decode(new byte[]{}, 74), StringDecryptor.decrypt(new byte[]{}, 40));
            extraMap.put(StringDecoder.decode(new byte[]{}, 68), String.valueOf(eventType < 1 || eventType > 3 ? 10001 : eventType));
            String progress = String.valueOf(percent);
            extraMap.put(StringDecryptor.decrypt(new byte[]{}, 12), progress);
        }

        String playStyle = String.valueOf(adModel.getPlayStyle());
        extraMap.put(StringDecryptor.decrypt(new byte[]{}, 95), playStyle);

        postEventWithExtras(adModel.getSceneKey(), adModel.getAppId(), id, null, extraMap);
    }
}
