package com.vivo.mobilead.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.vivo.ad.model.AdMaterial2;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.EventRecord;
import com.vivo.mobilead.cache.AdInfo;
import shield.core.app.manager.AppReportManager;
import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class AdReportUtil {

    /**
     * 上报应用数据
     *
     * @param appEvent     任务事件
     * @param downloadType 下载方式
     * @param appKey       用于查找应用信息的标识
     */
    public static void reportAppEvent(String appEvent, int downloadType, int appKey) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put(StringDecryptor.decrypt(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 115));
            map.put(StringDecryptor.decrypt(new byte[]{}, 201), appEvent);
            map.put(StringDecoder.decode(new byte[]{}, 208), AppReportManager.getInstance().getAppReport(appKey).getAppId());
            map.put(StringDecoder.decode(new byte[]{}, 140), AppReportManager.getInstance().getAppReport(appKey).getPackageName());
            map.put(StringDecryptor.decrypt(new byte[]{}, 143), AppReportManager.getInstance().getAppReport(appKey).getVersionName());
            map.put(StringDecoder.decode(new byte[]{}, 8), AppReportManager.getInstance().getAppReport(appKey).getVersionCode());
            map.put(StringDecoder.decode(new byte[]{}, 85), String.valueOf(appKey));
            map.put(StringDecoder.decode(new byte[]{}, 199), String.valueOf(downloadType));
            cacheAndDispatch(new AdInfo(AdInfo.replaceTokens(StringDecryptor.decrypt(new byte[]{}, 99), map), StringDecryptor.decrypt(new byte[]{}, 69)));
        } catch (Exception e) {
            // 上报失败时忽略
        }

    }

    /**
     * 上报广告曝光以及对应素材的曝光
     *
     * @param rebackType    上报类型，取值 0 或 1
     * @param materialIndex rebackType为1时一并上报
     * @param adObject      上报广告的数据
     * @param requestId     随上报一起传递
     * @param sdkType       素材类型
     */
    public static void reportAdExposure(int rebackType, int materialIndex, AdModel adObject, String requestId, String sdkType, String appId, int uiType) {
        if (adObject == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        if (rebackType == 0) {
            map.put(StringDecryptor.decrypt(new byte[]{}, 120), StringDecoder.decode(new byte[]{}, 114));
        } else if (rebackType == 1) {
            map.put(StringDecryptor.decrypt(new byte[]{}, 172), StringDecryptor.decrypt(new byte[]{}, 33));
            map.put(StringDecoder.decode(new byte[]{}, 80), String.valueOf(materialIndex));
        }
        map.put(StringDecoder.decode(new byte[]{}, 28), sdkType);
        map.put(StringDecoder.decode(new byte[]{}, 157), adObject.getLandingUrl());
        map.put(StringDecoder.decode(new byte[]{}, 69), adObject.getClickUrl());
        map.put(StringDecoder.decode(new byte[]{}, 238), "" + uiType);
        if (adObject.getExtraInfo() != null) {
            map.put(StringDecryptor.decrypt(new byte[]{}, 70), adObject.getExtraInfo().getTag());
        } else if (adObject.getSplashInfo() != null) {
            map.put(StringDecryptor.decrypt(new byte[]{}, 26), adObject.getSplashInfo().getTag());
        }
        map.put(StringDecoder.decode(new byte[]{}, 229), appId);
        map.put(StringDecryptor.decrypt(new byte[]{}, 116), adObject.getSplashTime() + "");

        if (adObject != null && adObject.getTemplateInfo() != null && adObject.getTemplateInfo().getMaterials() != null) {
            List<AdMaterial2> materialList = adObject.getTemplateInfo().getMaterials();
            if (materialList != null && materialList.size() > 0) {
                AdMaterial2 material = materialList.get(0);
                if (material != null) {
                    // 首个素材的点击阈值生效时附带上报
                    int clickThreshold = material.getClickThreshold();
                    if (clickThreshold > 0 && adObject != null && adObject.getTemplateInfo() != null && adObject.getTemplateInfo().getClickMode() == 1) {
                        if (rebackType == 0) {
                            map.put(StringDecoder.decode(new byte[]{}, 197), String.valueOf(clickThreshold));
                        } else if (rebackType == 1) {
                            map.put(StringDecryptor.decrypt(new byte[]{}, 161), String.valueOf(10));
                        }
                    }
                }
            }
        }
        sendReport(adObject.getSceneKey(), adObject.getAppId(), requestId, null, map);
    }

    /**
     * 视频广告播放相关
     *
     * @param adObject     视频广告数据
     * @param sdkType      广告类型
     * @param appId        页面上adModel或素材对应的appId
     * @param requestId    请求的唯一标识
     * @param playType     播放状态，为0时附带播放时长
     * @param playedMillis 播放时长
     */
    public static void reportAdEvent(AdModel adObject, String sdkType, String appId, String requestId, int playType, int playedMillis) {
        if (adObject == null) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<String, String>();

            map.put(StringDecoder.decode(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 225));
            map.put(StringDecoder.decode(new byte[]{}, 173), sdkType);
            map.put(StringDecryptor.decrypt(new byte[]{}, 148), requestId);
            map.put(StringDecryptor.decrypt(new byte[]{}, 65), appId);

            map.put(StringDecryptor.decrypt(new byte[]{}, 39), "" + playType);


            // 播放状态为0时需要携带时长的值
            if (playType == 0 ) {
                map.put(StringDecryptor.decrypt(new byte[]{}, 165), "" + playedMillis);
            }

            map.put(StringDecoder.decode(new byte[]{}, 145), "" + adObject.getMaterialType());

            AdInfo adInfo = new AdInfo(AdInfo.replaceTokens(StringDecryptor.decrypt(new byte[]{}, 218), map), StringDecryptor.decrypt(new byte[]{}, 152));
            adInfo.setAppName(adObject.getAppId());
            adInfo.setRequestId(adObject.getSceneKey());
            cacheAndDispatch(adInfo);
        } catch (Exception e) {
            // 上报失败时忽略
        }
    }

    /**
     * 视频上报进度相关
     *
     * @param adObject      视频广告数据
     * @param async         弹窗类型
     * @param playedSeconds 播放进度
     */
    public static void reportVideoProgress(AdModel adObject, int async, int playedSeconds) {
        if (adObject == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();

        map.put(StringDecryptor.decrypt(new byte[]{}, 45), StringDecryptor.decrypt(new byte[]{}, 173));
        map.put(StringDecryptor.decrypt(new byte[]{}, 123), adObject.getSceneName());
        map.put(StringDecryptor.decrypt(new byte[]{}, 127), adObject.getLandingUrl());
        map.put(StringDecryptor.decrypt(new byte[]{}, 212), adObject.getClickUrl());
        map.put(StringDecoder.decode(new byte[]{}, 27), adObject.getSplashTime() + "");
        if (adObject.getExtraInfo() != null) {
            map.put(StringDecryptor.decrypt(new byte[]{}, 67), adObject.getExtraInfo().getTag());
        } else if (adObject.getSplashInfo() != null) {
            map.put(StringDecoder.decode(new byte[]{}, 156), adObject.getSplashInfo().getTag());
        }

        EventRecord eventRecord = adObject.getReportInfo();
        if (eventRecord != null) {
            map.put(StringDecoder.decode(new byte[]{}, 162), eventRecord.getRecordType() + "");
            map.put(StringDecryptor.decrypt(new byte[]{}, 197), eventRecord.getRecordValue());
        }

        map.put(StringDecryptor.decrypt(new byte[]{}, 42), String.valueOf(async));
        map.put(StringDecoder.decode(new byte[]{}, 227), String.valueOf(playedSeconds));


        AdInfo adInfo = new AdInfo(AdInfo.replaceTokens(StringDecoder.decode(new byte[]{}, 126), map), StringDecoder.decode(new byte[]{}, 190));
        adInfo.setAppName(adObject.getAppId());
        adInfo.setRequestId(adObject.getSceneKey());
        cacheAndDispatch(adInfo);
    }

    public static void reportAdDetail(AdModel adObject, String uiType) {

        Map<String, String> map = new HashMap<String, String>();

        map.put(StringDecoder.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 39));
        map.put(StringDecoder.decode(new byte[]{}, 24), adObject.getSceneName());
        map.put(StringDecoder.decode(new byte[]{}, 134), adObject.getLandingUrl());
        map.put(StringDecryptor.decrypt(new byte[]{}, 62), adObject.getClickUrl());
        map.put(StringDecryptor.decrypt(new byte[]{}, 180), adObject.getSplashTime() + "");
        if (adObject.getExtraInfo() != null) {
            map.put(StringDecryptor.decrypt(new byte[]{}, 198), adObject.getExtraInfo().getTag());
        } else if (adObject.getSplashInfo() != null) {
            map.put(StringDecryptor.decrypt(new byte[]{}, 46), adObject.getSplashInfo().getTag());
        }

        EventRecord eventRecord = adObject.getReportInfo();
        if (eventRecord != null) {
            map.put(StringDecoder.decode(new byte[]{}, 13), eventRecord.getRecordType() + "");
            map.put(StringDecoder.decode(new byte[]{}, 60), eventRecord.getRecordValue());
        }

        map.put(StringDecoder.decode(new byte[]{}, 50), uiType);


        AdInfo adInfo = new AdInfo(AdInfo.replaceTokens(StringDecoder.decode(new byte[]{}, 248), map), StringDecryptor.decrypt(new byte[]{}, 185));
        adInfo.setAppName(adObject.getAppId());
        adInfo.setRequestId(adObject.getSceneKey());
        cacheAndDispatch(adInfo);
    }


    /**
     * 根据类型取对应的超时时间，未知类型返回-1
     *
     * @param ac
     * @return
     */
    public static long toCodeValue(String ac) {
        if (null == ac) {
            return -1;
        }

        int index = -1;
        int hashCode = ac.hashCode();
        if (hashCode != 57) {
            switch (hashCode) {
                case 49:
                    if (ac.equals(StringDecryptor.decrypt(new byte[]{}, 180))) {
                        index = 0;
                    }
                    break;
                case 50:
                    if (ac.equals(StringDecoder.decode(new byte[]{}, 58))) {
                        index = 1;
                    }
                    break;
                case 51:
                    if (ac.equals(StringDecoder.decode(new byte[]{}, 155))) {
                        index = 2;
                    }
                    break;
                case 52:
                    if (ac.equals(StringDecryptor.decrypt(new byte[]{}, 3))) {
                        index = 3;
                    }
                    break;
                default:
                    break;
            }
        } else if (ac.equals(StringDecryptor.decrypt(new byte[]{}, 207))) {
            index = 4;
        }

        long retValue = -1;
        switch (index) {
            case 0:
                retValue = AdSelector.getAdTimeout(4);
                break;
            case 1:
                retValue = AdSelector.getAdTimeout(3);
                break;
            case 2:
                retValue = AdSelector.getAdTimeout(2);
                break;
            case 3:
                retValue = AdSelector.getAdTimeout(5);
                break;
            case 4:
                retValue = AdSelector.getAdTimeout(9);
                break;
            default:
                break;

        }

        return retValue;
    }


}
