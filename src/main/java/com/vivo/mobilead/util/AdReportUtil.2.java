package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppInfo2;
import com.vivo.ad.model.ArticleInfo;
import com.vivo.ad.model.EventRecord;
import com.vivo.ad.model.NamedCount;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.cache.AdCacheDatabase;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.cache4.CacheManager;
import com.vivo.mobilead.entry.CacheEntry;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.SdkManager;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecryptor;
import guard.text.codec.strings.decode.StringDecoder2;
import guard.text.codec.strings.decode.StringDecoder3;

@SuppressWarnings("ALL")
public class AdReportUtil {
    @SuppressWarnings("unchecked")
    public static void reportAdEvent2(AdModel model, String type) {
        if (model == null) return;
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder2.decode(new byte[]{}, 153), StringDecoder3.decode(new byte[]{}, 12));
        map.put(StringDecoder2.decode(new byte[]{}, 44), model.getMaterialId());
        map.put(StringDecoder2.decode(new byte[]{}, 96), model.getAdToken());
        map.put(StringDecoder2.decode(new byte[]{}, 168), model.getAdId());
        map.put(StringDecoder3.decode(new byte[]{}, 178), String.valueOf(model.getAdStyle()));
        if (model.getAppInfo2() != null) {
            map.put(StringDecoder2.decode(new byte[]{}, 223), model.getAppInfo2().getName());
        } else if (model.getArticleInfo() != null) {
            map.put(StringDecoder3.decode(new byte[]{}, 94), model.getArticleInfo().getTitle());
        }
        map.put(StringDecoder2.decode(new byte[]{}, 62), String.valueOf(model.getAdTypeInfo().getAdType()));

        AdInfo info = new AdInfo(AdInfo.replaceTokens(StringDecoder3.decode(new byte[]{}, 138), map),
                StringDecoder3.decode(new byte[]{}, 196));
        info.setPositionId(model.getPositionId());
        info.setRequestId(type);
        info.setSourceType(model.getSourceType());
        AdCacheDatabase.getInstance().insertRecord(info);
        ReportManager.getInstance().report(info);
    }

    @SuppressWarnings("unchecked")
    public static void reportAdStatus(AdModel model, int clickTime) {
        if (model == null) return;

        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder2.decode(new byte[]{}, 239), StringDecoder3.decode(new byte[]{}, 118));
        map.put(StringDecoder2.decode(new byte[]{}, 99), model.getMaterialId());
        map.put(StringDecoder3.decode(new byte[]{}, 132), model.getAdToken());
        map.put(StringDecoder3.decode(new byte[]{}, 101), model.getAdId());
        map.put(StringDecoder3.decode(new byte[]{}, 208), String.valueOf(model.getAdStyle()));

        String appName = "";
        ArticleInfo articleInfo = model.getArticleInfo();
        AppInfo2 appInfo2 = model.getAppInfo2();
        if (appInfo2 != null) {
            appName = appInfo2.getName();
        } else if (articleInfo != null) {
            appName = articleInfo.getTitle();
        }
        map.put(StringDecoder2.decode(new byte[]{}, 35), appName);
        EventRecord record = model.getEventRecord();
        if (record != null) {
            if (!TextUtils.isEmpty(record.getPackageName())) {
                map.put(StringDecoder2.decode(new byte[]{}, 7), record.getPackageName());
            }
            map.put(StringDecoder2.decode(new byte[]{}, 29), String.valueOf(record.getState()));
        }
        map.put(StringDecoder2.decode(new byte[]{}, 187), String.valueOf(clickTime));

        postEventWithExtras(model.getPositionId(), model.getSourceType(), null, null, map);
    }

    public static void reportAdEventDetailed(final AdModel model, final int clickTime, final int type, final String url, final String reportType, final int px, final int py, final String clickArea) {
        ThreadManager.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                if (model == null) return;
                Map<String, String> map = new HashMap<String, String>();
                map.put(StringDecoder3.decode(new byte[]{}, 244), StringDecoder3.decode(new byte[]{}, 3));
                map.put(StringDecoder2.decode(new byte[]{}, 82), clickArea);
                map.put(StringDecoder3.decode(new byte[]{}, 17), model.getAdId());
                map.put(StringDecoder2.decode(new byte[]{}, 29), model.getAdToken());
                map.put(StringDecoder3.decode(new byte[]{}, 186), String.valueOf(model.getAdTypeInfo() == null ? -1 : model.getAdTypeInfo().getAdType()));

                if (model.getAppInfo2() != null) {
                    map.put(StringDecoder3.decode(new byte[]{}, 131), model.getAppInfo2().getName());
                    map.put(StringDecoder3.decode(new byte[]{}, 213), String.valueOf(px));
                    map.put(StringDecoder3.decode(new byte[]{}, 254), String.valueOf(py));
                } else if (model.getArticleInfo() != null) {
                    map.put(StringDecoder3.decode(new byte[]{}, 53), model.getArticleInfo().getTitle());
                }
                if (!SystemUtils.isVivoPhone() && model.getEventRecord() != null && !TextUtils.isEmpty(model.getEventRecord().getPackageName())) {
                    map.put(StringDecoder3.decode(new byte[]{}, 3), String.valueOf(AppInfoUtils.checkPackageInstalled(SdkManager.getInstance().getContext(), model.getEventRecord().getPackageName())));
                }

                map.put(StringDecoder2.decode(new byte[]{}, 134), String.valueOf(clickTime));
                map.put(StringDecoder3.decode(new byte[]{}, 197), String.valueOf(model.getAdStyle()));

                NamedCount namedCount = model.getNamedCount();
                if (1 == clickTime) {
                    map.put(StringDecoder3.decode(new byte[]{}, 221), namedCount != null ? namedCount.getName() : "");
                    map.put(StringDecoder3.decode(new byte[]{}, 78), url);
                    map.put(StringDecoder2.decode(new byte[]{}, 252), String.valueOf(type));
                }
                reportWithParams(model.getPositionId(), model.getSourceType(),
                        reportType, null, map);
            }
        });
    }

    public static void reportAdRequest(final AdModel model, String reqId, String token, String uuid, String providerType) {
        if (model == null) return;

        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(providerType)) {
            CacheEntry entry = CacheManager.getInstance().getCacheEntry(providerType);
            if (entry != null) {
                String usingCache = "0";
                if (AdConfigManager.getInstance().isEnabled()
                        && !TextUtils.isEmpty(CacheManager.getInstance().getCacheString(providerType))) {
                    usingCache = "1";
                }
                map.put(StringDecoder2.decode(new byte[]{}, 179), usingCache);
                map.put(StringDecoder3.decode(new byte[]{}, 137), String.valueOf(entry.state));
                map.put(StringDecoder2.decode(new byte[]{}, 147), String.valueOf(entry.count));
            }
        }
        map.put(StringDecoder2.decode(new byte[]{}, 136), StringDecoder3.decode(new byte[]{}, 149));
        map.put(StringDecoder2.decode(new byte[]{}, 177), token);
        map.put(StringDecoder2.decode(new byte[]{}, 244), model.getAdId());
        map.put(StringDecoder2.decode(new byte[]{}, 19), model.getAdToken());
        map.put(StringDecoder2.decode(new byte[]{}, 32), model.getAppInfo2() != null ? model.getAppInfo2().getName() : "");
        map.put(StringDecoder3.decode(new byte[]{}, 23), String.valueOf(model.getAdStyle()));
        map.put(StringDecoder3.decode(new byte[]{}, 104), uuid);
        map.put(StringDecoder3.decode(new byte[]{}, 113), String.valueOf(model.getAdTypeInfo() == null ? -1 : model.getAdTypeInfo().getAdType()));

        AdInfo info = new AdInfo(AdInfo.replaceTokens(StringDecoder2.decode(new byte[]{}, 60), map),
                StringDecoder2.decode(new byte[]{}, 38));
        info.setSourceType(model.getSourceType());
        info.setPositionId(model.getPositionId());

        info.setRequestId(reqId);
        cacheAndDispatch(info);
    }

    /**
     * 使用默认值 1 作为第三个参数上报
     *
     * @param packageName
     */
    public static void reportAppInfo(final String packageName, final int typeCode) {
        reportAppInfoWithVersion(packageName, typeCode, 1);
    }

    @SuppressWarnings("unchecked")
    /**
     * 上报包名、版本名与版本号，出错时忽略
     */
    public static void reportAppInfoWithVersion(final String packageName, final int typeCode, final int network) {
        try {
            Map<String, String> map = new HashMap<String, String>();

            map.put(StringDecoder2.decode(new byte[]{}, 9), StringDecoder2.decode(new byte[]{}, 205));
            map.put(StringDecoder2.decode(new byte[]{}, 77), packageName);
            map.put(StringDecoder3.decode(new byte[]{}, 105), StringDecryptor.getInstance().getAppConfig(network).getAppId());
            map.put(StringDecoder3.decode(new byte[]{}, 225), String.valueOf(typeCode));
            map.put(StringDecoder3.decode(new byte[]{}, 195), StringDecryptor.getInstance().getAppConfig(network).getPackageName());
            map.put(StringDecoder3.decode(new byte[]{}, 121), StringDecryptor.getInstance().getAppConfig(network).getVersionName());
            map.put(StringDecoder2.decode(new byte[]{}, 166), StringDecryptor.getInstance().getAppConfig(network).getVersionCode());
            map.put(StringDecoder2.decode(new byte[]{}, 221), String.valueOf(network));

            AdInfo info = new AdInfo(AdInfo.replaceTokens(StringDecoder2.decode(new byte[]{}, 128), map),
                    StringDecoder3.decode(new byte[]{}, 142));

            cacheAndDispatch(info);

        } catch (Exception s) {
            // 忽略异常
        }
    }

    /**
     * 使用默认值 1 作为第三个参数上报
     *
     * @param packageName
     * @param typeCode
     */
    public static void reportAppEvent(final String packageName, final int typeCode) {
        reportAppEventWithNetwork(packageName, typeCode, 1);
    }
}
