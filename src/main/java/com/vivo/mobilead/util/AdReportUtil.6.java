package com.vivo.mobilead.util;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;
import com.vivo.ad.model.AdApp;
import com.vivo.ad.model.AdItemData;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdNews;
import com.vivo.mobilead.report.ReportRecord;

public class AdReportUtil {
    public static void reportMetrics(String tag, String eventId, int totalWidth, int totalHeight,
            int imgWidth, int imgHeight, long cost) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decrypt(new byte[]{}, 171), StringDecoder.decrypt(new byte[]{}, 143));
        params.put( StringDecoder.decrypt(new byte[]{}, 184), eventId);
        params.put( StringDecoder.decrypt(new byte[]{}, 45), String.valueOf(totalWidth));
        params.put( StringDecryptor.decrypt(new byte[]{}, 35), "" + totalHeight);
        params.put( StringDecoder.decrypt(new byte[]{}, 67), String.valueOf(imgWidth));
        params.put( StringDecryptor.decrypt(new byte[]{}, 90), String.valueOf(imgHeight));
        params.put( StringDecryptor.decrypt(new byte[]{}, 190), tag);
        params.put( StringDecoder.decrypt(new byte[]{}, 137), String.valueOf(cost));
        String rawurl = StringDecoder.decrypt(new byte[]{}, 104);
        String report = ReportRecord.replaceTokens(rawurl, params);
        ReportRecord reportUrlBean = new ReportRecord(report, StringDecoder.decrypt(new byte[]{}, 152));
        cacheAndDispatch(reportUrlBean);
    }

    public static void reportAdInfo(AdItemData adItemData, String pageType, String adPositionId, String destination, String secretId) {
        if(adItemData == null) {
            return;
        }
        AdMaterial adMaterial = adItemData.getAdMaterial();
        boolean isFromFeed = false;
        if(adMaterial != null && 1 == adMaterial.getType()) {
            isFromFeed = true;
        }
        AdNews adNews = adItemData.getAdNews();
        AdApp adApp = adItemData.getAdApp();
        String title = "";
        if(adNews != null) {
            title = adNews.getTitle();
        }
        if(adApp != null) {
            title = adApp.getName();
        }
        Map<String, String> params = new HashMap<>();
        String rawurl = StringDecryptor.decrypt(new byte[]{}, 114);
        params.put(StringDecoder.decrypt(new byte[]{}, 7), rawurl);
        String traceId = adItemData.getTraceId();
        params.put(StringDecoder.decrypt(new byte[]{}, 10), traceId);
        params.put(StringDecryptor.decrypt(new byte[]{}, 115), adPositionId);
        String clickUrl = adItemData.getClickUrl();
        params.put(StringDecoder.decrypt(new byte[]{}, 137), clickUrl);
        String linkUrl = adItemData.getLinkUrl();
        params.put( StringDecoder.decrypt(new byte[]{}, 250), linkUrl);
        params.put( StringDecryptor.decrypt(new byte[]{}, 209), title);
        String appId = String.valueOf(adItemData.getAppId());
        params.put( StringDecoder.decrypt(new byte[]{}, 36), appId);
        String isVertical = String.valueOf(isFromFeed?1:0);
        params.put( StringDecryptor.decrypt(new byte[]{}, 52), isVertical);
        params.put( StringDecoder.decrypt(new byte[]{}, 87), destination);
        params.put( StringDecryptor.decrypt(new byte[]{}, 181), secretId);

        String requestId = adItemData.getRequestId();
        dispatchWithParams(requestId, adItemData.getEventId(), pageType, null, params);
    }


    public static void postTrackingReport(final String eventId, final String requestId, final String adPositionId, final int requestCount, final int requestStatus, final int code, final int errorCode, final int adCount, final int typeCode, final boolean isModel) {
        ThreadManager.executeInBackground(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put( StringDecoder.decrypt(new byte[]{}, 98), StringDecryptor.decrypt(new byte[]{}, 23));
                params.put( StringDecoder.decrypt(new byte[]{}, 57), adPositionId);
                params.put( StringDecryptor.decrypt(new byte[]{}, 109), String.valueOf(requestCount));
                params.put( StringDecoder.decrypt(new byte[]{}, 191), String.valueOf(code));
                params.put( StringDecoder.decrypt(new byte[]{}, 214), String.valueOf(requestStatus));
                if(isModel) {
                    params.put( StringDecoder.decrypt(new byte[]{}, 239), String.valueOf(errorCode));
                } else {
                    params.put( StringDecoder.decrypt(new byte[]{}, 238), String.valueOf(errorCode));
                }
                String bantype = String.valueOf(SdkConfig.getInstance().getBanType());
                params.put(  StringDecryptor.decrypt(new byte[]{}, 240), bantype);
                params.put( StringDecoder.decrypt(new byte[]{}, 54), String.valueOf(adCount));
                if(typeCode != -1) {
                    params.put( StringDecoder.decrypt(new byte[]{}, 92), String.valueOf(typeCode));
                }
                long costTime = System.currentTimeMillis() - parseTimeStamp(requestId);
                params.put( StringDecoder.decrypt(new byte[]{}, 141), String.valueOf(costTime));
                String cacheUrl = ReportRecord.replaceTokens(StringDecoder.decrypt(new byte[]{}, 105), params);
                ReportRecord cacheBean = new ReportRecord(cacheUrl, StringDecoder.decrypt(new byte[]{}, 173));
                cacheBean.setEventId(eventId);
                cacheBean.setRequestId(requestId);
                submitRecord(cacheBean);
            }
        });
    }

    public static void postTimedTrackingReport(final String eventId, final String requestId, final String adPositionId, final int requestCount, final int requestStatus, final int code, final int adCount, final int typeCode, final boolean isModel) {
        ThreadManager.executeInBackground(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put( StringDecryptor.decrypt(new byte[]{}, 190), StringDecoder.decrypt(new byte[]{}, 230));
                params.put( StringDecryptor.decrypt(new byte[]{}, 162), adPositionId);
                params.put( StringDecoder.decrypt(new byte[]{}, 189), String.valueOf(requestCount));
                params.put( StringDecryptor.decrypt(new byte[]{}, 107), String.valueOf(code));
                params.put( StringDecryptor.decrypt(new byte[]{}, 245), String.valueOf(requestStatus));
                if(isModel) {
                    params.put( StringDecryptor.decrypt(new byte[]{}, 240), String.valueOf(adCount));
                } else {
                    params.put( StringDecoder.decrypt(new byte[]{}, 182), String.valueOf(adCount));
                }
                String bantype = String.valueOf(SdkConfig.getInstance().getBanType());
                params.put( StringDecryptor.decrypt(new byte[]{}, 165), bantype);
                params.put( StringDecryptor.decrypt(new byte[]{}, 133), String.valueOf(typeCode));
                final long cost = System.currentTimeMillis() - parseTimeStamp(requestId);
                params.put(StringDecryptor.decrypt(new byte[]{}, 221), String.valueOf(cost));
                String reportUrl = ReportRecord.replaceTokens(StringDecryptor.decrypt(new byte[]{}, 19), params);
                ReportRecord urlBean = new ReportRecord(reportUrl, StringDecoder.decrypt(new byte[]{}, 153));
                urlBean.setEventId(eventId);
                urlBean.setRequestId(requestId);
                submitRecord(urlBean);
            }
        });
    }

    public static void reportAdExtendedEvent(final String eventId, final String requestId,
                                             final String adPositionId,
                                             final String requestScene,
                                             final int requestCount, final int cacheCount, final int costTime,
                                             final int cacheStatus, final int requestStatus, final int code,
                                             final int cacheDiffTime, final int requestDiffTime, final boolean isModel) {
        ThreadManager.executeInBackground(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put( StringDecoder.decrypt(new byte[]{}, 145), StringDecoder.decrypt(new byte[]{}, 163));
                params.put( StringDecoder.decrypt(new byte[]{}, 159), eventId);
                params.put( StringDecryptor.decrypt(new byte[]{}, 46), "" + cacheStatus);
                params.put( StringDecryptor.decrypt(new byte[]{}, 223), String.valueOf(costTime));
                params.put( StringDecoder.decrypt(new byte[]{}, 98), String.valueOf(cacheCount));
                params.put( StringDecoder.decrypt(new byte[]{}, 60), String.valueOf(requestStatus));
                String bantype = String.valueOf(SdkConfig.getInstance().getBanType());
                params.put( StringDecoder.decrypt(new byte[]{}, 188), bantype);
                if(isModel) {
                    params.put( StringDecryptor.decrypt(new byte[]{}, 135), String.valueOf(requestDiffTime));
                } else {
                    params.put( StringDecryptor.decrypt(new byte[]{}, 138), String.valueOf(requestDiffTime));
                }
                params.put( StringDecryptor.decrypt(new byte[]{}, 82), String.valueOf(code));
                if(cacheDiffTime != -1) {
                    params.put( StringDecoder.decrypt(new byte[]{}, 188), String.valueOf(cacheDiffTime));
                }

                if(requestCount != -1) {
                    params.put( StringDecoder.decrypt(new byte[]{}, 151), String.valueOf(requestCount));
                }
                long diff = System.currentTimeMillis() - parseTimeStamp(requestId);
                params.put( StringDecoder.decrypt(new byte[]{}, 219), String.valueOf(diff));
                reportWithParams(requestId, adPositionId, requestScene, null, params);
            }
        });
    }

    public static void reportAdTimes(AdItemData adInfo, String actType, String adPositionId, long startTime, long endTime, String destination, int mediaType) {
        if (adInfo == null) {
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();
            params.put( StringDecryptor.decrypt(new byte[]{}, 50), StringDecoder.decrypt(new byte[]{}, 60));
            params.put( StringDecoder.decrypt(new byte[]{}, 232), actType);
            params.put( StringDecryptor.decrypt(new byte[]{}, 216), "" + mediaType);
            if(1 == mediaType) {
                params.put( StringDecryptor.decrypt(new byte[]{}, 232), String.valueOf(startTime));
                params.put( StringDecryptor.decrypt(new byte[]{}, 166), "" + endTime);
            }
            params.put( StringDecoder.decrypt(new byte[]{}, 62), String.valueOf(adInfo.getAdType()));
            params.put( StringDecoder.decrypt(new byte[]{}, 219), destination);
            params.put( StringDecryptor.decrypt(new byte[]{}, 217), adPositionId);
            String rawUrl = ReportRecord.replaceTokens(StringDecoder.decrypt(new byte[]{}, 173), params);
            ReportRecord reportUrlBean = new ReportRecord(rawUrl, StringDecryptor.decrypt(new byte[]{}, 190));
            reportUrlBean.setEventId(adInfo.getEventId());
            reportUrlBean.setRequestId(adInfo.getRequestId());
            cacheAndDispatch(reportUrlBean);
        } catch (Exception e) {

        }
    }

}
