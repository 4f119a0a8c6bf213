package com.vivo.mobilead.util;

import android.util.Base64;

import com.vivo.ad.model.AdActionInfo;
import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdPromotion;
import com.vivo.ad.model.AdSource;
import com.vivo.ad.model.MaterialItem;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.manager.state.ReportGlobals;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.codec.impl.StringDecoder2;
import app.sdk.config.manager.SdkConfigManager;

public class AdReportUtil {

    public static void reportAppInfo(String value, int code, int type) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(StringDecoder2.timer(new byte[0], 81), StringDecoder.decodeString(new byte[0], 233));
            params.put(StringDecoder2.timer(new byte[0], 252), value);
            params.put(StringDecoder.decodeString(new byte[0], 141), SdkConfigManager.getInstance().getConfig(type).getAppId());
            params.put(StringDecoder2.timer(new byte[0], 127), String.valueOf(code));
            params.put(StringDecoder2.timer(new byte[0], 96), SdkConfigManager.getInstance().getConfig(type).getPackageName());
            params.put(StringDecoder.decodeString(new byte[0], 80), SdkConfigManager.getInstance().getConfig(type).getVersionName());
            params.put(StringDecoder2.timer(new byte[0], 198), SdkConfigManager.getInstance().getConfig(type).getVersionCode());
            params.put(StringDecoder2.timer(new byte[0], 114), String.valueOf(type));
            reportAdBasic(new AdInfo(AdInfo.replaceTokens(StringDecoder2.timer(new byte[0], 43), params), StringDecoder.decodeString(new byte[0], 170)));
        } catch (Exception e) {
            // reporting failures are ignored
        }
    }

    public static void reportAdLoadResult(AdModel ad, long time, int status, String code, String extra) {
        if(ad == null){
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put(StringDecoder.decodeString(new byte[0], 5), StringDecoder.decodeString(new byte[0], 241));
        params.put(StringDecoder.decodeString(new byte[0], 99), String.valueOf(code));
        params.put(StringDecoder.decodeString(new byte[0], 77), ad.getAdId());
        if (ad.getAdMaterial() != null) {
            params.put(StringDecoder2.timer(new byte[0], 172), ad.getAdMaterial().getMaterialId());
        }
        params.put(StringDecoder.decodeString(new byte[0], 52), String.valueOf(ad.getRenderType()));
        params.put(StringDecoder.decodeString(new byte[0], 137), String.valueOf(time));
        params.put(StringDecoder.decodeString(new byte[0], 58), String.valueOf(ad.getAdStyle()));
        params.put(StringDecoder.decodeString(new byte[0], 79), ad.getRequestId());
        params.put(StringDecoder.decodeString(new byte[0], 57), String.valueOf(status));
        params.put(StringDecoder2.timer(new byte[0], 79), String.valueOf(System.currentTimeMillis() - ad.getLoadTime()));
        params.put(StringDecoder2.timer(new byte[0], 94), String.valueOf(System.currentTimeMillis() - parseTimeStamp(ad.getSceneKey())));
        AdInfo info = new AdInfo(AdInfo.replaceTokens(StringDecoder.decodeString(new byte[0], 93), params), StringDecoder.decodeString(new byte[0], 219));
        info.setSceneKey(ad.getSceneKey());
        info.setExtraInfo(extra);
        reportAdBasic(info);
    }

    public static void reportAdEvent(AdModel ad, int event) {
        if(ad == null){
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put(StringDecoder.decodeString(new byte[0], 6), StringDecoder2.timer(new byte[0], 148));
        params.put(StringDecoder.decodeString(new byte[0], 105), ad.getRequestId());
        params.put(StringDecoder2.timer(new byte[0], 96), ad.getToken());
        params.put(StringDecoder.decodeString(new byte[0], 154), ad.getAdId());
        params.put(StringDecoder2.timer(new byte[0], 119), String.valueOf(ad.getAdStyle()));
        if (ad.getAppInfo() != null) {
            params.put(StringDecoder.decodeString(new byte[0], 159), ad.getAppInfo().getAppPackage());
        } else if (ad.getAdMaterial() != null) {
            params.put(StringDecoder2.timer(new byte[0], 231), ad.getAdMaterial().getMaterialId());
        }
        AdSource source = ad.getSourceInfo();
        if (source != null) {
            params.put(StringDecoder2.timer(new byte[0], 67), String.valueOf(source.getSourceType()));
            params.put(StringDecoder2.timer(new byte[0], 200), source.getSourceName());
        }
        params.put(StringDecoder.decodeString(new byte[0], 14), String.valueOf(event));
        AdInfo info = new AdInfo(AdInfo.replaceTokens(StringDecoder2.timer(new byte[0], 241), params), StringDecoder.decodeString(new byte[0], 130));
        info.setPositionId(ad.getPositionId());
        info.setSceneKey(ad.getSceneKey());
        reportAdBasic(info);
    }

    public static void reportAdDetail(AdModel ad, int x, int y, int rawX, int rawY, String scene, String extra, int source) {
        if(ad == null){
            return;
        }
        ad.setReportTime(System.currentTimeMillis());
        Map<String,String> params = new HashMap<>();
        params.put(StringDecoder.decodeString(new byte[0], 211), StringDecoder.decodeString(new byte[0], 212));
        params.put(StringDecoder.decodeString(new byte[0], 242), scene);
        params.put(StringDecoder.decodeString(new byte[0], 238), ad.getAdId());
        params.put(StringDecoder.decodeString(new byte[0], 11), ad.getRequestId());
        AdAppInfo appInfo = ad.getAppInfo();
        int mode = 1;
        if (appInfo != null) {
            params.put(StringDecoder.decodeString(new byte[0], 102), ad.getAppInfo().getAppPackage());
            params.put(StringDecoder.decodeString(new byte[0], 220), String.valueOf(1));
        } else if (ad.getAdMaterial() != null) {
            params.put(StringDecoder2.timer(new byte[0], 77), ad.getAdMaterial().getMaterialId());
        }
        params.put(StringDecoder2.timer(new byte[0], 160), String.valueOf(ad.getAdStyle()));
        params.put(StringDecoder.decodeString(new byte[0], 86), String.valueOf(x));
        params.put(StringDecoder.decodeString(new byte[0], 39), String.valueOf(y));
        params.put(StringDecoder.decodeString(new byte[0], 218), String.valueOf(rawX));
        params.put(StringDecoder.decodeString(new byte[0], 179), String.valueOf(rawY));
        params.put(StringDecoder2.timer(new byte[0], 49), "" + source);
        params.put(StringDecoder2.timer(new byte[0], 1), "" + ReportGlobals.flag);
        if (ad.isActionEnabled()) {
            AdActionInfo actionInfo = ad.getActionInfo();
            if (actionInfo != null && actionInfo.isValid()) {
                // 2 = Base64.NO_WRAP
                params.put(StringDecoder.decodeString(new byte[0], 166), Base64.encodeToString(actionInfo.getContent().getBytes(), 2));
            }
        }
        if (ad.getAdConfig() != null && ad.getAdConfig().getInteractionConfig() != null) {
            int configMode = ad.getAdConfig().getInteractionConfig().getMode();
            if (configMode == 1 || configMode == 2) {
                mode = 1 + configMode;
            }
        }
        params.put(StringDecoder.decodeString(new byte[0], 187), String.valueOf(mode));
        params.put(StringDecoder.decodeString(new byte[0], 80), String.valueOf(ad.getStyleId()));
        params.put(StringDecoder2.timer(new byte[0], 237), String.valueOf(ad.getTemplate() == null ? -1 : ad.getTemplate().getId()));
        AdPromotion promotion = ad.getPromotion();
        if (promotion != null && promotion.isEnabled() && promotion.isReady()) {
            params.put(StringDecoder.decodeString(new byte[0], 47), promotion.getName());
            params.put(StringDecoder.decodeString(new byte[0], 23), promotion.getValue());
            params.put(StringDecoder.decodeString(new byte[0], 246), "" + promotion.getType());
        }
        long currentTimeMillis = System.currentTimeMillis();
        params.put(StringDecoder2.timer(new byte[0], 35), String.valueOf(currentTimeMillis - parseTimeStamp(ad.getSceneKey())));
        params.put(StringDecoder2.timer(new byte[0], 224), String.valueOf(currentTimeMillis - ad.getLastRequestTime()));
        ReportExtraUtil.appendExtra(ad, params);
        AdInfo info = new AdInfo(AdInfo.replaceTokens(StringDecoder.decodeString(new byte[0], 62), params), StringDecoder.decodeString(new byte[0], 144));
        info.setPositionId(ad.getPositionId());
        info.setSceneKey(ad.getSceneKey());
        info.setExtraInfo(extra);
        info.setReportExtra(ad.getReportExtra());
        reportAdBasic(info);
    }

    // Returns the joined material ids and the first material's format, or null when there are none.
    private static String[] getMaterialInfo(AdModel ad) {
        StringBuilder ids = new StringBuilder();
        StringBuilder format = new StringBuilder();
        if (ad != null && ad.getAdConfig() != null && ad.getAdConfig().getMaterialMap() != null) {
            for (MaterialItem item : ad.getAdConfig().getMaterialMap().values()) {
                if (item == null) {
                    continue;
                }
                ids.append(item.getId());
                ids.append(StringDecoder2.timer(new byte[0], 217));
                if (format.length() == 0) {
                    format.append(item.getFormat());
                }
            }
            // drop the trailing separator
            if (ids.length() != 0) {
                ids.deleteCharAt(ids.length() - 1);
            }
        }
        if (ids.length() != 0) {
            return new String[]{ids.toString(), format.toString()};
        }
        return null;
    }
}
