package com.vivo.mobilead.util;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;
import com.vivo.ad.model.AdItemData;
import com.vivo.mobilead.cache.VideoCacheManager;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.report.ReportEntity;
import com.vivo.mobilead.cache2.ReportManager;
import com.vivo.mobilead.storage.AdCacheEntry;

public class AdReportUtil {

    public static void reportAdShow(AdItemData adItemData, int clickArea, int videoSource, int at, int duration, int ct, int dw, int dh, int point,
                                    String eventName, String adParams, String extra, int bc, boolean switchOn, String extraParams, boolean isOpenState) {
        if (adItemData == null) {
            return;
        }

        Map<String, String> extras = new HashMap<String, String>();
        extras.put(StringDecoder.decodeString(new byte[]{}, 194),StringDecryptor.decryptString(new byte[]{},224));
        extras.put(StringDecoder.decodeString(new byte[]{}, 195),adParams);
        String bcString = "" + bc;
        extras.put(StringDecoder.decodeString(new byte[]{}, 111),bcString);
        String clickUrl = adItemData.getClickUrl();
        extras.put(StringDecoder.decodeString(new byte[]{}, 191),clickUrl);
        if (adItemData.getAppInfo() != null) {
            String packageString = adItemData.getAppInfo().getPackageName();
            extras.put(StringDecryptor.decryptString(new byte[]{},88),packageString);
        }
        String landurl = adItemData.getLandingUrl();
        extras.put(StringDecryptor.decryptString(new byte[]{},130),landurl);
        String adiD = String.valueOf(adItemData.getAdId());
        extras.put(StringDecoder.decodeString(new byte[]{}, 136),adiD);
        String duration1 = String.valueOf(duration);
        extras.put(StringDecoder.decodeString(new byte[]{}, 178),duration1);
        String ctString = String.valueOf(ct);
        extras.put(StringDecryptor.decryptString(new byte[]{},87),ctString);
        String dwString = String.valueOf(dw);
        extras.put(StringDecoder.decodeString(new byte[]{}, 152),dwString);
        String dhString = String.valueOf(dh);
        extras.put(StringDecoder.decodeString(new byte[]{}, 149),dhString);
        String videoString = String.valueOf(videoSource);
        extras.put(StringDecoder.decodeString(new byte[]{},13),videoString);
        extras.put(StringDecoder.decodeString(new byte[]{}, 255),extra);
        String atString = String.valueOf(at);
        extras.put(StringDecryptor.decryptString(new byte[]{},32),atString);
        extras.put(StringDecoder.decodeString(new byte[]{},5),isOpenState?StringDecoder.decodeString(new byte[]{}, 204):StringDecryptor.decryptString(new byte[]{},163));
        String pointString = String.valueOf(point);
        extras.put(StringDecryptor.decryptString(new byte[]{},97),pointString);
        String clickBehavior = String.valueOf(adItemData.getClickConfig() == null ? -1 : adItemData.getClickConfig().getClickBehavior());
        extras.put(StringDecoder.decodeString(new byte[]{}, 203),clickBehavior);
        if (AdTypeChecker.isTypeSupported(adItemData)) {
            extras.put(StringDecryptor.decryptString(new byte[]{},156),switchOn ? String.valueOf(1) : String.valueOf(0));
        }
        if (videoSource==1||videoSource==4) {
            String clickAreaString = String.valueOf(clickArea);
            extras.put(StringDecoder.decodeString(new byte[]{},29),clickAreaString);
        }
        if (adItemData.getAdType() == 9) {
            String adStyle = String.valueOf(adItemData.getMaterialType());
            extras.put(StringDecryptor.decryptString(new byte[]{},246), adStyle);
        }
        if (!TextUtils.isEmpty(extraParams)) {
            extras.put(StringDecoder.decodeString(new byte[]{},51), extraParams);
        }
        String showSource = String.valueOf(adItemData.getShowSource());
        extras.put(StringDecoder.decodeString(new byte[]{}, 102), showSource);
        if (adItemData.getRequestInfo() != null) {
            String requestId = adItemData.getRequestInfo().getRequestId();
            if (!TextUtils.isEmpty(requestId)) {
                String logcount = String.valueOf(ReportManager.getInstance().getReportCount(requestId));
                extras.put(StringDecryptor.decryptString(new byte[]{},215), logcount);
            }
        }
        long expoTime = System.currentTimeMillis() - parseTimeStamp(adItemData.getSceneKey());
        String expoTimeString = String.valueOf(expoTime);
        extras.put(StringDecoder.decodeString(new byte[]{},33),expoTimeString);
        AdEventHelper.addExtras(adItemData, extras);
        postEventWithExtras(adItemData.getSceneKey(), adItemData.getPositionId(), eventName, null, extras);
    }

    public static void reportAdEvent(AdItemData adItemData, int videoSource, int ct, int clickNum, String token, String eventType) {
        if (adItemData == null) {
            return;
        }
        Map<String, String> extras = new HashMap<String, String>();
        extras.put(StringDecoder.decodeString(new byte[]{}, 73),StringDecoder.decodeString(new byte[]{}, 196));
        extras.put(StringDecoder.decodeString(new byte[]{}, 18),token);
        String clickUrl = adItemData.getClickUrl();
        extras.put(StringDecoder.decodeString(new byte[]{}, 226),clickUrl);
        String landurl = adItemData.getLandingUrl();
        extras.put(StringDecryptor.decryptString(new byte[]{},91),landurl);
        String clickBehaviorString = String.valueOf(adItemData.getClickConfig() == null ? -1 : adItemData.getClickConfig().getClickBehavior());
        extras.put(StringDecryptor.decryptString(new byte[]{},168),clickBehaviorString);
        if (adItemData.getAppInfo() != null) {
            if (videoSource==1) {
                String ctString = String.valueOf(ct);
                extras.put(StringDecoder.decodeString(new byte[]{},14),ctString);
                extras.put(StringDecoder.decodeString(new byte[]{},235),StringDecryptor.decryptString(new byte[]{},52));
            }else{
                extras.put(StringDecryptor.decryptString(new byte[]{},96),StringDecoder.decodeString(new byte[]{}, 222));
            }
            String videoSourceString = String.valueOf(videoSource);
            extras.put(StringDecryptor.decryptString(new byte[]{}, 29),videoSourceString);
            String packageString = adItemData.getAppInfo().getPackageName();
            extras.put(StringDecoder.decodeString(new byte[]{}, 245),packageString);
        } else if (adItemData.getImageInfo() != null) {
            String imageUrlString = adItemData.getImageInfo().getImageUrl();
            extras.put(StringDecoder.decodeString(new byte[]{}, 94),imageUrlString);
        }
        String adiD = String.valueOf(adItemData.getAdId());
        extras.put(StringDecoder.decodeString(new byte[]{}, 44),adiD);
        String clickNumString = String.valueOf(clickNum);
        extras.put(StringDecryptor.decryptString(new byte[]{}, 16),clickNumString);
        long startLoadTime = System.currentTimeMillis() - adItemData.getLoadStartTime();
        String loadMs = String.valueOf(startLoadTime);
        extras.put(StringDecoder.decodeString(new byte[]{}, 137),loadMs);
        long sceneTime = System.currentTimeMillis() - parseTimeStamp(adItemData.getSceneKey());
        String expoTimeString = String.valueOf(sceneTime);
        extras.put(StringDecryptor.decryptString(new byte[]{}, 169),expoTimeString);
        new ReportEntity(ReportEntity.buildContent(StringDecryptor.decryptString(new byte[]{},171), extras),
                StringDecryptor.decryptString(new byte[]{},192));
        postEventWithExtras(adItemData.getSceneKey(), adItemData.getPositionId(), eventType, null, extras);
    }

    public static void reportAdEvent(AdItemData adItemData, String reportUrl, String token, int clickArea, int videoSource, int ct) {
        reportAdEvent(adItemData, reportUrl, token, clickArea, videoSource, ct, "");
    }

    public static void reportVideoProgress(AdItemData adItemData, String ampdRequestId, String eventType, int at, int ct, int bc, String triggerType, int duration, List<Long> dw) {
        if (adItemData == null) {
            return;
        }
        Map<String, String> extras = new HashMap<String, String>();
        // total buffering time and number of buffering events
        if (dw != null && dw.size() > 0) {
            long bufferTime = 0;
            for (Long eachBuffer : dw) {
                bufferTime += eachBuffer.longValue();
            }
            String bufferString = String.valueOf(bufferTime);
            extras.put(StringDecryptor.decryptString(new byte[]{},183),bufferString);
            String bufferCountString = String.valueOf(dw.size());
            extras.put(StringDecoder.decodeString(new byte[]{}, 95),bufferCountString);
        }
        String videoType = StringDecryptor.decryptString(new byte[]{}, 135);
        extras.put(StringDecoder.decodeString(new byte[]{}, 242),videoType);
        if (adItemData.getAdType() == 9 && adItemData.getAppInfo() != null && !TextUtils.isEmpty(adItemData.getAppInfo().getVideoUrl())) {
            String vu = adItemData.getAppInfo().getVideoUrl();
            AdCacheEntry adCacheEntry = VideoCacheManager.getInstance().getCacheEntry(vu);
            if (adCacheEntry != null) {
                boolean cached = AdConfigManager.getInstance().isCacheEnabled() && !TextUtils.isEmpty(VideoCacheManager.getInstance().getCachedPath(vu));
                String videoCache = String.valueOf(cached ? 1 : 0);
                extras.put(StringDecryptor.decryptString(new byte[]{}, 132),videoCache);
                String accessString = String.valueOf(adCacheEntry.count);
                extras.put(StringDecoder.decodeString(new byte[]{}, 66),accessString);
                String timeString = String.valueOf(adCacheEntry.time);
                extras.put(StringDecryptor.decryptString(new byte[]{}, 26),timeString);
                String sizeString = String.valueOf(adCacheEntry.size);
                extras.put(StringDecoder.decodeString(new byte[]{}, 181),sizeString);
            }
        }
        extras.put(StringDecryptor.decryptString(new byte[]{}, 92),eventType);
        String clickUrl = adItemData.getClickUrl();
        extras.put(StringDecryptor.decryptString(new byte[]{},62),clickUrl);
        String landurl = adItemData.getLandingUrl();
        extras.put(StringDecoder.decodeString(new byte[]{}, 141),landurl);
        String clickBehaviorString = String.valueOf(adItemData.getClickConfig() == null ? -1 : adItemData.getClickConfig().getClickBehavior());
        extras.put(StringDecryptor.decryptString(new byte[]{},134),clickBehaviorString);
        String processString = String.valueOf(duration);
        extras.put(StringDecryptor.decryptString(new byte[]{}, 156),processString);
        String materialString = String.valueOf(adItemData.getMaterialType());
        extras.put(StringDecoder.decodeString(new byte[]{}, 95),materialString);
        String sceneString = String.valueOf(adItemData.getSceneType());
        extras.put(StringDecoder.decodeString(new byte[]{}, 160),sceneString);
        if (adItemData.getAppInfo() != null) {
            if (TextUtils.isEmpty(triggerType)) {
                if (at==1) {
                    String ctString = String.valueOf(ct);
                    extras.put(StringDecryptor.decryptString(new byte[]{}, 235),ctString);
                    extras.put(StringDecryptor.decryptString(new byte[]{},235),StringDecoder.decodeString(new byte[]{}, 85));
                }else{
                    extras.put(StringDecoder.decodeString(new byte[]{}, 233),StringDecoder.decodeString(new byte[]{}, 68));
                }
            }else{
                if (StringDecoder.decodeString(new byte[]{}, 191).equals(triggerType)) {
                    String ctString = String.valueOf(ct);
                    extras.put(StringDecoder.decodeString(new byte[]{}, 90),ctString);
                    extras.put(StringDecoder.decodeString(new byte[]{}, 74),StringDecryptor.decryptString(new byte[]{},126));
                } else {
                    extras.put(StringDecoder.decodeString(new byte[]{}, 69),StringDecoder.decodeString(new byte[]{}, 79));
                }
            }
            String clickAreaString = String.valueOf(at);
            extras.put(StringDecoder.decodeString(new byte[]{}, 219),clickAreaString);
            String packageString = adItemData.getAppInfo().getPackageName();
            extras.put(StringDecoder.decodeString(new byte[]{},102),packageString);
        } else if (adItemData.getImageInfo() != null) {
            String imageUrlString = adItemData.getImageInfo().getImageUrl();
            extras.put(StringDecoder.decodeString(new byte[]{}, 181),imageUrlString);
        }
        String adiD = String.valueOf(adItemData.getAdId());
        extras.put(StringDecoder.decodeString(new byte[]{}, 251),adiD);
        String clickNumString = String.valueOf(bc);
        extras.put(StringDecryptor.decryptString(new byte[]{}, 148),clickNumString);
        long startLoadTime = System.currentTimeMillis() - adItemData.getLoadStartTime();
        String loadMs = String.valueOf(startLoadTime);
        extras.put(StringDecoder.decodeString(new byte[]{}, 210),loadMs);
        long sceneTime = System.currentTimeMillis() - parseTimeStamp(adItemData.getSceneKey());
        String expoTimeString = String.valueOf(sceneTime);
        extras.put(StringDecoder.decodeString(new byte[]{}, 127),expoTimeString);
        postEventWithExtras(adItemData.getSceneKey(), adItemData.getPositionId(), ampdRequestId, null, extras);
    }

}
