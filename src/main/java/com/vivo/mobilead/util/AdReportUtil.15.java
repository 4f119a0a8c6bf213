package com.vivo.mobilead.util;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdStrategy;
import com.vivo.mobilead.cache.AdCacheDatabase;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.parser.JsonParser;

import java.util.HashMap;
import java.util.Map;

// This section builds and sends ad event, location, error and status reports.
// postEventWithExtras, cacheAndDispatch and reportAppEvent are declared in other sections of this class.
public class AdReportUtil {

    public static void reportAdEvent(AdModel adModel, String event, String extra) {
        if (adModel == null || TextUtils.isEmpty(event)) {
            return;
        }

        Map<String, String> extras = new HashMap<String, String>();
        extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 168), app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 255));

        String sceneName = adModel.getSceneName();
        extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 232), sceneName);

        String landingUrl = adModel.getLandingUrl();
        extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 186), landingUrl);

        String clickUrl = adModel.getClickUrl();
        extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 96), clickUrl);

        String splashTime = String.valueOf(adModel.getSplashTime());
        extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 223), splashTime);

        extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 115), event);
        String adConfig = String.valueOf(adModel.getAdConfig() == null ? -1 : adModel.getAdConfig().getType());
        extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 38), adConfig);

        if (adModel.getExtraInfo() != null) {
            String appTitle = adModel.getExtraInfo().getTitle();
            extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 35), appTitle);
        } else if (adModel.getSplashInfo() != null) {
            String splashTitle = adModel.getSplashInfo().getTitle();
            extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 129), splashTitle);
        }

        postEventWithExtras(adModel.getSceneKey(), adModel.getAppId(), extra, null,
                extras);
    }

    public static void reportAdEventCode(AdModel adModel, String event, int error_code) {
        if (adModel == null) {
            return;
        }

        Map<String, String> extras = new HashMap<String, String>();
        extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 9), app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 157));

        String sceneName = adModel.getSceneName();
        extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 246), sceneName);

        String landingUrl = adModel.getLandingUrl();
        extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 24), landingUrl);

        String clickUrl = adModel.getClickUrl();
        extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 147), clickUrl);
        extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 249), String.valueOf(error_code));

        AdMaterial tagInfo = adModel.getTagInfo();
        if (tagInfo != null) {
            String materialID = tagInfo.getMaterialId();
            extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 32), materialID);
        }

        String splashTime = String.valueOf(adModel.getSplashTime());
        extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 184), splashTime);

        String adConfig = String.valueOf(adModel.getAdConfig() == null ? -1 : adModel.getAdConfig().getType());
        extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 19), adConfig);

        if (adModel.getExtraInfo() != null) {
            String appTitle = adModel.getExtraInfo().getTitle();
            extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 234), appTitle);
        } else if (adModel.getSplashInfo() != null) {
            String splashTitle = adModel.getSplashInfo().getTitle();
            extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 233), splashTitle);
        }

        postEventWithExtras(adModel.getSceneKey(), adModel.getAppId(), event, null,
                extras);
    }


    public static void reportAdEventDetail(AdModel adModel, int event, int count, String url,
                                           String message) {
        if (adModel == null) {
            return;
        }

        Map<String, String> extras = new HashMap<String, String>();
        extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 141), app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 66));

        String sceneName = adModel.getSceneName();
        extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 235), sceneName);

        String clickUrl = adModel.getClickUrl();
        extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 189), clickUrl);

        String landingUrl = adModel.getLandingUrl();
        extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 125), landingUrl);

        extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 112), String.valueOf(event));

        String adConfig = String.valueOf(adModel.getAdConfig().getType());
        extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 10), adConfig);

        if (adModel.getExtraInfo() != null) {
            String appTitle = adModel.getExtraInfo().getTitle();
            extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 213), appTitle);
        } else if (adModel.getSplashInfo() != null) {
            String splashTitle = adModel.getSplashInfo().getTitle();
            extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 203), splashTitle);
        }

        extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 83), String.valueOf(count));
        extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 3), url);

        String qs = AdInfo.replaceTokens(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 157), extras);

        AdInfo record = new AdInfo(qs, app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 110));
        record.setRequestId(adModel.getSceneKey());
        record.setMessage(message);
        record.setAppName(adModel.getAppId());
        AdCacheDatabase.getInstance().insertRecord(record);
        ReportManager.getInstance().report(record);
    }

    public static void reportAdLocation(AdModel adModel, String message, double longitude,
                                        double latitude,
                                        double accuracy) {
        if (adModel == null) {
            return;
        }

        Map<String, String> extras = new HashMap<String, String>();
        extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 70), app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 70));

        String sceneName = adModel.getSceneName();
        extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 111), sceneName);

        String landingUrl = adModel.getLandingUrl();
        extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 149), landingUrl);

        String clickUrl = adModel.getClickUrl();
        extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 155), clickUrl);

        String splashTime = String.valueOf(adModel.getSplashTime());
        extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 73), splashTime);

        if (adModel.getExtraInfo() != null) {
            String appTitle = adModel.getExtraInfo().getTitle();
            extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 251), appTitle);
        } else if (adModel.getSplashInfo() != null) {
            String splashTitle = adModel.getSplashInfo().getTitle();
            extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 220), splashTitle);
        }

        String adConfig = String.valueOf(adModel.getAdConfig().getType());
        extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 70), adConfig);

        String adStyle = "" + JsonParser.AdConfig.DefaultStyle;
        extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 43), adStyle);

        extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 157), adModel.isReported() ? String.valueOf(2) :
                String.valueOf(1));

        if (adModel.isReported()) {
            AdStrategy interactInfo = adModel.getInteractInfo();
            if (interactInfo != null && interactInfo.isReady()) {
                String text = interactInfo.getTitle();
                String title = Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
                extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 50), title);
            }
            extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 222), "" + accuracy);
            extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 119), "" + longitude);
            extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 102), "" + latitude);
        }

        String qs = AdInfo.replaceTokens(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 47), extras);

        AdInfo record = new AdInfo(qs, app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 26));
        record.setRequestId(adModel.getSceneKey());
        record.setMessage(message);
        record.setAppName(adModel.getAppId());
        AdCacheDatabase.getInstance().insertRecord(record);
        ReportManager.getInstance().report(record);
    }

    public static void reportAdError(AdModel adModel, String errno, String message, String msg) {
        if (adModel == null) {
            return;
        }

        try {
            Map<String, String> extras = new HashMap<>();
            extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 255), app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 220));
            extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 74), errno);

            String sceneName = adModel.getSceneName();
            extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 28), sceneName);

            String clickUrl = adModel.getClickUrl();
            extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 102), clickUrl);

            String landingUrl = adModel.getLandingUrl();
            extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 226), landingUrl);

            String adConfig = String.valueOf(adModel.getAdConfig().getType());
            extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 34), adConfig);

            if (adModel.getExtraInfo() != null) {
                extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 65), adModel.getExtraInfo().getTitle());
            } else {
                extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 53), adModel.getSplashInfo().getTitle());
            }

            String splashTime = String.valueOf(adModel.getSplashTime());
            extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 96), splashTime);

            String qs = AdInfo.replaceTokens(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 127), extras);

            AdInfo record = new AdInfo(qs, app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 15));
            record.setRequestId(adModel.getSceneKey());
            record.setMessage(message);
            record.setTitle(msg);

            cacheAndDispatch(record);
        } catch (Exception e) {
        }
    }

    /**
     * 上报事件
     */
    public static void reportEvent(String event, int action) {
        reportAppEvent(event, action, 1);
    }

    /**
     * 上报SDK当前状态
     *
     * @param event   事件
     * @param appId   应用id
     * @param rid     跟踪id
     * @param status  状态
     * @param options 其他信息
     */
    public static void reportStatus(int event, String appId, String rid, String status,
                                    String options) {

        try {
            Map<String, String> extras = new HashMap<String, String>();
            extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 192), app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 174));
            extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 58), rid);
            extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 106), status);
            extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 23), options);
            extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 115), String.valueOf(event));
            extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 37), appId);

            String qs = AdInfo.replaceTokens(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 60), extras);
            AdInfo record = new AdInfo(qs, app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 188));
            cacheAndDispatch(record);
        } catch (Exception e) {
        }
    }
}
