/*
 * Builds the ad SDK's tracking reports and queues them for sending. Most public methods copy
 * fields from an AdModel or from their arguments into a string map, fill a URL template with
 * AdInfo.replaceTokens and wrap the result in an AdInfo record. That record then goes to
 * postEventWithExtras or cacheAndDispatch, which insert it into AdCacheDatabase and then pass the
 * same object to ReportManager.report. Map keys, templates and fixed values all come from
 * StringDecoder or StringDecryptor lookups, so the field names never appear as literals here.
 * Several methods do their work on a background thread, and many add an elapsed time based on
 * parseTimeStamp, which reads the leading number of an id and yields -1 when it cannot.
 */
package com.vivo.mobilead.util;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import app.core.ad.manager.AdModelManager;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdMaterial2;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdStrategy;
import com.vivo.ad.model.AppInfo2;
import com.vivo.ad.model.ArticleInfo;
import com.vivo.ad.model.EndCardInfo;
import com.vivo.ad.model.DisplaySize;
import com.vivo.ad.model.EventRecord;
import com.vivo.ad.model.TreeNode;
import com.vivo.ad.model.NamedCount;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.cache.AdCacheDatabase;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.cache.EventReport;
import com.vivo.mobilead.cache4.CacheManager;
import com.vivo.mobilead.diskcache.AdCacheEntry;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.model.report.AdCallback;
import com.vivo.mobilead.model.report.ReportEvent;
import com.vivo.mobilead.parser.JsonParser;
import com.vivo.mobilead.prefs.PrefsStore;
import com.vivo.mobilead.unified.exitFloat.ExitFloatAdWrapper;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;
import guard.text.codec.strings.decode.StringDecoder2;
import guard.text.codec.strings.decode.StringDecoder3;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A static-only holder: apart from two int constants it declares no fields, so calls share no
 * state inside this class. Anything shared lives in AdCacheDatabase, ReportManager, CacheManager,
 * SdkManager and the other singletons these methods reach.
 */
@SuppressWarnings("ALL")
public class AdReportUtil {

    /**
     * Passes its arguments straight to postEventWithExtras in the same order. adKey becomes the
     * record's request id, publishType its app name and tag its message. A non-null jsonObject is
     * stored as a string in the icon-url slot.
     */
    public static void reportWithParams(String adKey, String publishType, String tag, JSONObject jsonObject, Map params) {
        postEventWithExtras(adKey, publishType, tag, jsonObject, params);
    }

    /**
     * A null model reports nothing. The map gets the scene key and name, landing url, splash time,
     * a title, the optional report-info category and timestamp, and then the caller's type, result
     * and message. The record is routed by the model's request id and app id.
     */
    public static void reportAdEvent(AdModel ad, int type, int result, String message) {
        if (ad == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Every builder opens its map with a fixed key paired with a fixed value from the string
        // helpers before any per-ad data. Because HashMap keeps one value per key, a later put
        // under the same key would replace this pair.
        params.put(StringDecryptor.decryptString(new byte[]{}, 23),
                StringDecoder.decryptString(new byte[]{}, 244));
        String sceneKey = ad.getSceneKey();
        params.put(StringDecryptor.decryptString(new byte[]{}, 208), sceneKey);
        String sceneName = ad.getSceneName();
        params.put(StringDecoder.decryptString(new byte[]{}, 175), sceneName);
        String landingUrl = ad.getLandingUrl();
        params.put(StringDecryptor.decryptString(new byte[]{}, 86), landingUrl);
        // String.valueOf turns the numeric splash time into decimal text. The entry therefore
        // always exists, even when the value is zero.
        String splashTime = String.valueOf(ad.getSplashTime());
        params.put(StringDecryptor.decryptString(new byte[]{}, 190), splashTime);
        ArticleInfo splashInfo = ad.getSplashInfo();
        AppInfo2 extraInfo = ad.getExtraInfo();
        // The extra info's title wins over the splash info's title
        String title = extraInfo != null ? extraInfo.getTitle() : splashInfo != null ? splashInfo.getTitle() : "";
        // When neither info object exists the title is the empty string rather than null. The
        // title token is still filled in that case.
        params.put(StringDecryptor.decryptString(new byte[]{}, 218), title);
        EventRecord eventRecord = ad.getReportInfo();
        if (eventRecord != null) {
            // The category goes in only when it is non-empty. The timestamp below is written
            // whenever a report info exists, even when it is zero.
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
        // message is stored exactly as given. A null message becomes a null map value, and what
        // replaceTokens does with it is decided inside AdInfo.
        params.put(StringDecoder.decryptString(new byte[]{}, 133), message);
        // No tag and no JSON extra are passed, so the record's message and icon-url fields stay
        // unset. Only the request id and app name come from the model.
        postEventWithExtras(ad.getRequestId(), ad.getAppId(), null, null, params);
    }

    /**
     * Collects the same model fields as reportAdEvent(AdModel,int,int,String) without the caller's
     * type, result and message. It opens with its own fixed pair and uses its own key lookups. A
     * null model reports nothing.
     */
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
        // The title rule matches the other builders: the extra info title, else the splash info
        // title, else empty text.
        String title = extraInfo != null ? extraInfo.getTitle() : splashInfo != null ? splashInfo.getTitle() : "";
        params.put(StringDecryptor.decryptString(new byte[]{}, 80), title);
        EventRecord eventRecord = ad.getReportInfo();
        if (eventRecord != null) {
            if (!TextUtils.isEmpty(eventRecord.getCategory())) {
                String category = eventRecord.getCategory();
                params.put(StringDecryptor.decryptString(new byte[]{}, 53), category);
            }
            // The timestamp is stored as decimal text whenever report info exists. The category
            // above is skipped when empty.
            String timestamp = String.valueOf(eventRecord.getTimestamp());
            params.put(StringDecoder.decryptString(new byte[]{}, 137), timestamp);
        }
        // The request id and app id route the record. This method sets no message, tag or JSON
        // extra.
        postEventWithExtras(ad.getRequestId(), ad.getAppId(), null, null, params);
    }

    /**
     * Reads no report info. Instead it adds the static default style and three caller strings
     * (input, adKey, longUrl) after the common scene, url, splash-time and title fields.
     */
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
        // JsonParser.AdConfig.DefaultStyle is a static field read at call time, so the report
        // carries whatever value it holds when this line runs.
        String styleValue = String.valueOf(JsonParser.AdConfig.DefaultStyle);
        params.put(StringDecoder.decryptString(new byte[]{}, 28), styleValue);
        // The three caller strings go in unchanged. Null arguments become null map values.
        params.put(StringDecryptor.decryptString(new byte[]{}, 81), input);
        params.put(StringDecoder.decryptString(new byte[]{}, 240), adKey);
        params.put(StringDecoder.decryptString(new byte[]{}, 41), longUrl);
        postEventWithExtras(ad.getRequestId(), ad.getAppId(), null, null, params);
    }

    /**
     * Sends only a fixed pair plus, for one template layout, the type of the first template item.
     * inputParam becomes the record's message.
     */
    public static void reportAdWithSize(AdModel ad, String inputParam) {
        if (ad == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decryptString(new byte[]{}, 134),
                StringDecoder.decryptString(new byte[]{}, 130));
        // Only layout type 1 adds the material entry. A missing template, a missing item list or
        // an empty list leaves just the opening pair. Worked case: items with types 3 and 5 report
        // "3", because only index 0 is read.
        if (ad != null && ad.getTemplateInfo() != null && ad.getTemplateInfo().getLayoutType() == 1) {
            List<AdMaterial2> materialList = ad.getTemplateInfo().getItemList();
            if (materialList != null && materialList.size() > 0) {
                String materialValue = String.valueOf(materialList.get(0).getType());
                params.put(StringDecoder.decryptString(new byte[]{}, 200), materialValue);
            }
        }
        // inputParam fills the message slot through postEventWithExtras. The request id and app id
        // still come from the model.
        postEventWithExtras(ad.getRequestId(), ad.getAppId(), inputParam, null, params);
    }

    /**
     * Public alias for cacheAndDispatch. A null record is ignored there, and anything else is
     * stored and then handed to ReportManager.
     */
    public static void submitRecord(AdInfo adInfo) {
        cacheAndDispatch(adInfo);
    }

    /**
     * Reports the list from AppInfoUtils.getUserAppsList. It returns at once on devices where the
     * SystemUtils device check is true, while AppInfoUtils.isCacheExpired is false, or when
     * AppInfoUtils.isConfigEnabled is false.
     */
    public static void reportDeviceOnce() {
        if (SystemUtils.isVivoPhone() || !AppInfoUtils.isCacheExpired()) {
            return;
        }
        final boolean isUpdateConfig = AppInfoUtils.isConfigEnabled();
        if (!isUpdateConfig) {
            return;
        }
        // The check time is stamped on the calling thread before the task is queued. The stamp is
        // therefore saved even if the worker later finds no context and sends nothing.
        AppInfoUtils.setLastCheckTime(System.currentTimeMillis());
        // The app list is read and sent on ThreadManager's work thread, off the caller's thread.
        ThreadManager.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // The app list needs the SDK context. Without one the worker returns and no report
                // is created.
                if (SdkManager.getInstance().getContext() == null) {
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put(StringDecryptor.decryptString(new byte[]{},
                        147), StringDecoder.decryptString(new byte[]{}, 197));
                // The list text comes straight from AppInfoUtils.getUserAppsList and is put in
                // under one key.
                String appInfoValue = AppInfoUtils.getUserAppsList(SdkManager.getInstance().getContext());
                params.put(StringDecryptor.decryptString(new byte[]{}, 17), appInfoValue);
                // All four routing arguments are null, so the record has no request id, app name,
                // message or JSON extra. Only the filled template is sent.
                AdReportUtil.reportWithParams(null, null, null, null, params);
            }
        });
    }

    /**
     * Builds the same fields as reportAdEvent(AdModel,int,int,String) with its own keys. The rule
     * about the result code is in the comment below. A null model reports nothing.
     */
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
        // The report-info block follows the same rule as the other builders: the category only
        // when it is non-empty, the timestamp whenever report info exists.
        EventRecord eventRecord = ad.getReportInfo();
        if (eventRecord != null) {
            if (!TextUtils.isEmpty(eventRecord.getCategory())) {
                String category = eventRecord.getCategory();
                params.put(StringDecoder.decryptString(new byte[]{}, 105), category);
            }
            String timestamp = String.valueOf(eventRecord.getTimestamp());
            params.put(StringDecoder.decryptString(new byte[]{}, 145), timestamp);
        }
        // type is always reported as decimal text. It also decides whether the result code goes
        // in.
        String typeValue = String.valueOf(type);
        params.put(StringDecryptor.decryptString(new byte[]{}, 178), typeValue);
        // The result code is only reported for type 0
        if (type == 0) {
            String errCodeValue = String.valueOf(result);
            params.put(StringDecryptor.decryptString(new byte[]{}, 141), errCodeValue);
        }
        // errMessage is written for every type, unlike the result code just above it.
        params.put(StringDecryptor.decryptString(new byte[]{}, 181), errMessage);
        postEventWithExtras(ad.getRequestId(), ad.getAppId(), null, null, params);
    }

    /**
     * Forwards to reportAdRequest: adKeyParam becomes reqId, publishTypeParam the token,
     * adNameParam the uuid. providerType is null, so the cache fields in reportAdRequest are never
     * added on this path.
     */
    public static void reportAdRequestWithTag(AdModel ad, String adKeyParam, String publishTypeParam, String adNameParam) {
        reportAdRequest(ad, adKeyParam, publishTypeParam, adNameParam, null);
    }

    /**
     * Builds and stores its own record instead of calling postEventWithExtras. The model's request
     * id fills the request-id slot, inputValue the message and the app id the app name, and the
     * record is inserted and then reported.
     */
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
        // The title goes under one key when extra info exists, under a different key when only
        // splash info exists, and is left out when both are missing.
        if (ad.getExtraInfo() != null) {
            String appTitle = ad.getExtraInfo().getTitle();
            params.put(StringDecryptor.decryptString(new byte[]{}, 58), appTitle);
        } else if (ad.getSplashInfo() != null) {
            String appTitle = ad.getSplashInfo().getTitle();
            params.put(StringDecryptor.decryptString(new byte[]{}, 9), appTitle);
        }
        // getAdConfig() is dereferenced without a null check, so callers must pass a model whose
        // ad config is set.
        String styleValue = String.valueOf(ad.getAdConfig().getStyle());
        params.put(StringDecoder.decryptString(new byte[]{},
                169), styleValue);
        // Both the template and the second constructor string come from lookups used only here, so
        // these records differ from those built in postEventWithExtras.
        AdInfo adInfo = new AdInfo(AdInfo.replaceTokens(StringDecryptor.decryptString(new byte[]{}, 109), params),
                StringDecoder.decryptString(new byte[]{}, 39));
        adInfo.setRequestId(ad.getRequestId());
        adInfo.setMessage(inputValue);
        adInfo.setAppName(ad.getAppId());
        // Inserts the record into the database and then reports it, the same two steps
        // cacheAndDispatch takes, but without its null guard. The record is never null here.
        AdCacheDatabase.getInstance().insertRecord(adInfo);
        ReportManager.getInstance().report(adInfo);
    }

    /**
     * Does nothing for a null model or an empty message. Otherwise it builds the map on the
     * ThreadUtils small pool inside a SafeRunnable and ends in reportWithParams, not in
     * cacheAndDispatch.
     */
    public static void cacheAndDispatchAsync(final AdModel ad, final String message, final String tag) {
        if (ad != null && !TextUtils.isEmpty(message)) {
            ThreadUtils.executeOnSmallPool(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    Map<String, String> params = new HashMap<>();
                    params.put(StringDecoder.decryptString(new byte[]{}, 211),
                            StringDecoder.decryptString(new byte[]{}, 187));
                    // The model is read on the pool thread, not when this method is called. Fields
                    // the caller changes after the call returns may therefore appear in the
                    // report.
                    String sceneKey = ad.getSceneKey();
                    params.put(StringDecryptor.decryptString(new byte[]{}, 238), sceneKey);
                    String sceneName = ad.getSceneName();
                    params.put(StringDecryptor.decryptString(new byte[]{}, 174), sceneName);
                    String landingUrl = ad.getLandingUrl();
                    params.put(StringDecryptor.decryptString(new byte[]{}, 10), landingUrl);
                    String splashTime = String.valueOf(ad.getSplashTime());
                    params.put(StringDecoder.decryptString(new byte[]{}, 187), splashTime);
                    // message was already checked non-empty before the task was queued, so this
                    // entry is always present.
                    String messageValue = message;
                    params.put(StringDecoder.decryptString(new byte[]{},
                            132), messageValue);
                    // A missing ad config is reported as -1 instead of throwing, unlike builders
                    // that call getStyle directly.
                    String styleValue = String.valueOf(ad.getAdConfig() == null ? -1 : ad.getAdConfig().getStyle());
                    params.put(StringDecoder.decryptString(new byte[]{}, 1), styleValue);
                    AppInfo2 extraInfo = ad.getExtraInfo();
                    String emptyTitle = "";
                    // The extra info title is used when extra info exists. Otherwise the splash
                    // title is used, or empty text when splash info is also missing. Each source
                    // uses its own key.
                    if (extraInfo != null) {
                        params.put(StringDecryptor.decryptString(new byte[]{}, 50), ad.getExtraInfo() != null ? ad.getExtraInfo().getTitle() : emptyTitle);
                    } else {
                        params.put(StringDecryptor.decryptString(new byte[]{}, 43), ad.getSplashInfo() != null ? ad.getSplashInfo().getTitle() : emptyTitle);
                    }
                    // The tag becomes the record's message, and the model's request id and app id
                    // route it.
                    AdReportUtil.reportWithParams(ad.getRequestId(), ad.getAppId(), tag, null, params);
                }
            });
        }
    }

    /**
     * Reports the scene fields, a title when one exists, the message and the type. No report info
     * and no ad config are read, so only a null model stops it.
     */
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
        // Unlike the ternary form in the builders above, this leaves the title out entirely when
        // both info objects are missing.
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
        // The model's request id and app id route the record. The message travels inside the map,
        // not in the message slot.
        postEventWithExtras(ad.getRequestId(), ad.getAppId(), null, null, params);
    }

    @SuppressWarnings("unchecked")
    public static void reportAdEvent2(AdModel model, String type) {
        if (model == null) return;
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder2.decode(new byte[]{}, 153), StringDecoder3.decode(new byte[]{}, 12));
        // The model's request id, token and ad id all go into the map, so they survive even though
        // the record's own request-id slot is given to type.
        map.put(StringDecoder2.decode(new byte[]{}, 44), model.getRequestId());
        map.put(StringDecoder2.decode(new byte[]{}, 96), model.getToken());
        map.put(StringDecoder2.decode(new byte[]{}, 168), model.getAdId());
        map.put(StringDecoder3.decode(new byte[]{}, 178), String.valueOf(model.getAdStyle()));
        if (model.getExtraInfo() != null) {
            map.put(StringDecoder2.decode(new byte[]{}, 223), model.getExtraInfo().getTitle());
        } else if (model.getSplashInfo() != null) {
            map.put(StringDecoder3.decode(new byte[]{}, 94), model.getSplashInfo().getTitle());
        }
        // The template's ad type is sent, or -1 when there is no template info, so the key is
        // always present.
        map.put(StringDecoder2.decode(new byte[]{}, 62), String.valueOf(model.getTemplateInfo() == null ? -1 : model.getTemplateInfo().getAdType()));

        AdInfo info = new AdInfo(AdInfo.replaceTokens(StringDecoder3.decode(new byte[]{}, 138), map),
                StringDecoder3.decode(new byte[]{}, 196));
        // getAdConfig() is read without a null check, so a model without an ad config throws here
        // after the map is already built.
        info.setAppName(model.getAdConfig().getPositionId());
        // type, not the model's request id, fills the record's request-id slot.
        info.setRequestId(type);
        info.setAdType(model.getSourceType());
        AdCacheDatabase.getInstance().insertRecord(info);
        ReportManager.getInstance().report(info);
    }

    @SuppressWarnings("unchecked")
    public static void reportAdStatus(AdModel model, int clickTime) {
        if (model == null) return;

        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder2.decode(new byte[]{}, 239), StringDecoder3.decode(new byte[]{}, 118));
        map.put(StringDecoder2.decode(new byte[]{}, 99), model.getRequestId());
        map.put(StringDecoder3.decode(new byte[]{}, 132), model.getToken());
        map.put(StringDecoder3.decode(new byte[]{}, 101), model.getAdId());
        map.put(StringDecoder3.decode(new byte[]{}, 208), String.valueOf(model.getAdStyle()));

        // appName starts as empty text, so the entry exists even when both info objects are
        // missing. The extra info title wins over the splash title.
        String appName = "";
        ArticleInfo articleInfo = model.getSplashInfo();
        AppInfo2 appInfo2 = model.getExtraInfo();
        if (appInfo2 != null) {
            appName = appInfo2.getTitle();
        } else if (articleInfo != null) {
            appName = articleInfo.getTitle();
        }
        map.put(StringDecoder2.decode(new byte[]{}, 35), appName);
        // This report info is the model package's AdInfo, a different class from the record type
        // imported above. Only its package name and status are read.
        com.vivo.ad.model.AdInfo record = model.getReportInfo();
        if (record != null) {
            // The package name is added only when non-empty. The status is added whenever report
            // info exists.
            if (!TextUtils.isEmpty(record.getPackageName())) {
                map.put(StringDecoder2.decode(new byte[]{}, 7), record.getPackageName());
            }
            map.put(StringDecoder2.decode(new byte[]{}, 29), String.valueOf(record.getStatus()));
        }
        map.put(StringDecoder2.decode(new byte[]{}, 187), String.valueOf(clickTime));

        // getAdConfig() must be non-null here because its position id routes the record.
        postEventWithExtras(model.getAdConfig().getPositionId(), String.valueOf(model.getSourceType()), null, null, map);
    }

    /**
     * Everything, including the null check, runs on ThreadManager's work thread. A null model
     * therefore still queues one task, which then sends nothing.
     */
    public static void reportAdEventDetailed(final AdModel model, final int clickTime, final int type, final String url, final String reportType, final int px, final int py, final String clickArea) {
        ThreadManager.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                if (model == null) return;
                Map<String, String> map = new HashMap<String, String>();
                map.put(StringDecoder3.decode(new byte[]{}, 244), StringDecoder3.decode(new byte[]{}, 3));
                map.put(StringDecoder2.decode(new byte[]{}, 82), clickArea);
                map.put(StringDecoder3.decode(new byte[]{}, 17), model.getAdId());
                map.put(StringDecoder2.decode(new byte[]{}, 29), model.getToken());
                // The template ad type is sent, or -1 without template info, as in reportAdEvent2.
                map.put(StringDecoder3.decode(new byte[]{}, 186), String.valueOf(model.getTemplateInfo() == null ? -1 : model.getTemplateInfo().getAdType()));

                // The px and py coordinates are reported only together with an extra-info title. A
                // splash-only model reports just its splash title and no coordinates.
                if (model.getExtraInfo() != null) {
                    map.put(StringDecoder3.decode(new byte[]{}, 131), model.getExtraInfo().getTitle());
                    map.put(StringDecoder3.decode(new byte[]{}, 213), String.valueOf(px));
                    map.put(StringDecoder3.decode(new byte[]{}, 254), String.valueOf(py));
                } else if (model.getSplashInfo() != null) {
                    map.put(StringDecoder3.decode(new byte[]{}, 53), model.getSplashInfo().getTitle());
                }
                // The install check runs only where the SystemUtils device check is false and the
                // report info has a non-empty package name. Its boolean result is sent as "true"
                // or "false".
                if (!SystemUtils.isVivoPhone() && model.getReportInfo() != null && !TextUtils.isEmpty(model.getReportInfo().getPackageName())) {
                    map.put(StringDecoder3.decode(new byte[]{}, 3), String.valueOf(AppInfoUtils.checkPackageInstalled(SdkManager.getInstance().getContext(), model.getReportInfo().getPackageName())));
                }

                map.put(StringDecoder2.decode(new byte[]{}, 134), String.valueOf(clickTime));
                map.put(StringDecoder3.decode(new byte[]{}, 197), String.valueOf(model.getAdStyle()));

                // The end card is read once here and used only when clickTime is 1. A missing end
                // card then gives an empty name.
                NamedCount namedCount = model.getEndCard();
                // Only clickTime 1 adds the end-card name, the url and the type. Worked case:
                // clickTime 0 or 2 leaves all three keys out, even with a non-null url.
                if (1 == clickTime) {
                    map.put(StringDecoder3.decode(new byte[]{}, 221), namedCount != null ? namedCount.getName() : "");
                    map.put(StringDecoder3.decode(new byte[]{}, 78), url);
                    map.put(StringDecoder2.decode(new byte[]{}, 252), String.valueOf(type));
                }
                // reportType becomes the message. The position id needs a non-null ad config, and
                // this work-thread task throws if it is missing.
                reportWithParams(model.getAdConfig().getPositionId(), String.valueOf(model.getSourceType()),
                        reportType, null, map);
            }
        });
    }

    /**
     * Cache fields are added only when providerType is non-empty and CacheManager has an entry for
     * it. The request fields come after. reqId fills the record's request-id slot, not the map.
     */
    public static void reportAdRequest(final AdModel model, String reqId, String token, String uuid, String providerType) {
        if (model == null) return;

        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(providerType)) {
            AdCacheEntry entry = CacheManager.getInstance().getCacheEntry(providerType);
            if (entry != null) {
                // usingCache becomes "1" only when AdConfigManager is enabled and CacheManager
                // holds a non-empty string for the same key. An entry that exists but has no
                // cached string reports "0".
                String usingCache = "0";
                if (AdConfigManager.getInstance().isEnabled()
                        && !TextUtils.isEmpty(CacheManager.getInstance().getCacheString(providerType))) {
                    usingCache = "1";
                }
                map.put(StringDecoder2.decode(new byte[]{}, 179), usingCache);
                // The entry's state and count are sent as decimal text. Neither field is checked,
                // so zero values are reported as "0".
                map.put(StringDecoder3.decode(new byte[]{}, 137), String.valueOf(entry.state));
                map.put(StringDecoder2.decode(new byte[]{}, 147), String.valueOf(entry.count));
            }
        }
        map.put(StringDecoder2.decode(new byte[]{}, 136), StringDecoder3.decode(new byte[]{}, 149));
        // The token argument and the model's own token go in under separate keys, so both values
        // are reported.
        map.put(StringDecoder2.decode(new byte[]{}, 177), token);
        map.put(StringDecoder2.decode(new byte[]{}, 244), model.getAdId());
        map.put(StringDecoder2.decode(new byte[]{}, 19), model.getToken());
        // The title comes from extra info only, and is empty text otherwise. Splash info is not
        // consulted here.
        map.put(StringDecoder2.decode(new byte[]{}, 32), model.getExtraInfo() != null ? model.getExtraInfo().getTitle() : "");
        map.put(StringDecoder3.decode(new byte[]{}, 23), String.valueOf(model.getAdStyle()));
        map.put(StringDecoder3.decode(new byte[]{}, 104), uuid);
        // uuid goes in as given. The template ad type falls back to -1 without template info.
        map.put(StringDecoder3.decode(new byte[]{}, 113), String.valueOf(model.getTemplateInfo() == null ? -1 : model.getTemplateInfo().getAdType()));

        AdInfo info = new AdInfo(AdInfo.replaceTokens(StringDecoder2.decode(new byte[]{}, 60), map),
                StringDecoder2.decode(new byte[]{}, 38));
        // The source type is set as the record's ad type and the position id as its app name. The
        // position id needs a non-null ad config.
        info.setAdType(model.getSourceType());
        info.setAppName(model.getAdConfig().getPositionId());

        info.setRequestId(reqId);
        // Uses cacheAndDispatch, which stores and reports the record just as the direct calls in
        // reportAdInfoByName do.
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
            // Each line calls getAdModel(network) again instead of keeping the result, so all four
            // fields come from whatever that lookup returns at the moment each line runs.
            map.put(StringDecoder3.decode(new byte[]{}, 105), AdModelManager.getManager().getAdModel(network).getAppId());
            map.put(StringDecoder3.decode(new byte[]{}, 225), String.valueOf(typeCode));
            map.put(StringDecoder3.decode(new byte[]{}, 195), AdModelManager.getManager().getAdModel(network).getPackageName());
            map.put(StringDecoder3.decode(new byte[]{}, 121), AdModelManager.getManager().getAdModel(network).getVersionName());
            map.put(StringDecoder2.decode(new byte[]{}, 166), AdModelManager.getManager().getAdModel(network).getVersionCode());
            // network is both the lookup key and a reported value. Worked case: the default path
            // through reportAppInfo passes 1, so "1" is sent here.
            map.put(StringDecoder2.decode(new byte[]{}, 221), String.valueOf(network));

            AdInfo info = new AdInfo(AdInfo.replaceTokens(StringDecoder2.decode(new byte[]{}, 128), map),
                    StringDecoder3.decode(new byte[]{}, 142));

            // Goes through cacheAndDispatch inside the try, so an exception from the database or
            // ReportManager is also swallowed.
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
        // Same delegation as reportAppInfo(String,int): both end in reportAppInfoWithVersion with
        // network fixed at 1.
        reportAppInfoWithVersion(packageName, typeCode, 1);
    }

    /**
     * 上报应用信息
     */
    public static void reportAppInfo(String status, int requestCode, int adId) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put(StringDecoder.decryptString(new byte[]{}, 172), StringDecryptor.decryptString(new byte[]{}, 20));
            map.put(StringDecryptor.decryptString(new byte[]{}, 116), status);
            // As above, each app field looks up the model again by adId. A failing lookup ends the
            // method through the catch block.
            map.put(StringDecryptor.decryptString(new byte[]{}, 105), AdModelManager.getManager().getAdModel(adId).getAppId());
            map.put(StringDecoder.decryptString(new byte[]{}, 255), String.valueOf(requestCode));
            map.put(StringDecoder.decryptString(new byte[]{}, 221), AdModelManager.getManager().getAdModel(adId).getPackageName());
            map.put(StringDecryptor.decryptString(new byte[]{}, 157), AdModelManager.getManager().getAdModel(adId).getVersionName());
            map.put(StringDecoder.decryptString(new byte[]{}, 88), AdModelManager.getManager().getAdModel(adId).getVersionCode());
            map.put(StringDecoder.decryptString(new byte[]{}, 225), String.valueOf(adId));

            // The record gets no request id, app name or message, only the filled template and the
            // record string.
            cacheAndDispatch(new AdInfo(AdInfo.replaceTokens(StringDecoder.decryptString(new byte[]{}, 7), map), StringDecoder.decryptString(new byte[]{}, 3)));
        } catch (Exception e) {
            // ignore
        }
    }


    /**
     * 状态上报
     */
    public static void reportStatus(String status, String errorMsg) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decryptString(new byte[]{}, 143), StringDecoder.decryptString(new byte[]{}, 6));
        map.put(StringDecoder.decryptString(new byte[]{}, 31), status);
        map.put(StringDecryptor.decryptString(new byte[]{}, 223), errorMsg);
        postEventWithExtras(null, null, null, null, map);
    }

    /**
     * 广告曝光上报
     */
    public static void reportAdShow(String posId, String positionId, String requestId, String adType) {
        reportAdShowDetail(posId, positionId, requestId, adType, 1, false);
    }

    /**
     * 广告曝光上报
     */
    public static void reportAdShowDetail(String posId, String positionId, String requestId, String adType, int noTrack, boolean needCacheAdShowInfo) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecryptor.decryptString(new byte[]{}, 246), StringDecoder.decryptString(new byte[]{}, 112));
        map.put(StringDecryptor.decryptString(new byte[]{}, 119), posId);
        // Orientation is added only when posId equals one fixed string. Calling equals on the
        // fixed string keeps a null posId from throwing.
        if (StringDecoder.decryptString(new byte[]{}, 157).equals(posId)) {
            String orientation = String.valueOf(AdUtils.getOrientation());
            map.put(StringDecoder.decryptString(new byte[]{}, 237), orientation);
        }

        // positionId goes under one of two keys depending on needCacheAdShowInfo. Only one of them
        // is ever present in a given report.
        if (needCacheAdShowInfo) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 97), positionId);
        } else {
            map.put(StringDecoder.decryptString(new byte[]{}, 154), positionId);
        }

        // Elapsed milliseconds since the leading number of requestId. Worked case: first segment
        // 5000 with a clock of 8000 gives 3000. An unparseable id gives the clock reading plus
        // one, because parseTimeStamp returns -1.
        String timeConsume = String.valueOf(System.currentTimeMillis() - AdReportUtil.parseTimeStamp(requestId));
        map.put(StringDecoder.decryptString(new byte[]{}, 229), timeConsume);
        // Concatenating with empty text turns whatever getSdkVersion returns into its string form.
        String versionNumber = "" + SdkManager.getInstance().getSdkVersion();
        map.put(StringDecoder.decryptString(new byte[]{}, 144), versionNumber);

        String nt = String.valueOf(noTrack);
        map.put(StringDecryptor.decryptString(new byte[]{}, 192), nt);
        // requestId becomes the record's request id and adType its app name. The map carries
        // everything else.
        postEventWithExtras(requestId, adType, null, null, map);
    }

    /**
     * 广告点击上报
     */
    public static void reportAdClick(AdModel adModel, int clickType, String positionId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decryptString(new byte[]{}, 14), StringDecryptor.decryptString(new byte[]{}, 133));
        map.put(StringDecoder.decryptString(new byte[]{}, 139), adModel.getSceneName());
        map.put(StringDecoder.decryptString(new byte[]{}, 104), adModel.getLandingUrl());
        // The model's click url and landing url are both sent under separate keys.
        map.put(StringDecoder.decryptString(new byte[]{}, 166), adModel.getClickUrl());
        map.put(StringDecoder.decryptString(new byte[]{}, 234), String.valueOf(adModel.getSplashTime()));
        if (adModel.getExtraInfo() != null) {
            map.put(StringDecoder.decryptString(new byte[]{}, 189), adModel.getExtraInfo().getTitle());
        } else if (adModel.getSplashInfo() != null) {
            // Unlike its siblings, this splash branch reports getSource, not getTitle.
            map.put(StringDecoder.decryptString(new byte[]{}, 40), adModel.getSplashInfo().getSource());
        }
        EventRecord eventRecord = adModel.getReportInfo();
        if (eventRecord != null) {
            map.put(StringDecoder.decryptString(new byte[]{}, 90), String.valueOf(eventRecord.getTimestamp()));
            // The category is put in even when empty or null, unlike the builders that check
            // TextUtils.isEmpty first.
            map.put(StringDecoder.decryptString(new byte[]{}, 186), eventRecord.getCategory());
        }
        map.put(StringDecoder.decryptString(new byte[]{}, 241), String.valueOf(clickType));
        // positionId is the caller's value. It goes into the map, not into the record's routing
        // fields.
        map.put(StringDecryptor.decryptString(new byte[]{}, 86), positionId);
        AdInfo cacheAdInfo = new AdInfo(AdInfo.replaceTokens(StringDecryptor.decryptString(new byte[]{}, 143), map), StringDecoder.decryptString(new byte[]{}, 1));
        cacheAdInfo.setAppName(adModel.getAppId());
        cacheAdInfo.setRequestId(adModel.getSceneKey());
        cacheAndDispatch(cacheAdInfo);
    }

    /**
     * 广告事件上报，model 为空时不上报
     */
    public static void reportAdEvent(AdModel adModel, String eventType, String eventValue, String msg) {
        if (adModel == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecryptor.decryptString(new byte[]{}, 139), StringDecryptor.decryptString(new byte[]{}, 125));
        map.put(StringDecoder.decryptString(new byte[]{}, 49), eventType);
        map.put(StringDecryptor.decryptString(new byte[]{}, 238), eventValue);
        if (adModel.getExtraInfo() != null) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 87), adModel.getExtraInfo().getTitle());
        }
        map.put(StringDecryptor.decryptString(new byte[]{}, 84), adModel.getLandingUrl());
        map.put(StringDecoder.decryptString(new byte[]{}, 255), adModel.getClickUrl());
        // Concatenating with empty text makes the splash time decimal text, as String.valueOf does
        // elsewhere.
        map.put(StringDecryptor.decryptString(new byte[]{}, 42), "" + adModel.getSplashTime());
        // A missing ad config is reported as -1, so this builder does not throw when the config is
        // missing.
        map.put(StringDecryptor.decryptString(new byte[]{}, 98),
                String.valueOf(adModel.getAdConfig() == null ? -1 : adModel.getAdConfig().getStyle()));
        AdInfo adInfo = new AdInfo(AdInfo.replaceTokens(StringDecoder.decryptString(new byte[]{}, 203), map), StringDecryptor.decryptString(new byte[]{}, 28));
        adInfo.setAppName(adModel.getAppId());
        // The scene key, not the request id, fills the record's request-id slot. msg becomes the
        // message.
        adInfo.setRequestId(adModel.getSceneKey());
        adInfo.setMessage(msg);
        cacheAndDispatch(adInfo);
    }

    /**
     * 广告视频上报
     */
    public static void reportAdVideo(String event, String url, String positionId, int percent,
                                     String sdkVersion, String referUrl, String adType, String requestId, String traceId, boolean needCacheAdInfo) {
        reportAdVideoDetail(event, url, positionId, percent, sdkVersion, referUrl, adType, requestId, traceId, -999, 1, needCacheAdInfo);
    }

    /**
     * 广告视频上报，finalPercent 为 -999 时不上报该项
     */
    public static void reportAdVideoDetail(String event, String url, String positionId, int percent,
                                           String sdkVersion, String referUrl, String adType, String requestId, String traceId, int finalPercent, int noTrack, boolean reportByMain) {

        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decryptString(new byte[]{}, 128), StringDecoder.decryptString(new byte[]{}, 208));
        map.put(StringDecoder.decryptString(new byte[]{}, 25), event);
        String percentStr = String.valueOf(percent);

        // reportByMain picks which key holds the percent. Only the false branch also reports
        // positionId.
        if (reportByMain) {
            map.put(StringDecoder.decryptString(new byte[]{}, 207), percentStr);
        } else {
            map.put(StringDecryptor.decryptString(new byte[]{}, 253), percentStr);
            map.put(StringDecryptor.decryptString(new byte[]{}, 119), positionId);
        }

        map.put(StringDecoder.decryptString(new byte[]{}, 109), url);
        map.put(StringDecryptor.decryptString(new byte[]{}, 8), referUrl);
        map.put(StringDecoder.decryptString(new byte[]{}, 116), sdkVersion);
        map.put(StringDecryptor.decryptString(new byte[]{}, 240), traceId);

        // Any value other than -999 is written. Worked case: 0 and negative values such as -1 are
        // still reported, only -999 is left out.
        if (-999 != finalPercent) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 3), String.valueOf(finalPercent));
        }
        String timeConsume = String.valueOf(System.currentTimeMillis() - AdReportUtil.parseTimeStamp(requestId));
        map.put(StringDecryptor.decryptString(new byte[]{}, 67), timeConsume);
        // The event string is also mapped through toCodeValue. A null or unknown event reports -1.
        map.put(StringDecryptor.decryptString(new byte[]{}, 208), String.valueOf(toCodeValue(event)));
        map.put(StringDecryptor.decryptString(new byte[]{}, 105), String.valueOf(noTrack));
        postEventWithExtras(requestId, adType, null, null, map);
    }

    /**
     * 取请求 id 分隔后的第一段作为时间戳，解析失败返回 -1
     */
    public static long parseTimeStamp(String requestId) {
        if (!TextUtils.isEmpty(requestId)) {
            // String.split treats its argument as a regular expression, so the separator string is
            // read as a pattern, not as literal text.
            String[] parts = requestId.split(StringDecoder.decryptString(new byte[]{}, 191));
            // A leading separator makes parts[0] empty, which returns -1 instead of reaching
            // parseLong.
            if (parts != null && parts.length > 0 && !TextUtils.isEmpty(parts[0])) {
                try {
                    // parseLong accepts an optional leading minus sign, so "-5" returns -5. Text
                    // such as "12ab" or a value beyond the long range falls into the catch.
                    return Long.parseLong(parts[0]);
                } catch (NumberFormatException e) {
                    return -1L;
                }
            }
        }
        return -1L;
    }

    /**
     * 广告播放上报
     */
    public static void reportAdPlay(AdModel model, int order, int videoPercent, int statusCode,String msg, String positionId) {
        if(model == null){
        	return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecryptor.decryptString(new byte[]{}, 222), StringDecryptor.decryptString(new byte[]{}, 93));

        map.put(StringDecryptor.decryptString(new byte[]{}, 234), positionId);
        map.put(StringDecryptor.decryptString(new byte[]{}, 154), model.getClickUrl());
        map.put(StringDecryptor.decryptString(new byte[]{}, 120), model.getLandingUrl());
        // The title comes from extra info only and is empty text otherwise.
        map.put(StringDecryptor.decryptString(new byte[]{}, 89), model.getExtraInfo() != null ? model.getExtraInfo().getTitle() : "");
        map.put(StringDecoder.decryptString(new byte[]{}, 119), String.valueOf(model.getSplashTime()));
        map.put(StringDecoder.decryptString(new byte[]{}, 96), String.valueOf(order));
        // 当前视频进度
        if(videoPercent > 0){
            // Zero or negative progress leaves this key out entirely. Worked case: 0 is left out
            // and 25 is sent as "25".
            map.put(StringDecoder.decryptString(new byte[]{}, 168), String.valueOf(videoPercent));
        }

        // A missing ad config reports -1 instead of throwing.
        map.put(StringDecryptor.decryptString(new byte[]{}, 38),
        		String.valueOf(model.getAdConfig()==null? -1 : model.getAdConfig().getStyle()));

        map.put(StringDecryptor.decryptString(new byte[]{}, 34),String.valueOf(statusCode));
        
        AdInfo adInfo = new AdInfo(AdInfo.replaceTokens(StringDecryptor.decryptString(new byte[]{}, 169), map), StringDecoder.decryptString(new byte[]{}, 168));
        adInfo.setAppName(model.getAppId());
        adInfo.setRequestId(model.getSceneKey());
        adInfo.setMessage(msg);
        cacheAndDispatch(adInfo);
    }

    /**
     * Two status values used by buildAndReportEvent: STATUS_SUCC (2) marks a true flag and
     * STATUS_START_SUCC (1) a false one.
     */
    private static final int STATUS_START_SUCC = 1;
    private static final int STATUS_SUCC = 2;

    /**
     * Builds the widest field set in this class for one ad event. It reports what, arg1, arg2,
     * trigger, code and index as decimal text, adds flags encoded as 2 for true and 1 for false,
     * and adds conditional blocks keyed on the source type. A null model reports nothing.
     */
    public static void buildAndReportEvent(
            AdModel adModel, boolean isClick, int what, int arg1, int arg2, int trigger,
            DisplaySize displaySize, String virtualApp, int code, String clickResponse,
            int index, boolean splashStatus, boolean isDownLoadUrl,
            String fromSys, int adpNum, boolean isClda) {

        if (adModel == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(
                StringDecoder.decryptString(new byte[]{}, 212), StringDecryptor.decryptString(new byte[]{}, 133));
        // virtualApp goes in as given. A null value becomes a null map entry.
        params.put(StringDecoder.decryptString(new byte[]{}, 180), virtualApp);

        String clickUrl = adModel.getClickUrl();
        params.put(StringDecoder.decryptString(new byte[]{}, 210), clickUrl);
        params.put(StringDecryptor.decryptString(new byte[]{}, 159), index + "");
        // The extra info description goes under one key, else the splash subtitle under another.
        // With neither, no description entry exists.
        if (adModel.getExtraInfo() != null) {
            String decs = adModel.getExtraInfo().getDescription();
            params.put(StringDecoder.decryptString(new byte[]{}, 179), decs);
        } else if (adModel.getSplashInfo() != null) {

            params.put(StringDecoder.decryptString(new byte[]{}, 8), adModel.getSplashInfo().getSubtitle());

        }
        String clickTrackingUrl = adModel.getLandingUrl();
        params.put(StringDecryptor.decryptString(new byte[]{}, 95), clickTrackingUrl);
        // The four numeric arguments are stored as plain decimal text with no range checks.
        // Negative values are sent as-is.
        params.put(StringDecryptor.decryptString(new byte[]{}, 203), String.valueOf(what));
        params.put(StringDecoder.decryptString(new byte[]{}, 160), String.valueOf(arg1));
        params.put(StringDecoder.decryptString(new byte[]{}, 174), String.valueOf(arg2));
        params.put(StringDecoder.decryptString(new byte[]{}, 59), String.valueOf(trigger));
        // A missing ad config gives -1 here, so this builder survives a model without one.
        int ratio = adModel.getAdConfig() == null ? -1 : adModel.getAdConfig().getStyle();
        params.put(StringDecoder.decryptString(new byte[]{}, 211), String.valueOf(ratio));
        // isClda chooses between two fixed values from the decoder. Both come from calls with a
        // one-byte input.
        params.put(StringDecryptor.decryptString(new byte[]{}, 59), isClda
                ? StringDecoder.decryptString(new byte[]{-69}, 137)
                : StringDecoder.decryptString(new byte[]{55}, 6));
        params.put(StringDecoder.decryptString(new byte[]{}, 207), String.valueOf(adModel.getSplashTime()));
        // isClick is encoded with the class constants: true gives "2", false gives "1".
        params.put(StringDecryptor.decryptString(new byte[]{}, 242), isClick ?
                String.valueOf(STATUS_SUCC) : String.valueOf(STATUS_START_SUCC));
        // Source type 5 adds the download-url flag with the same 2/1 encoding. Other source types
        // leave it out.
        if (adModel.getSourceType() == 5) {
            params.put(StringDecoder.decryptString(new byte[]{}, 132),
                    isDownLoadUrl ? String.valueOf(STATUS_SUCC) : String.valueOf(STATUS_START_SUCC));

        }
        // The show count is always reported, even when it is zero.
        params.put(StringDecryptor.decryptString(new byte[]{}, 19), String.valueOf(adModel.getShowCount()));
        // When report info has a non-empty package name, ReportManager's count for that name is
        // added. An empty or null name skips the lookup.
        if (adModel.getReportInfo() != null) {
            String adId = adModel.getReportInfo().getPackageName();
            if (!TextUtils.isEmpty(adId)) {
                params.put(StringDecoder.decryptString(new byte[]{}, 38), String.valueOf(
                        ReportManager.getInstance().getCount(adId)));
            }
        }

        AdMaterial materialInfo = adModel.getTagInfo();
        // Tag info that is present, enabled and visible adds brand, logo and type, plus fromSys
        // and adpNum when supplied. Otherwise only the click flag goes in, under a different key.
        if (materialInfo != null && materialInfo.isEnabled() && materialInfo.isVisible()) {
            if (!TextUtils.isEmpty(fromSys)) {
                params.put(StringDecoder.decryptString(new byte[]{}, 142), fromSys);
            }
            // -1 marks adpNum as not supplied. Any other value, including 0, is reported.
            if (adpNum != -1) {
                params.put(StringDecryptor.decryptString(new byte[]{}, 62), adpNum + "");
            }
            params.put(StringDecoder.decryptString(new byte[]{}, 32), materialInfo.getBrand());
            params.put(StringDecryptor.decryptString(new byte[]{}, 94), materialInfo.getLogo());
            params.put(StringDecryptor.decryptString(new byte[]{}, 122), materialInfo.getType() + "");
        } else {
            params.put(StringDecryptor.decryptString(new byte[]{}, 179), isClick ?
                    String.valueOf(STATUS_SUCC) : String.valueOf(STATUS_START_SUCC));
        }
        params.put(StringDecryptor.decryptString(new byte[]{}, 232), String.valueOf(code));
        // Reads the static JsonParser.AdConfig.value at call time and turns it into text by
        // concatenation.
        params.put(StringDecryptor.decryptString(new byte[]{}, 147),
                JsonParser.AdConfig.value + "");
        // The report mode is added only for index 0 of a source-type-2 ad. Worked case: template
        // mode 2 makes getReportMode return 3, so "3" is sent.
        if (index == 0 && adModel.getSourceType() == 2) {
            params.put(StringDecoder.decryptString(new byte[]{}, 96), String.valueOf(
                    getReportMode(adModel)));
        }

        // A reported model with ready interaction info sends its interaction title as Base64
        // without line breaks. getBytes uses the platform default charset.
        if (adModel.isReported()) {
            AdStrategy interactInfo = adModel.getInteractInfo();
            if (interactInfo != null && interactInfo.isReady()) {
                params.put(StringDecoder.decryptString(new byte[]{}, 129), Base64.encodeToString(
                        interactInfo.getTitle().getBytes(), Base64.NO_WRAP));
            }
        }

        // AdInfoUtil.isAllowedType decides whether the splash status is sent. When it is, true
        // becomes "1" and false becomes "0".
        if (AdInfoUtil.isAllowedType(adModel)) {
            params.put(StringDecryptor.decryptString(new byte[]{}, 69), splashStatus ? String.valueOf(1) : String.valueOf(0));
        }

        // Source type 2 adds the reported flag (2 or 1). For reported models it also adds the
        // interaction title again under a second key, so both keys may carry the same Base64 text.
        if (adModel.getSourceType() == 2) {
            params.put(StringDecoder.decryptString(new byte[]{}, 41),
                    adModel.isReported() ? String.valueOf(STATUS_SUCC) : String.valueOf(STATUS_START_SUCC));

            if (adModel.isReported()) {
                AdStrategy interactInfo = adModel.getInteractInfo();
                if (interactInfo != null && interactInfo.isReady()) {
                    params.put(StringDecoder.decryptString(new byte[]{}, 239), Base64.encodeToString(
                            interactInfo.getTitle().getBytes(), Base64.NO_WRAP));
                }
            }
        }

        // Sub-config code 1 gives 2 and code 2 gives 3. Any other code, or a missing template or
        // sub-config, leaves the value at 1.
        int templateId = 1;
        if (adModel.getTemplateInfo() != null && adModel.getTemplateInfo().getSubConfig() != null) {
            int styleType = adModel.getTemplateInfo().getSubConfig().getCode();
            if (styleType == 1 || styleType == 2) {
                templateId = 1 + styleType;
            }
        }
        params.put(StringDecryptor.decryptString(new byte[]{}, 219), String.valueOf(templateId));

        //时间戳字段
        params.put(StringDecoder.decryptString(new byte[]{}, 194),
                String.valueOf(System.currentTimeMillis() - parseTimeStamp(adModel.getSceneKey())));
        // AdEventHelper.appendParams receives the finished map just before sending. Anything it
        // puts is part of the report, and a key it reuses replaces the earlier value.
        AdEventHelper.appendParams(adModel, params);
        // clickResponse becomes the message, while the scene key and app id route the record.
        postEventWithExtras(adModel.getSceneKey(), adModel.getAppId(), clickResponse, null, params);
    }

    /**
     * The single store-and-send step behind most builders. A null record is skipped. Otherwise the
     * record is inserted into AdCacheDatabase first, so the stored row exists before
     * ReportManager.report receives the same object.
     */
    static void cacheAndDispatch(AdInfo info) {
        if (info != null) {
            AdCacheDatabase adCacheDatabase = AdCacheDatabase.getInstance();
            adCacheDatabase.insertRecord(info);
            ReportManager.getInstance().report(info);
        }
    }

    /**
     * Sends two fixed entries only. The url argument goes into the record's message, not into the
     * template.
     */
    public static void reportMessage(String url) {
        Map<String, String> macroValues = new HashMap<>();
        macroValues.put(StringDecoder.decryptString(new byte[]{}, 3),
                StringDecoder.decryptString(new byte[]{}, 68));
        macroValues.put(StringDecryptor.decryptString(new byte[]{}, 118),
                StringDecryptor.decryptString(new byte[]{}, 239));

        String targetPrefix = StringDecryptor.decryptString(new byte[]{}, 217);
        // The template is filled from the two fixed entries alone, so every call produces the same
        // record url and only the message changes.
        String filteredUrl = AdInfo.replaceTokens(targetPrefix, macroValues);
        AdInfo adInfo = new AdInfo(filteredUrl, StringDecryptor.decryptString(new byte[]{}, 36));
        adInfo.setMessage(url);
        cacheAndDispatch(adInfo);
    }

    /**
     * Shared tail of most builders: fills one fixed template with macroValues and routes the
     * record. adId fills the request-id slot, event the app name and errorCode the message.
     * Callers pass scene keys, position ids or timestamps in these slots according to their own
     * needs.
     */
    static void postEventWithExtras(String adId, String event, String errorCode,
            JSONObject reportInfoObj, Map<String, String> macroValues) {
        String targetPrefix = StringDecryptor.decryptString(new byte[]{}, 39);
        // All builders that end here share this one template. Only the map contents distinguish
        // their reports.
        String filteredUrl = AdInfo.replaceTokens(targetPrefix, macroValues);
        AdInfo adInfo = new AdInfo(filteredUrl, StringDecoder.decryptString(new byte[]{}, 213));
        adInfo.setRequestId(adId);
        adInfo.setMessage(errorCode);
        adInfo.setAppName(event);
        // The JSON extra is stored as its string form in the icon-url field. A null leaves that
        // field unset.
        if (reportInfoObj != null) {
            adInfo.setIconUrl(reportInfoObj.toString());
        }
        // The record is inserted before it is reported, the same order cacheAndDispatch uses.
        AdCacheDatabase adCacheDatabase = AdCacheDatabase.getInstance();
        adCacheDatabase.insertRecord(adInfo);
        ReportManager.getInstance().report(adInfo);
    }

    /**
     * Null model reports nothing. action is used as a map key with type as its value. If action
     * matches one of the two keys above, it replaces that entry, and a null action adds a null
     * key, which HashMap allows.
     */
    public static void reportAdAction(AdModel adModel, String action, String type) {
        if (adModel == null) {
            return;
        }
        Map<String, String> macroValues = new HashMap<>();
        macroValues.put(StringDecryptor.decryptString(new byte[]{}, 51),
                StringDecryptor.decryptString(new byte[]{}, 36));
        String clickUrl = adModel.getClickUrl();
        macroValues.put(StringDecryptor.decryptString(new byte[]{}, 29), clickUrl);
        macroValues.put(action, type);
        String targetPrefix = StringDecoder.decryptString(new byte[]{}, 63);
        String filteredUrl = AdInfo.replaceTokens(targetPrefix, macroValues);
        AdInfo adInfo = new AdInfo(filteredUrl, StringDecryptor.decryptString(new byte[]{}, 221));
        // The app id and scene key route the record. No message is set.
        adInfo.setAppName(adModel.getAppId());
        adInfo.setRequestId(adModel.getSceneKey());
        cacheAndDispatch(adInfo);
    }

    /**
     * Reports the scene, url, splash-time and description fields with errorCode as the message.
     * getAdConfig() is dereferenced without a null check, so the model must carry an ad config.
     */
    public static void reportAdError2(AdModel adModel, String errorCode) {
        if (adModel == null) {
            return;
        }
        Map<String, String> macroValues = new HashMap<>();
        macroValues.put(StringDecryptor.decryptString(new byte[]{}, 37),
                StringDecoder.decryptString(new byte[]{}, 210));
        macroValues.put(StringDecryptor.decryptString(new byte[]{}, 132), adModel.getSceneName());
        macroValues.put(StringDecoder.decryptString(new byte[]{}, 94), adModel.getLandingUrl());
        macroValues.put(StringDecoder.decryptString(new byte[]{}, 224), adModel.getClickUrl());
        macroValues.put(StringDecryptor.decryptString(new byte[]{}, 249), String.valueOf(adModel.getSplashTime()));
        // The description logic matches buildAndReportEvent: the extra info description, else the
        // splash subtitle, else no entry.
        if (adModel.getExtraInfo() != null) {
            String decs = adModel.getExtraInfo().getDescription();
            macroValues.put(StringDecoder.decryptString(new byte[]{}, 142), decs);
        } else if (adModel.getSplashInfo() != null) {
            String decs = adModel.getSplashInfo().getSubtitle();
            macroValues.put(StringDecryptor.decryptString(new byte[]{}, 198), decs);
        }

        macroValues.put(StringDecryptor.decryptString(new byte[]{}, 197), String.valueOf(
                adModel.getAdConfig().getStyle()));
        String targetPrefix = StringDecoder.decryptString(new byte[]{}, 179);
        String filteredUrl = AdInfo.replaceTokens(targetPrefix, macroValues);
        AdInfo adInfo = new AdInfo(filteredUrl, StringDecoder.decryptString(new byte[]{}, 164));
        adInfo.setRequestId(adModel.getSceneKey());
        adInfo.setMessage(errorCode);
        adInfo.setAppName(adModel.getAppId());
        // Inserts and then reports directly, as cacheAndDispatch would. The record is never null
        // here.
        AdCacheDatabase adCacheDatabase = AdCacheDatabase.getInstance();
        adCacheDatabase.insertRecord(adInfo);
        ReportManager.getInstance().report(adInfo);
    }

    /**
     * Forwards to reportAppInfo(String,int,int): adId becomes status, count becomes requestCode,
     * and 1 is the AdModelManager key.
     */
    public static void reportCount(String adId, int count) {
        reportAppInfo(adId, count, 1);
    }

    /**
     * Null model reports nothing. Otherwise it reports the code, ad id, optional tag title,
     * display type, time, style, request id, status and two elapsed times. The scene key routes
     * the record and extra becomes the message.
     */
    public static void reportAdLoadResult(AdModel ad, long time, int status, String code, String extra) {
        if(ad == null){
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put(StringDecoder.decodeString(new byte[0], 5), StringDecoder.decodeString(new byte[0], 241));
        // code is already a String, and String.valueOf turns a null code into the four-letter text
        // "null" instead of a null entry.
        params.put(StringDecoder.decodeString(new byte[0], 99), String.valueOf(code));
        params.put(StringDecoder.decodeString(new byte[0], 77), ad.getAdId());
        // The tag title is added only when tag info exists.
        if (ad.getTagInfo() != null) {
            params.put(app.crypto.strings.codec.impl.StringDecoder2.timer(new byte[0], 172), ad.getTagInfo().getTitle());
        }
        params.put(StringDecoder.decodeString(new byte[0], 52), String.valueOf(ad.getDisplayType()));
        params.put(StringDecoder.decodeString(new byte[0], 137), String.valueOf(time));
        params.put(StringDecoder.decodeString(new byte[0], 58), String.valueOf(ad.getAdStyle()));
        params.put(StringDecoder.decodeString(new byte[0], 79), ad.getRequestId());
        params.put(StringDecoder.decodeString(new byte[0], 57), String.valueOf(status));
        // The difference from getLoadTime depends on the last setLoadTime call. In this class that
        // happens in reportAdDetail(AdModel,int,int,int,int,String,String,int), reportAdModel,
        // reportAdEvent with eight arguments and reportAdDetailEvent.
        params.put(app.crypto.strings.codec.impl.StringDecoder2.timer(new byte[0], 79), String.valueOf(System.currentTimeMillis() - ad.getLoadTime()));
        // Time since the scene key's leading number. An unparseable key gives the clock reading
        // plus one.
        params.put(app.crypto.strings.codec.impl.StringDecoder2.timer(new byte[0], 94), String.valueOf(System.currentTimeMillis() - parseTimeStamp(ad.getSceneKey())));
        AdInfo info = new AdInfo(AdInfo.replaceTokens(StringDecoder.decodeString(new byte[0], 93), params), StringDecoder.decodeString(new byte[0], 219));
        // The scene key fills the request-id slot. No app name is set here.
        info.setRequestId(ad.getSceneKey());
        info.setMessage(extra);
        cacheAndDispatch(info);
    }

    /**
     * Null model reports nothing. Extra info contributes its package name, or else tag info its
     * title. Report info adds its type and source name. The ad config's position id becomes the
     * app name.
     */
    public static void reportAdEvent(AdModel ad, int event) {
        if(ad == null){
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put(StringDecoder.decodeString(new byte[0], 6), app.crypto.strings.codec.impl.StringDecoder2.timer(new byte[0], 148));
        params.put(StringDecoder.decodeString(new byte[0], 105), ad.getRequestId());
        params.put(app.crypto.strings.codec.impl.StringDecoder2.timer(new byte[0], 96), ad.getToken());
        params.put(StringDecoder.decodeString(new byte[0], 154), ad.getAdId());
        params.put(app.crypto.strings.codec.impl.StringDecoder2.timer(new byte[0], 119), String.valueOf(ad.getAdStyle()));
        // The fallback is to tag info, not splash info, as it is in most other builders.
        if (ad.getExtraInfo() != null) {
            params.put(StringDecoder.decodeString(new byte[0], 159), ad.getExtraInfo().getPackageName());
        } else if (ad.getTagInfo() != null) {
            params.put(app.crypto.strings.codec.impl.StringDecoder2.timer(new byte[0], 231), ad.getTagInfo().getTitle());
        }
        // The model package's AdInfo supplies the type and source name only when it exists.
        com.vivo.ad.model.AdInfo source = ad.getReportInfo();
        if (source != null) {
            params.put(app.crypto.strings.codec.impl.StringDecoder2.timer(new byte[0], 67), String.valueOf(source.getType()));
            params.put(app.crypto.strings.codec.impl.StringDecoder2.timer(new byte[0], 200), source.getSourceName());
        }
        params.put(StringDecoder.decodeString(new byte[0], 14), String.valueOf(event));
        AdInfo info = new AdInfo(AdInfo.replaceTokens(app.crypto.strings.codec.impl.StringDecoder2.timer(new byte[0], 241), params), StringDecoder.decodeString(new byte[0], 130));
        // getAdConfig() must be non-null because its position id routes the record.
        info.setAppName(ad.getAdConfig().getPositionId());
        info.setRequestId(ad.getSceneKey());
        cacheAndDispatch(info);
    }

    /**
     * Reports touch coordinates, scene, style, template mode and position, tag details and two
     * elapsed times. extra becomes the message and the template's extra text the icon url. A null
     * model reports nothing.
     */
    public static void reportAdDetail(AdModel ad, int x, int y, int rawX, int rawY, String scene, String extra, int source) {
        if(ad == null){
            return;
        }
        // Resets the load time first, so any later report that subtracts getLoadTime measures from
        // this call.
        ad.setLoadTime(System.currentTimeMillis());
        Map<String,String> params = new HashMap<>();
        params.put(StringDecoder.decodeString(new byte[0], 211), StringDecoder.decodeString(new byte[0], 212));
        params.put(StringDecoder.decodeString(new byte[0], 242), scene);
        params.put(StringDecoder.decodeString(new byte[0], 238), ad.getAdId());
        params.put(StringDecoder.decodeString(new byte[0], 11), ad.getRequestId());
        AppInfo2 appInfo = ad.getExtraInfo();
        // mode starts at 1 and becomes 1 + the template mode for modes 1 and 2. Here it reads
        // getTemplateInfo().getMode() directly, not the sub-config code used elsewhere.
        int mode = 1;
        if (appInfo != null) {
            params.put(StringDecoder.decodeString(new byte[0], 102), ad.getExtraInfo().getPackageName());
            // A fixed 1 marks that extra info was present. Tag-only models get the tag title
            // instead and no such marker.
            params.put(StringDecoder.decodeString(new byte[0], 220), String.valueOf(1));
        } else if (ad.getTagInfo() != null) {
            params.put(app.crypto.strings.codec.impl.StringDecoder2.timer(new byte[0], 77), ad.getTagInfo().getTitle());
        }
        params.put(app.crypto.strings.codec.impl.StringDecoder2.timer(new byte[0], 160), String.valueOf(ad.getAdStyle()));
        params.put(StringDecoder.decodeString(new byte[0], 86), String.valueOf(x));
        params.put(StringDecoder.decodeString(new byte[0], 39), String.valueOf(y));
        params.put(StringDecoder.decodeString(new byte[0], 218), String.valueOf(rawX));
        params.put(StringDecoder.decodeString(new byte[0], 179), String.valueOf(rawY));
        // source and the static JsonParser.AdConfig.value are turned into text by concatenation.
        params.put(app.crypto.strings.codec.impl.StringDecoder2.timer(new byte[0], 49), "" + source);
        params.put(app.crypto.strings.codec.impl.StringDecoder2.timer(new byte[0], 1), "" + JsonParser.AdConfig.value);
        if (ad.isReported()) {
            AdStrategy actionInfo = ad.getInteractInfo();
            if (actionInfo != null && actionInfo.isReady()) {
                // 2 = Base64.NO_WRAP
                params.put(StringDecoder.decodeString(new byte[0], 166), Base64.encodeToString(actionInfo.getTitle().getBytes(), Base64.NO_WRAP));
            }
        }
        // Worked case: template mode 2 gives 3, while mode 0 or a missing template keeps 1.
        if (ad.getTemplateInfo() != null) {
            int configMode = ad.getTemplateInfo().getMode();
            if (configMode == 1 || configMode == 2) {
                mode = 1 + configMode;
            }
        }
        params.put(StringDecoder.decodeString(new byte[0], 187), String.valueOf(mode));
        params.put(StringDecoder.decodeString(new byte[0], 80), String.valueOf(ad.getAdStyle()));
        // The template position is sent, or -1 without template info.
        params.put(app.crypto.strings.codec.impl.StringDecoder2.timer(new byte[0], 237), String.valueOf(ad.getTemplateInfo() == null ? -1 : ad.getTemplateInfo().getPosition()));
        AdMaterial promotion = ad.getTagInfo();
        // Brand, logo and type are added only for tag info that is enabled and visible.
        if (promotion != null && promotion.isEnabled() && promotion.isVisible()) {
            params.put(StringDecoder.decodeString(new byte[0], 47), promotion.getBrand());
            params.put(StringDecoder.decodeString(new byte[0], 23), promotion.getLogo());
            params.put(StringDecoder.decodeString(new byte[0], 246), "" + promotion.getType());
        }
        // One clock reading serves both differences below, so they are measured against the same
        // instant.
        long currentTimeMillis = System.currentTimeMillis();
        params.put(app.crypto.strings.codec.impl.StringDecoder2.timer(new byte[0], 35), String.valueOf(currentTimeMillis - parseTimeStamp(ad.getSceneKey())));
        // Time since getLastRequestTime. It is reported without checks, so an unset time gives a
        // value near the raw clock.
        params.put(app.crypto.strings.codec.impl.StringDecoder2.timer(new byte[0], 224), String.valueOf(currentTimeMillis - ad.getLastRequestTime()));
        // appendParams runs after every local put, so a key it reuses replaces the value set
        // above.
        AdEventHelper.appendParams(ad, params);
        AdInfo info = new AdInfo(AdInfo.replaceTokens(StringDecoder.decodeString(new byte[0], 62), params), StringDecoder.decodeString(new byte[0], 144));
        info.setAppName(ad.getAdConfig().getPositionId());
        info.setRequestId(ad.getSceneKey());
        info.setMessage(extra);
        // Template extra text, or null without template info, goes into the icon-url field.
        info.setIconUrl(ad.getTemplateInfo() == null ? null : ad.getTemplateInfo().getExtraText());
        cacheAndDispatch(info);
    }

    // Returns the joined material ids and the first material's format, or null when there are none.
    private static String[] getMaterialInfo(AdModel ad) {
        StringBuilder ids = new StringBuilder();
        StringBuilder format = new StringBuilder();
        if (ad != null && ad.getMaterialList() != null) {
            for (TreeNode item : ad.getMaterialList()) {
                // Null items are skipped without adding a separator, so they leave no empty slot
                // in the joined ids.
                if (item == null) {
                    continue;
                }
                ids.append(item.getCode());
                ids.append(app.crypto.strings.codec.impl.StringDecoder2.timer(new byte[0], 217));
                // The format comes from the first non-null item only. Later names are ignored.
                if (format.length() == 0) {
                    format.append(item.getName());
                }
            }
            // drop the trailing separator
            if (ids.length() != 0) {
                // Only one character is removed, so the separator appended above must stay one
                // character long for the trailing separator to disappear fully.
                ids.deleteCharAt(ids.length() - 1);
            }
        }
        if (ids.length() != 0) {
            return new String[]{ids.toString(), format.toString()};
        }
        return null;
    }

    /**
     * Reports an image's total and drawn sizes, the tag, the event id and the cost. The widths and
     * heights are sent as decimal text and the record carries no routing fields.
     */
    public static void reportMetrics(String tag, String eventId, int totalWidth, int totalHeight,
            int imgWidth, int imgHeight, long cost) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decrypt(new byte[]{}, 171), StringDecoder.decrypt(new byte[]{}, 143));
        params.put( StringDecoder.decrypt(new byte[]{}, 184), eventId);
        params.put( StringDecoder.decrypt(new byte[]{}, 45), String.valueOf(totalWidth));
        // "" + totalHeight gives the same decimal text as String.valueOf, so both forms are
        // interchangeable here.
        params.put( StringDecryptor.decrypt(new byte[]{}, 35), "" + totalHeight);
        params.put( StringDecoder.decrypt(new byte[]{}, 67), String.valueOf(imgWidth));
        params.put( StringDecryptor.decrypt(new byte[]{}, 90), String.valueOf(imgHeight));
        params.put( StringDecryptor.decrypt(new byte[]{}, 190), tag);
        params.put( StringDecoder.decrypt(new byte[]{}, 137), String.valueOf(cost));
        String rawurl = StringDecoder.decrypt(new byte[]{}, 104);
        String report = AdInfo.replaceTokens(rawurl, params);
        AdInfo reportUrlBean = new AdInfo(report, StringDecoder.decrypt(new byte[]{}, 152));
        cacheAndDispatch(reportUrlBean);
    }

    /**
     * Null model reports nothing. Otherwise it reports the token, position id, urls, title, app
     * id, a flag for tag type 1, destination and secretId. pageType becomes the message.
     */
    public static void reportAdInfo(AdModel adItemData, String pageType, String adPositionId, String destination, String secretId) {
        if(adItemData == null) {
            return;
        }
        AdMaterial adMaterial = adItemData.getTagInfo();
        boolean isFromFeed = false;
        // isFromFeed is true only when tag info exists and has type 1. It is sent as "1" or "0".
        if(adMaterial != null && 1 == adMaterial.getType()) {
            isFromFeed = true;
        }
        ArticleInfo adNews = adItemData.getSplashInfo();
        AppInfo2 adApp = adItemData.getExtraInfo();
        String title = "";
        if(adNews != null) {
            title = adNews.getTitle();
        }
        // The extra info title is assigned last, so it wins over the splash title. With neither,
        // the title stays empty text.
        if(adApp != null) {
            title = adApp.getTitle();
        }
        Map<String, String> params = new HashMap<>();
        String rawurl = StringDecryptor.decrypt(new byte[]{}, 114);
        // rawurl here is a value placed inside the map, not the template. The template itself
        // comes from postEventWithExtras.
        params.put(StringDecoder.decrypt(new byte[]{}, 7), rawurl);
        String traceId = adItemData.getToken();
        params.put(StringDecoder.decrypt(new byte[]{}, 10), traceId);
        params.put(StringDecryptor.decrypt(new byte[]{}, 115), adPositionId);
        String clickUrl = adItemData.getClickUrl();
        params.put(StringDecoder.decrypt(new byte[]{}, 137), clickUrl);
        String linkUrl = adItemData.getLandingUrl();
        params.put( StringDecoder.decrypt(new byte[]{}, 250), linkUrl);
        params.put( StringDecryptor.decrypt(new byte[]{}, 209), title);
        // String.valueOf turns a null app id into the text "null" inside the map, while the
        // routing call below passes the raw value.
        String appId = String.valueOf(adItemData.getAppId());
        params.put( StringDecoder.decrypt(new byte[]{}, 36), appId);
        String isVertical = String.valueOf(isFromFeed?1:0);
        params.put( StringDecryptor.decrypt(new byte[]{}, 52), isVertical);
        params.put( StringDecoder.decrypt(new byte[]{}, 87), destination);
        params.put( StringDecryptor.decrypt(new byte[]{}, 181), secretId);

        String requestId = adItemData.getRequestId();
        postEventWithExtras(requestId, adItemData.getAppId(), pageType, null, params);
    }


    /**
     * Runs on ThreadManager.executeInBackground, capturing every argument as final. isModel picks
     * the key for errorCode, and typeCode -1 leaves its entry out. The SdkConfig ban type is read
     * on the worker thread at run time.
     */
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
                // Only one of the two error-code keys is ever present in a given report.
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
                // Worked case: a request id with leading number 1000 and a clock of 4000 gives
                // 3000. An id without a leading number gives 4001.
                long costTime = System.currentTimeMillis() - parseTimeStamp(requestId);
                params.put( StringDecoder.decrypt(new byte[]{}, 141), String.valueOf(costTime));
                String cacheUrl = AdInfo.replaceTokens(StringDecoder.decrypt(new byte[]{}, 105), params);
                AdInfo cacheBean = new AdInfo(cacheUrl, StringDecoder.decrypt(new byte[]{}, 173));
                cacheBean.setAppName(eventId);
                cacheBean.setRequestId(requestId);
                // eventId becomes the app name and requestId the request id. submitRecord then
                // stores and reports the record.
                submitRecord(cacheBean);
            }
        });
    }

    /**
     * Same shape as postTrackingReport without an error code. isModel picks the key for adCount,
     * and typeCode is reported even when it is -1.
     */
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
                // The cost is measured on the worker thread, so it includes any time the task
                // waited in the background queue.
                final long cost = System.currentTimeMillis() - parseTimeStamp(requestId);
                params.put(StringDecryptor.decrypt(new byte[]{}, 221), String.valueOf(cost));
                String reportUrl = AdInfo.replaceTokens(StringDecryptor.decrypt(new byte[]{}, 19), params);
                AdInfo urlBean = new AdInfo(reportUrl, StringDecoder.decrypt(new byte[]{}, 153));
                urlBean.setAppName(eventId);
                urlBean.setRequestId(requestId);
                // Goes through submitRecord, so the record is stored before it is reported.
                submitRecord(urlBean);
            }
        });
    }

    /**
     * Background report of a request's cache and request timings. cacheDiffTime and requestCount
     * use -1 to mean left out, and isModel picks the key for requestDiffTime. requestScene becomes
     * the message and adPositionId the app name.
     */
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
                // cacheStatus is turned into text by concatenation, the same result String.valueOf
                // gives.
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
                // Only values other than -1 are reported. Worked case: 0 is sent as "0".
                if(cacheDiffTime != -1) {
                    params.put( StringDecoder.decrypt(new byte[]{}, 188), String.valueOf(cacheDiffTime));
                }

                if(requestCount != -1) {
                    params.put( StringDecoder.decrypt(new byte[]{}, 151), String.valueOf(requestCount));
                }
                long diff = System.currentTimeMillis() - parseTimeStamp(requestId);
                params.put( StringDecoder.decrypt(new byte[]{}, 219), String.valueOf(diff));
                // Ends in reportWithParams, so it shares the postEventWithExtras template, with no
                // JSON extra.
                reportWithParams(requestId, adPositionId, requestScene, null, params);
            }
        });
    }

    /**
     * Null model reports nothing. The start and end times are sent only for media type 1, and any
     * exception while building or dispatching is swallowed.
     */
    public static void reportAdTimes(AdModel adInfo, String actType, String adPositionId, long startTime, long endTime, String destination, int mediaType) {
        if (adInfo == null) {
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();
            params.put( StringDecryptor.decrypt(new byte[]{}, 50), StringDecoder.decrypt(new byte[]{}, 60));
            params.put( StringDecoder.decrypt(new byte[]{}, 232), actType);
            // mediaType is always reported. Worked case: mediaType 2 sends "2" but neither time.
            params.put( StringDecryptor.decrypt(new byte[]{}, 216), "" + mediaType);
            if(1 == mediaType) {
                params.put( StringDecryptor.decrypt(new byte[]{}, 232), String.valueOf(startTime));
                params.put( StringDecryptor.decrypt(new byte[]{}, 166), "" + endTime);
            }
            params.put( StringDecoder.decrypt(new byte[]{}, 62), String.valueOf(adInfo.getSourceType()));
            params.put( StringDecoder.decrypt(new byte[]{}, 219), destination);
            params.put( StringDecryptor.decrypt(new byte[]{}, 217), adPositionId);
            String rawUrl = AdInfo.replaceTokens(StringDecoder.decrypt(new byte[]{}, 173), params);
            AdInfo reportUrlBean = new AdInfo(rawUrl, StringDecryptor.decrypt(new byte[]{}, 190));
            reportUrlBean.setAppName(adInfo.getAppId());
            // The model's request id, not the scene key, fills the request-id slot here.
            reportUrlBean.setRequestId(adInfo.getRequestId());
            cacheAndDispatch(reportUrlBean);
        } catch (Exception e) {

        }
    }

    /**
     * Summarises a list of models as a JSON array plus counters. appId supplies the timestamp and
     * becomes the request id, adModule the app name and posId the message. The list must be
     * non-null, because the loop iterates it directly.
     */
    public static void reportAdBatch(final List<AdModel> adModelList, int maxCount, int adCount, int currentMaxCount,
            String appId, String adModule, String posId, String mediaId, int repeat, int page, int noContinue) {
        JSONArray array = new JSONArray();
        Map<String, String> paramsMap = new HashMap<String, String>();
        int scene = 0;
        String[] materials = null;
        for (AdModel adModel : adModelList) {
            if (adModel == null) {
                continue;
            }
            // Each non-null model overwrites scene, so the last one's scene type is reported. With
            // no non-null models it stays 0.
            scene = adModel.getSceneType();
            JSONObject object = new JSONObject();
            if (!TextUtils.isEmpty(adModel.getClickUrl())) {
                JsonUtils.put(object, StringDecryptor.decrypt(new byte[]{}, 88), adModel.getClickUrl());
            }
            String adId = adModel.getAdId();
            if (!TextUtils.isEmpty(adId)) {
                JsonUtils.put(object, StringDecryptor.decrypt(new byte[]{}, 202), adId);
            }
            // Concatenation always yields non-empty text, so this entry is written for every
            // model.
            String adDetailType = adModel.getSplashTime() + "";
            if (!TextUtils.isEmpty(adDetailType)) {
                JsonUtils.put(object, StringDecryptor.decrypt(new byte[]{}, 33), adDetailType);
            }
            ArticleInfo articleInfo = adModel.getSplashInfo();
            AppInfo2 appInfo2 = adModel.getExtraInfo();
            String title = articleInfo != null ? articleInfo.getTitle() : "";
            if (appInfo2 != null) {
                title = appInfo2.getTitle();
            }
            if (!TextUtils.isEmpty(title)) {
                // The title is the extra info title when present, else the splash title, and is
                // left out when empty.
                JsonUtils.put(object, StringDecryptor.decrypt(new byte[]{}, 172), title);
            }
            // noContinue is put into every object, so each non-null model yields a non-empty
            // object and is appended.
            String loadPriority = "" + noContinue;
            JsonUtils.put(object, StringDecryptor.decrypt(new byte[]{}, 44), loadPriority);
            if (object.length() > 0) {
                array.put(object);
            }
            // materials also reflects only the last non-null model, and a null result from that
            // model discards earlier values.
            materials = getMaterialInfo(adModel);
        }
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 33), StringDecoder.decrypt(new byte[]{}, 78));
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 57), "" + adCount);
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 122), mediaId);
        // A fixed "1" is always sent under this key.
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 214), "1");

        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 7), maxCount + "");
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 223), scene + "");
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 41), currentMaxCount + "");

        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 135), repeat + "");
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 226), page + "");

        // The array is sent as its JSON text inside one map entry.
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 36), array.toString());

        // elapsed time since the recorded timestamp
        long now = System.currentTimeMillis();
        // The leading number of appId is the start time. An unparseable appId gives the clock
        // reading plus one.
        long nowMsec = parseTimeStamp(appId);
        long reportTime = now - nowMsec;

        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 230), reportTime + "");

        // mediaId is mapped through toCodeValue, and -1 is sent for unknown or null ids.
        long tokenCode = toCodeValue(mediaId);

        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 221), tokenCode + "");
        // Material ids and format are sent only when the last non-null model had at least one
        // material.
        if (materials != null) {
            paramsMap.put(StringDecoder.decrypt(new byte[]{}, 146), materials[0]);
            paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 195), materials[1]);
        }
        // Fixed extra -99, noContinue as the event time and empty data. Its JSON goes into the
        // icon-url slot through postEventWithExtras.
        EventReport eventReport = new EventReport();
        eventReport.setEventType(StringDecoder.decrypt(new byte[]{}, 89));
        eventReport.setExtra(String.valueOf(-99));
        eventReport.setEventTime(String.valueOf(noContinue));
        eventReport.setData("");

        postEventWithExtras(appId, adModule, posId, eventReport.toJson(), paramsMap);

    }

    /**
     * Reports a show event for the first model of the list only. The other entries are ignored. A
     * null or empty list, or a null first element, reports nothing.
     */
    public static void reportAdShow(final List<AdModel> adModelList, final String eventCode, String appId, int adCount,
            int currentMaxCount, int imageCount, int itemCount, int page, boolean hasVideo) {
        if (adModelList == null || adModelList.isEmpty()) {
            return;
        }
        AdModel model = adModelList.get(0);
        if (model == null) {
            return;
        }

        String adId = "";
        String adName = "";
        String urlPkgName = "";
        int adDetailType = 0;
        String posId = "";

        if (model != null) {
            adId = model.getAdId();
            ArticleInfo articleInfo = model.getSplashInfo();
            AppInfo2 appInfo2 = model.getExtraInfo();
            // The name falls back to the ad id when there is no splash info, then the extra info
            // title replaces it when present.
            adName = articleInfo != null ? articleInfo.getTitle() : adId;

            if (appInfo2 != null) {
                adName = appInfo2.getTitle();
            }

            adDetailType = model.getSplashTime();
            // The scene key supplies both the elapsed time and the record's request id.
            posId = model.getSceneKey();
            urlPkgName = model.getClickUrl();
        }

        // Writes a verbose log line with the ad id before building the report.
        LogHelper.logVerbose(StringDecoder.decrypt(new byte[]{}, 229), StringDecoder.decrypt(new byte[]{}, 242) + adId);

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 175), StringDecryptor.decrypt(new byte[]{}, 67));
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 242), "" + imageCount);
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 228), eventCode);
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 221), "1");
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 0), adId);
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 152), adName);
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 61), urlPkgName);

        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 111), "" + currentMaxCount);
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 101), "" + model.getSceneType());
        // hasVideo picks which of two keys holds itemCount. Only one is ever present.
        if (hasVideo) {
            paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 191), "" + itemCount);
        } else {
            paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 213), "" + itemCount);
        }

        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 20), "" + page);
        // Source type 4 adds "2" when extra info exists and "1" otherwise.
        if (model.getSourceType() == 4) {
            paramsMap.put(StringDecoder.decrypt(new byte[]{}, 114), model.getExtraInfo() != null ? "2" : "1");
        }
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 146), "" + (model.getAdConfig() == null ? -1 : model.getAdConfig().getStyle()));

        // adCount and the report mode are added only for two event codes. Calling equals on the
        // fixed strings keeps a null eventCode from throwing.
        if (StringDecoder.decrypt(new byte[]{}, 71).equals(eventCode)
                || StringDecoder.decrypt(new byte[]{}, 92).equals(eventCode)) {
            paramsMap.put(StringDecoder.decrypt(new byte[]{}, 194), "" + adCount);
            paramsMap.put(StringDecoder.decrypt(new byte[]{}, 81), "" + getReportMode(model));
        }

        if (model != null) {
            paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 239), adDetailType + "");
        }

        AdModel adModel = model;
        // Source type 9 adds the material type. Other types leave it out.
        if (9 == adModel.getSourceType()) {
            paramsMap.put(StringDecoder.decrypt(new byte[]{}, 238), adModel.getMaterialType() + "");
        }

        // The interaction title is sent whenever the interaction info is ready, without the
        // isReported check other builders use.
        AdStrategy adStrategy = adModel.getInteractInfo();
        if (adStrategy != null && adStrategy.isReady()) {
            String hint = adStrategy.getTitle();

            hint = Base64.encodeToString(hint.getBytes(), Base64.NO_WRAP);

            paramsMap.put(StringDecoder.decrypt(new byte[]{}, 144), hint);
        }

        // style value 1 or 2 is reported shifted by one, anything else as 1
        int adStyleType = 1;
        // Worked case: code 2 becomes 3 and code 7 becomes 1. Without a sub-config the value stays
        // 1.
        if (adModel.getTemplateInfo() != null && adModel.getTemplateInfo().getSubConfig() != null) {
            adStyleType = adModel.getTemplateInfo().getSubConfig().getCode();
            if (1 == adStyleType || 2 == adStyleType) {
                adStyleType += 1;
            } else {
                adStyleType = 1;
            }
        }
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 8), adStyleType + "");

        // elapsed time since the recorded timestamp
        long now = System.currentTimeMillis();
        long nowMsec = parseTimeStamp(posId);
        long reportTime = now - nowMsec;

        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 22), reportTime + "");

        // The event code is mapped through toCodeValue, and -1 is sent when it is unknown.
        long typeCode = toCodeValue(eventCode);
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 183), typeCode + "");
        AdEventHelper.appendParams(model, paramsMap);

        // Fixed extra -99, event time 1 and empty data. The JSON ends up in the icon-url slot.
        EventReport eventReport = new EventReport();
        eventReport.setEventType(StringDecryptor.decrypt(new byte[]{}, 153));
        eventReport.setExtra(String.valueOf(-99));
        eventReport.setEventTime(String.valueOf(1));
        eventReport.setData("");

        // The scene key is the request id, the model's app id the app name and the appId argument
        // the message.
        postEventWithExtras(posId, model.getAppId(), appId, eventReport.toJson(), paramsMap);


    }

    /**
     * Builds its own record. adModule is both the timestamp source and the request id, appId
     * becomes the app name, and posId is also mapped through toCodeValue.
     */
    public static void reportEvent(String appId, String adModule, String posId,  String eventId,
            int clokType, int count, int currentMaxCount, int adCount,
            String fileIdMedia, int repeat, boolean hasVideo) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 164), StringDecoder.decrypt(new byte[]{}, 62));
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 94), posId);
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 221), eventId);
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 41), clokType + "");
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 36), count + "");
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 24), currentMaxCount + "");
        paramsMap.put(StringDecoder.decrypt(new byte[]{}, 52), adCount + "");
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 52), fileIdMedia);
        // hasVideo picks which key holds repeat. Only one is ever present.
        if (hasVideo) {
            paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 32), repeat + "");
        } else {
            paramsMap.put(StringDecoder.decrypt(new byte[]{}, 196), repeat + "");
        }

        // elapsed time since the recorded timestamp
        long now = System.currentTimeMillis();
        // Worked case: adModule with leading number 2000 and a clock of 2500 gives 500.
        long nowMsec = parseTimeStamp(adModule);
        long reportTime = now - nowMsec;

        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 17), reportTime + "");

        long fielCode = toCodeValue(posId);
        paramsMap.put(StringDecryptor.decrypt(new byte[]{}, 28), fielCode + "");

        AdInfo reportItem = new AdInfo(
                AdInfo.replaceTokens(StringDecryptor.decrypt(new byte[]{}, 92), paramsMap),
                StringDecoder.decrypt(new byte[]{}, 238));
        reportItem.setAppName(appId);
        reportItem.setRequestId(adModule);
        // submitRecord stores the record and then reports it.
        submitRecord(reportItem);
    }

    /**
     * 上报一次请求返回的广告列表
     */
    public static void reportAdBatch(List<AdModel> items,
                                     int styleType,
                                     int requestCount,
                                     int successCount,
                                     String requestStartTime,
                                     String appName,
                                     String reqTypeKey,
                                     String adStyleName,
                                     int requestTotalCount,
                                     int adSize,
                                     boolean shouldRetry) {
        JSONArray adArr = new JSONArray();
        Map<String, String> params = new HashMap<>();
        String[] split = null;
        int adStyle = 0;
        for (AdModel adItem : items) {
            String docId = "";
            if (adItem == null) {
                continue;
            }

            // adStyle ends as the last non-null item's scene type, or 0 when there is none.
            adStyle = adItem.getSceneType();
            JSONObject itemJson = new JSONObject();
            if (!TextUtils.isEmpty(adItem.getClickUrl())) {
                JsonUtils.put(itemJson, StringDecoder.decrypt(new byte[]{}, 233), adItem.getClickUrl());
            }
            // Concatenation never yields empty text, so the splash time is always written.
            if (!TextUtils.isEmpty("" + adItem.getSplashTime())) {
                JsonUtils.put(itemJson, StringDecryptor.decrypt(new byte[]{}, 97), "" + adItem.getSplashTime());
            }

            ArticleInfo artInfo = adItem.getSplashInfo();
            AppInfo2 appInfo = adItem.getExtraInfo();
            // The extra info title is assigned last and wins over the splash title. Empty titles
            // are not written.
            if (artInfo != null) {
                docId = artInfo.getTitle();
            }
            if (appInfo != null) {
                docId = appInfo.getTitle();
            }
            if (!TextUtils.isEmpty(docId)) {
                JsonUtils.put(itemJson, StringDecoder.decrypt(new byte[]{}, 28), docId);
            }
            if (!TextUtils.isEmpty(adItem.getLandingUrl())) {
                JsonUtils.put(itemJson, StringDecoder.decrypt(new byte[]{}, 19), adItem.getLandingUrl());
            }
            // The item's style from AdStyleUtils.getAdStyle is always added, so every non-null
            // item produces a non-empty object.
            JsonUtils.put(itemJson, StringDecoder.decrypt(new byte[]{}, 70), String.valueOf(AdStyleUtils.getAdStyle(adItem)));
            AdStrategy interactInfo = adItem.getInteractInfo();
            // A ready interaction title is Base64-encoded without line breaks, using the platform
            // default charset.
            if (interactInfo != null && interactInfo.isReady()) {
                JsonUtils.put(itemJson, StringDecoder.decrypt(new byte[]{}, 152),
                        Base64.encodeToString(interactInfo.getTitle().getBytes(), Base64.NO_WRAP));
            }
            if (itemJson.length() > 0) {
                adArr.put(itemJson);
            }
            // split keeps only the last non-null item's material info, and a null result there
            // discards earlier values.
            split = getMaterialInfo(adItem);
        }

        params.put(StringDecryptor.decrypt(new byte[]{}, 8), StringDecoder.decrypt(new byte[]{}, 95));
        params.put(StringDecoder.decrypt(new byte[]{}, 141), "" + requestCount);
        params.put(StringDecryptor.decrypt(new byte[]{}, 120), adStyleName);
        params.put(StringDecryptor.decrypt(new byte[]{}, 21), String.valueOf(1));
        params.put(StringDecoder.decrypt(new byte[]{}, 218), String.valueOf(styleType));
        params.put(StringDecoder.decrypt(new byte[]{}, 225), String.valueOf(adStyle));
        // shouldRetry picks which key carries successCount.
        if (shouldRetry) {
            params.put(StringDecryptor.decrypt(new byte[]{}, 148), String.valueOf(successCount));
        } else {
            params.put(StringDecoder.decrypt(new byte[]{}, 120), String.valueOf(successCount));
        }
        params.put(StringDecoder.decrypt(new byte[]{}, 166), String.valueOf(requestTotalCount));
        params.put(StringDecoder.decrypt(new byte[]{}, 100), String.valueOf(adSize));
        params.put(StringDecoder.decrypt(new byte[]{}, 104), adArr.toString());
        params.put(StringDecoder.decrypt(new byte[]{}, 196),
                String.valueOf(System.currentTimeMillis() - parseTimeStamp(requestStartTime)));
        // adStyleName is mapped through toCodeValue, and -1 is sent when it is unknown.
        params.put(StringDecryptor.decrypt(new byte[]{}, 25), String.valueOf(toCodeValue(adStyleName)));
        if (split != null) {
            params.put(StringDecoder.decrypt(new byte[]{}, 41), split[0]);
            params.put(StringDecryptor.decrypt(new byte[]{}, 223), split[1]);
        }

        EventReport adParams = new EventReport();
        adParams.setEventType(StringDecoder.decrypt(new byte[]{}, 109));
        adParams.setExtra(String.valueOf(-99));
        adParams.setEventTime(String.valueOf(1));
        adParams.setData("");
        // requestStartTime is the request id, appName the app name and reqTypeKey the message.
        postEventWithExtras(requestStartTime, appName, reqTypeKey, adParams.toJson(), params);
    }

    /**
     * 根据广告设置的模式返回 1、2 或 3
     */
    public static int getReportMode(AdModel adModel) {
        int mode = 1;
        if (adModel == null) {
            return 1;
        }
        AdConfig2 setting = adModel.getTemplateInfo();
        if (setting != null) {
            int value = setting.getMode();
            if (value != 0) {
                if (value == 1) {
                    mode = 2;
                } else if (value == 2) {
                    mode = 3;
                }
            }
        }
        return mode;
    }

    /**
     * 请求失败上报
     */
    public static void reportAdError(final AdError err, String appName,
                                     String reqTypeKey,
                                     String adStyle,
                                     int styleType,
                                     int adRequestCount,
                                     int adSuccessCount,
                                     int requestCount,
                                     int requestTotalCount,
                                     int adSize,
                                     boolean shouldRetry) {
        final Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(new byte[]{}, 24), StringDecoder.decrypt(new byte[]{}, 198));
        params.put(StringDecryptor.decrypt(new byte[]{}, 26), adStyle);
        params.put(StringDecryptor.decrypt(new byte[]{}, 46), "" + adSuccessCount);
        // A fixed "2" is always sent here.
        params.put(StringDecryptor.decrypt(new byte[]{}, 177), String.valueOf(2));
        params.put(StringDecryptor.decrypt(new byte[]{}, 216), err.getADID());
        params.put(StringDecryptor.decrypt(new byte[]{}, 100), err.getToken());
        params.put(StringDecryptor.decrypt(new byte[]{}, 228), err.getMaterialsIDs());
        params.put(StringDecoder.decrypt(new byte[]{}, 153), String.valueOf(adRequestCount));
        params.put(StringDecoder.decrypt(new byte[]{}, 101), "" + err.getErrorCode());
        params.put(StringDecoder.decrypt(new byte[]{}, 174), String.valueOf(requestCount));
        // shouldRetry picks which key carries requestTotalCount.
        if (shouldRetry) {
            params.put(StringDecoder.decrypt(new byte[]{}, 242), String.valueOf(requestTotalCount));
        } else {
            params.put(StringDecryptor.decrypt(new byte[]{}, 254), String.valueOf(requestTotalCount));
        }
        params.put(StringDecoder.decrypt(new byte[]{}, 94), String.valueOf(adSize));
        // styleType is added only for two adStyle values. Calling equals on the fixed strings
        // keeps a null adStyle from throwing.
        if (StringDecryptor.decrypt(new byte[]{}, 124).equals(adStyle)
                || StringDecryptor.decrypt(new byte[]{}, 206).equals(adStyle)) {
            params.put(StringDecoder.decrypt(new byte[]{}, 199), String.valueOf(styleType));
        }
        params.put(StringDecryptor.decrypt(new byte[]{}, 249),
                String.valueOf(System.currentTimeMillis() - parseTimeStamp(err.getRequestId())));
        // adStyle is also mapped through toCodeValue, and unknown styles give -1.
        params.put(StringDecryptor.decrypt(new byte[]{}, 149), String.valueOf(toCodeValue(adStyle)));

        final EventReport adParams = new EventReport();
        adParams.setEventType(StringDecoder.decrypt(new byte[]{}, 40));
        adParams.setExtra(String.valueOf(-99));
        // The event time comes from a fixed string, and the data holds err's message, so the error
        // text travels in the JSON extra.
        adParams.setEventTime(StringDecryptor.decrypt(new byte[]{}, 226));
        adParams.setData(err.getErrorMsg());
        postEventWithExtras(err.getRequestId(), appName, reqTypeKey, adParams.toJson(), params);
    }

    /**
     * 广告素材上报事件
     */
    public static void reportAdEventAsync(final AdModel adModel, final int materialType, final int materialIndex,
                                          final String clickType, final String clickUrl, final int materialSize,
                                          final int resourceIndex, final String resourceUrl) {
        ThreadManager.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                if (adModel == null) {
                    return;
                }

                Map<String, String> anchorParams = new HashMap<String, String>();
                anchorParams.put(StringDecoder.decrypt(new byte[]{}, 140), StringDecryptor.decrypt(new byte[]{}, 209));
                anchorParams.put(StringDecoder.decrypt(new byte[]{}, 200), resourceUrl);
                anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 252), adModel.getClickUrl());
                anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 53), adModel.getLandingUrl());
                anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 190),
                        String.valueOf(adModel.getAdConfig() == null ? -1 : adModel.getAdConfig().getStyle()));
                if (adModel.getExtraInfo() != null) {
                    anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 56), adModel.getExtraInfo().getTitle());
                    // materialSize and resourceIndex are reported only together with the
                    // extra-info title.
                    anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 4), String.valueOf(materialSize));
                    anchorParams.put(StringDecoder.decrypt(new byte[]{}, 84), String.valueOf(resourceIndex));
                } else if (adModel.getSplashInfo() != null) {
                    anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 123), adModel.getSplashInfo().getTitle());
                }

                // The install check runs only where the SystemUtils device check is false and the
                // report info has a non-empty package name.
                if (!SystemUtils.isVivoPhone()) {
                    if (adModel.getReportInfo() != null && !TextUtils.isEmpty(adModel.getReportInfo().getPackageName())) {
                        anchorParams.put(StringDecoder.decrypt(new byte[]{}, 101),
                                String.valueOf(AppInfoUtils.checkPackageInstalled(SdkManager.getInstance().getContext(),
                                        adModel.getReportInfo().getPackageName())));
                    }
                }
                anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 58), String.valueOf(materialType));
                anchorParams.put(StringDecoder.decrypt(new byte[]{}, 12), String.valueOf(adModel.getSplashTime()));
                EndCardInfo card = adModel.getEndCard();
                // Material type 1 adds the end-card name (empty when absent), clickType and
                // materialIndex. Other types omit all three.
                if (1 == materialType) {
                    anchorParams.put(StringDecoder.decrypt(new byte[]{}, 57), card != null ? card.getName() : "");
                    anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 130), clickType);
                    anchorParams.put(StringDecoder.decrypt(new byte[]{}, 184), String.valueOf(materialIndex));
                }
                reportWithParams(adModel.getToken(),
                        adModel.getAppId(),
                        clickUrl,
                        null, anchorParams);
            }
        });
    }

    /**
     * 广告素材上报事件
     */
    public static void reportAdEventExtended(final AdModel adModel, final int materialType,
                                             final String locType,
                                             final int materialSize,
                                             final int resourceIndex, final String splashType) {
        if (adModel == null) {
            return;
        }

        Map<String, String> anchorParams = new HashMap<String, String>();
        anchorParams.put(StringDecoder.decrypt(new byte[]{}, 150), StringDecoder.decrypt(new byte[]{}, 179));
        anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 38), splashType);
        anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 4), adModel.getClickUrl());
        anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 186), adModel.getLandingUrl());
        // A missing ad config reports -1 instead of throwing.
        anchorParams.put(StringDecoder.decrypt(new byte[]{}, 69),
                String.valueOf(adModel.getAdConfig() == null ? -1 : adModel.getAdConfig().getStyle()));
        if (adModel.getExtraInfo() != null) {
            anchorParams.put(StringDecoder.decrypt(new byte[]{}, 81), adModel.getExtraInfo().getTitle());
            anchorParams.put(StringDecoder.decrypt(new byte[]{}, 57), String.valueOf(materialSize));
            anchorParams.put(StringDecoder.decrypt(new byte[]{}, 48), String.valueOf(resourceIndex));
        } else if (adModel.getSplashInfo() != null) {
            anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 234), adModel.getSplashInfo().getTitle());
        }

        anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 194), String.valueOf(materialType));
        anchorParams.put(StringDecryptor.decrypt(new byte[]{}, 48), String.valueOf(adModel.getSplashTime()));
        // The token fills the request-id slot, the app id the app name and locType the message.
        postEventWithExtras(adModel.getToken(),
                adModel.getAppId(),
                locType,
                null, anchorParams);
    }

    /** 上报播放时长信息 **/
    public static void reportPlayDurations(String id, String sourceId, String requestId,
                                           String eventId, int retryCount,
                                           String mediaType, String from, String timeStamp,
                                           List<Long> durations) {
        Map<String, String> extraMap = new HashMap<String, String>();
        // Worked case: durations [100, 250] give a total of 350 and a count of 2. A null or empty
        // list leaves both keys out.
        if (durations != null && durations.size() > 0) {
            long totalDuration = 0l;
            // Each Long is unboxed while summing, so every element must be non-null.
            for (Long duration : durations) {
                totalDuration += duration;
            }
            extraMap.put(StringDecoder.decryptString(new byte[]{}, 237), String.valueOf(totalDuration));
            extraMap.put(StringDecryptor.decryptString(new byte[]{}, 14), String.valueOf(durations.size()));
        }
        if (!TextUtils.isEmpty(id)) {
            AdCacheEntry cacheEntry = CacheManager.getInstance().getCacheEntry(id);
            if (cacheEntry != null) {
                // The cached flag is 1 only when AdConfigManager is enabled and CacheManager holds
                // a non-empty string for the id. The entry's state, time and count follow.
                extraMap.put(StringDecryptor.decryptString(new byte[]{}, 148), String.valueOf((AdConfigManager.getInstance().isEnabled() && !TextUtils.isEmpty(CacheManager.getInstance().getCacheString(id)) ? 1 : 0)));
                extraMap.put(StringDecryptor.decryptString(new byte[]{}, 186), String.valueOf(cacheEntry.state));
                extraMap.put(StringDecryptor.decryptString(new byte[]{}, 130), String.valueOf(cacheEntry.time));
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
        // The durations, cache details and ids all travel in the map. No message is set.
        AdReportUtil.postEventWithExtras(timeStamp, from, null, null, extraMap);
    }

    /**
     * Reports timeOnFlag under two keys, statusCode and the elapsed time since the leading number
     * of timeStamp. isUnifiedAd picks the key for sourceId.
     */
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
        // Worked case: timeStamp with leading number 100 and a clock of 900 gives 800.
        long eclipseDuration = System.currentTimeMillis() - AdReportUtil.parseTimeStamp(timeStamp);
        extraMap.put(StringDecoder.decryptString(new byte[]{}, 188), String.valueOf(eclipseDuration));
        AdReportUtil.postEventWithExtras(timeStamp, from, null, null, extraMap);
    }

    /**
     * isSplashAd picks the key for sourceId, and isUnifiedAd picks one of two fixed status values,
     * each from a one-byte lookup. timeStamp is both the request id and the timestamp source.
     */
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
        // Index -1 tells reportEventWithFlag to leave the index entry out.
        AdReportUtil.reportEventWithFlag(id, sourceId, requestId, timeStamp, from, -1, isUnifiedAd);
    }

    /**
     * Builds its own record through cacheAndDispatch. isUnifiedAd picks the key for sourceId,
     * timeStamp becomes the request id and from the app name.
     */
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
            // Worked case: index 0 is reported as "0". Only -1 is left out.
            extraMap.put(StringDecryptor.decryptString(new byte[]{}, 96), String.valueOf(index));
        }
        AdInfo adInfo = new AdInfo(AdInfo.replaceTokens(StringDecryptor.decryptString(new byte[]{}, 144), extraMap),
                StringDecryptor.decryptString(new byte[]{}, 44));
        adInfo.setRequestId(timeStamp);
        adInfo.setAppName(from);
        AdReportUtil.cacheAndDispatch(adInfo);
    }

    /**
     * Null model reports nothing. Otherwise it reports ids, show type, package, style, material
     * type, optional play style and tag flag, an optional Base64 string and two elapsed times.
     * requestId becomes the message.
     */
    public static void reportAdModel(AdModel adModel, String requestId, String eventId,
                                      String from, int showType, String conAppEend) {
        if (adModel == null) return;
        // The load time is reset here, so the load-time difference reported later measures only
        // the milliseconds spent building this map, usually near zero.
        adModel.setLoadTime(System.currentTimeMillis());
        Map<String, String> alsMap = new HashMap<String, String>();
        alsMap.put(StringDecryptor.decryptString(new byte[]{}, 249), StringDecryptor.decryptString(new byte[]{}, 179));
        alsMap.put(StringDecoder.decryptString(new byte[]{}, 233), eventId);
        alsMap.put(StringDecryptor.decryptString(new byte[]{}, 116), adModel.getAdId());
        alsMap.put(StringDecryptor.decryptString(new byte[]{}, 224), adModel.getToken());
        alsMap.put(StringDecryptor.decryptString(new byte[]{}, 130), showType + "");
        // A report-info package name is sent with a fixed "1" marker. Without report info, the
        // extra info package name goes under another key.
        if (adModel.getReportInfo() != null) {
            alsMap.put(StringDecoder.decryptString(new byte[]{}, 18), adModel.getReportInfo().getPackageName());
            alsMap.put(StringDecryptor.decryptString(new byte[]{}, 92), 1 + "");
        } else if (adModel.getExtraInfo() != null) {
            alsMap.put(StringDecryptor.decryptString(new byte[]{}, 135), adModel.getExtraInfo().getPackageName());
        }
        alsMap.put(StringDecryptor.decryptString(new byte[]{}, 176), from);
        alsMap.put(StringDecoder.decryptString(new byte[]{}, 174), (adModel.getAdConfig() == null ? -1 : adModel.getAdConfig().getStyle()) + "");
        alsMap.put(StringDecryptor.decryptString(new byte[]{}, 68), adModel.getMaterialType() + "");
        // Source type 9 adds the play style. The tag-visibility block further down uses the same
        // condition.
        if (adModel.getSourceType() == 9) {
            alsMap.put(StringDecryptor.decryptString(new byte[]{}, 172), adModel.getPlayStyle() + "");
        }

        // A non-empty conAppEend is Base64-encoded without line breaks, using the platform default
        // charset.
        if (!TextUtils.isEmpty(conAppEend)) {
            alsMap.put(StringDecryptor.decryptString(new byte[]{}, 171), Base64.encodeToString(conAppEend.getBytes(), Base64.NO_WRAP));
        }
        // For source type 9 with tag info, visibility picks one of two fixed key and value pairs.
        // Tag info is not checked for being enabled here.
        if (adModel.getSourceType() == 9) {
            AdMaterial mAdMaterial = adModel.getTagInfo();
            if (mAdMaterial != null) {
                if (mAdMaterial.isVisible()) {
                    alsMap.put(StringDecoder.decryptString(new byte[]{}, 138), StringDecoder.decryptString(new byte[]{}, 163));
                } else {
                    alsMap.put(StringDecryptor.decryptString(new byte[]{}, 45), StringDecoder.decryptString(new byte[]{}, 16));
                }
            }
        }
        alsMap.put(StringDecoder.decryptString(new byte[]{}, 101), System.currentTimeMillis() - adModel.getLoadTime() + "");
        alsMap.put(StringDecryptor.decryptString(new byte[]{}, 149), System.currentTimeMillis() - AdReportUtil.parseTimeStamp(adModel.getSceneKey()) + "");
        AdEventHelper.appendParams(adModel, alsMap);
        // The scene key and app id route the record, and the caller's requestId becomes its
        // message.
        AdReportUtil.postEventWithExtras(adModel.getSceneKey(), adModel.getAppId(), requestId, null, alsMap);
    }

    public static void reportAdModelWithRange(AdModel adModel, int eventType, String requestId, String realRange,
                                               String preRange, int showType, int duration) {
        // Forwards to reportAdEvent(AdModel,int,String,String,String,int,int,int): requestId
        // becomes slotKey, realRange errorCode, preRange errorMsg, showType videoLength and
        // duration videoPlayTime. Integer.MAX_VALUE as videoProgress skips the progress entry.
        AdReportUtil.reportAdEvent(adModel, eventType, requestId, realRange, preRange, showType, duration, Integer.MAX_VALUE);
    }

    /**
     * Null model reports nothing. The load time is reset first, then urls, video numbers, title,
     * style, type and optional blocks are reported. slotKey becomes the message.
     */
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

        // Only progress values from 0 up to Integer.MAX_VALUE - 1 add the entry. Negative values
        // and MAX_VALUE both skip it.
        if (videoProgress >= 0 && videoProgress != Integer.MAX_VALUE) {
            stringMap.put(StringDecoder.decode(new byte[]{}, 139),
                    StringDecoder.decode(new byte[]{}, 11));
        }

        stringMap.put(StringDecryptor.decode(new byte[]{}, 15), videoLength + "");
        // -999 marks the play time as absent. Any other value, including 0, is sent.
        if (videoPlayTime != -999) {
            stringMap.put(StringDecoder.decode(new byte[]{}, 28), String.valueOf(videoPlayTime));
        }

        if (adModel.getExtraInfo() != null) {
            stringMap.put(StringDecoder.decode(new byte[]{}, 121),
                    adModel.getExtraInfo().getTitle());

            // A fixed "1" accompanies the extra-info title. Splash-only models send just the
            // splash title.
            stringMap.put(StringDecoder.decode(new byte[]{}, 75), String.valueOf(1));
        } else {
            if (adModel.getSplashInfo() != null) {
                stringMap.put(StringDecoder.decode(new byte[]{}, 35),
                        adModel.getSplashInfo().getTitle());
            }
        }

        stringMap.put(StringDecryptor.decode(new byte[]{}, 111), errorMsg);

        stringMap.put(StringDecryptor.decode(new byte[]{}, 201),
                String.valueOf(adModel.getAdConfig() == null ? -1 : adModel.getAdConfig().getStyle()));
        stringMap.put(StringDecoder.decode(new byte[]{}, 82),
                String.valueOf(adModel.getSplashTime()));
        stringMap.put(StringDecoder.decode(new byte[]{}, 11), String.valueOf(type));
        // Source type 9 adds the material type.
        if (adModel.getSourceType() == 9) {
            stringMap.put(StringDecoder.decode(new byte[]{}, 118),
                    String.valueOf(adModel.getMaterialType()));
        }

        // A reported model with ready interaction info sends the interaction title as Base64
        // without line breaks.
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
        if (adModel.getTemplateInfo() != null && adModel.getTemplateInfo().getSubConfig() != null) {
            int templateSplashType = adModel.getTemplateInfo().getSubConfig().getCode();
            if (templateSplashType == 1 || templateSplashType == 2) {
                slotType += templateSplashType;
            }
        }
        stringMap.put(StringDecoder.decode(new byte[]{}, 164), String.valueOf(slotType));

        // For source type 9 with enabled tag info, visibility picks one of two fixed pairs.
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
        // Both elapsed values use separate clock reads. The last-request difference is sent
        // unchecked.
        stringMap.put(StringDecoder.decode(new byte[]{}, 215),
                String.valueOf(System.currentTimeMillis() - adModel.getLastRequestTime()));
        stringMap.put(StringDecoder.decode(new byte[]{}, 58),
                String.valueOf(System.currentTimeMillis() - parseTimeStamp(adModel.getSceneKey())));
        AdEventHelper.appendParams(adModel, stringMap);

        postEventWithExtras(adModel.getSceneKey(), adModel.getAppId(), slotKey, null,
                stringMap);
    }

    /**
     * A null adParams reports nothing. Otherwise its position id becomes sourceAppend and its
     * splash orientation the orientation in reportAdDetailEvent.
     */
    public static void reportAdEventWithParams(AdModel adModel, com.vivo.mobilead.unified.base.AdParams adParams, int eventType, int sourceType, String appSource, long loadLaunch, String appId, int sdkType) {
        if (adParams == null) {
            return;
        }
        reportAdDetailEvent(adModel, eventType, sourceType, adParams.getPositionId(), appSource, adParams.getSplashOrientation(), loadLaunch, appId, sdkType);
    }

    /**
     * Null model reports nothing. The load time is reset, the map filled, and the record built and
     * stored directly with the scene key as request id and sourceAppend as message. getAdConfig()
     * must be non-null.
     */
    public static void reportAdDetailEvent(AdModel adModel, int eventType, int sourceType, String sourceAppend, String appSource, int orientation, long loadLaunch, String appId, int sdkType) {
        if (adModel == null) {
            return;
        }
        adModel.setLoadTime(System.currentTimeMillis());
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(StringDecryptor.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 36));
        // String.valueOf turns a null appSource into the text "null" instead of a null entry.
        paramsMap.put(StringDecoder.decode(new byte[]{}, 207), String.valueOf(appSource));
        paramsMap.put(StringDecryptor.decode(new byte[]{}, 68), adModel.getClickUrl());
        paramsMap.put(StringDecryptor.decode(new byte[]{}, 165), adModel.getLandingUrl());
        paramsMap.put(StringDecryptor.decode(new byte[]{}, 177), String.valueOf(loadLaunch));
        paramsMap.put(StringDecoder.decode(new byte[]{}, 13), sdkType + "");
        paramsMap.put(StringDecryptor.decode(new byte[]{}, 100), appId);
        // 同一个键，覆盖上面写入的值
        paramsMap.put(StringDecryptor.decode(new byte[]{}, 147), orientation + "");
        paramsMap.put(StringDecoder.decode(new byte[]{}, 108), adModel.getAdConfig().getStyle() + "");
        if (adModel.getExtraInfo() != null) {
            // A fixed "1" accompanies the extra-info title. Splash-only models send only the
            // splash title.
            paramsMap.put(StringDecryptor.decode(new byte[]{}, 77), 1 + "");
            paramsMap.put(StringDecoder.decode(new byte[]{}, 204),
                    adModel.getExtraInfo().getTitle());

        } else {
            if (adModel.getSplashInfo() != null) {
                paramsMap.put(StringDecryptor.decode(new byte[]{}, 131),
                        adModel.getSplashInfo().getTitle());
            }
        }
        // Source type 2 adds the event type, the reported flag (2 or 1), and sourceType when
        // eventType is 2.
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
        // Worked case: template mode 1 makes getReportMode return 2.
        paramsMap.put(StringDecoder.decode(new byte[]{}, 245), getReportMode(adModel) + "");
        // One clock reading serves both differences, so they refer to the same instant.
        long nowTS = System.currentTimeMillis();
        paramsMap.put(StringDecryptor.decode(new byte[]{}, 112),
                String.valueOf(nowTS - parseTimeStamp(adModel.getSceneKey())));
        paramsMap.put(StringDecoder.decode(new byte[]{}, 25),
                String.valueOf(nowTS - adModel.getLastRequestTime()));

        // appendParams runs after every local put and before the template is filled.
        AdEventHelper.appendParams(adModel, paramsMap);

        String baseUrl = StringDecryptor.decode(new byte[]{}, 208);
        baseUrl = AdInfo.replaceTokens(baseUrl, paramsMap);

        AdInfo adInfo = new AdInfo(baseUrl, StringDecoder.decode(new byte[]{}, 245));

        adInfo.setAppName(adModel.getAppId());
        adInfo.setRequestId(adModel.getSceneKey());
        adInfo.setMessage(sourceAppend);

        cacheAndDispatch(adInfo);

    }

    public static void reportAdEventSimple(AdModel adModel, int sourceType, String sourceAppend, String appSource) {
        // Forwards sourceType as eventType with no durations list, so the duration entries are
        // left out.
        reportPlayDurations(adModel, sourceType, sourceAppend, appSource, null);
    }

    /**
     * Null model reports nothing. Otherwise it reports summed durations, cache details for source
     * type 9 with an extra-info package, urls, title, style, splash time and eventType.
     * sourceAppend becomes the message.
     */
    public static void reportPlayDurations(AdModel adModel, int eventType, String sourceAppend, String appSource, List<Long> playDurations) {
        if (adModel == null) {
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        // Worked case: [40, 60] gives a total of 100 and a count of 2. Each element is unboxed, so
        // none may be null.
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

        // Cache details need source type 9, extra info and a non-empty package name that has a
        // CacheManager entry.
        if (adModel.getSourceType() == 9
                && adModel.getExtraInfo() != null) {
            if (!TextUtils.isEmpty(adModel.getExtraInfo().getPackageName())) {
                String packageName = adModel.getExtraInfo().getPackageName();
                AdCacheEntry adCacheEntry = CacheManager.getInstance().getCacheEntry(packageName);
                if (adCacheEntry != null) {
                    // The cached flag is 1 only when AdConfigManager is enabled and a non-empty
                    // cached string exists for the package.
                    paramsMap.put(StringDecoder.decode(new byte[]{}, 68),
                            String.valueOf((AdConfigManager.getInstance().isEnabled() && !TextUtils.isEmpty(
                                    CacheManager.getInstance().getCacheString(packageName)) ? 1 : 0)));
                    paramsMap.put(StringDecryptor.decode(new byte[]{}, 117),
                            String.valueOf(adCacheEntry.state));

                    paramsMap.put(StringDecryptor.decode(new byte[]{}, 151),
                            String.valueOf(adCacheEntry.size));
                    paramsMap.put(StringDecryptor.decode(new byte[]{}, 215),
                            String.valueOf(adCacheEntry.time));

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
                        adModel.getSplashInfo().getTitle());
            }
        }

        // A missing ad config reports -1.
        paramsMap.put(StringDecoder.decode(new byte[]{}, 200),
                String.valueOf(adModel.getAdConfig() == null ? -1 : adModel.getAdConfig().getStyle()));
        paramsMap.put(StringDecoder.decode(new byte[]{}, 240),
                String.valueOf(adModel.getSplashTime()));
        paramsMap.put(StringDecryptor.decode(new byte[]{}, 56), String.valueOf(eventType));

        postEventWithExtras(adModel.getSceneKey(), adModel.getAppId(), sourceAppend, null,
                paramsMap);
    }

    public static void reportAdEventFull(AdModel adModel, int type, int posType, int interactType, int videoLength, int videoWidth, int videoHeight, int videoPlayTime, int videoProgress, String errorCode, String errorMsg, String slotKey, int showReason, boolean isLockscreen) {
        // Forwards to the 16-argument reportAdShow: type becomes clickArea, posType videoSource,
        // interactType at, videoLength duration, videoWidth ct, videoHeight dw, videoPlayTime dh,
        // videoProgress point, errorCode eventName, errorMsg adParams, slotKey extra and
        // showReason bc. switchOn is false, extraParams empty and isLockscreen becomes
        // isOpenState.
        reportAdShow(adModel, type, posType, interactType, videoLength, videoWidth, videoHeight, videoPlayTime, videoProgress, errorCode, errorMsg, slotKey, showReason, false, "", isLockscreen);
    }

    /**
     * Null model reports nothing. Otherwise it reports status, error code, urls, title, page and
     * report numbers, tag details, show and report counts, a video flag, cache flag, style,
     * optional fields and elapsed time. eventType becomes the message.
     */
    public static void reportAdEventDetailed(AdModel adModel, String tagInfoStr, int interactFlag, int pageNo,
                                             int reportType, int reportDuration, int isCache, String eventType, String adStatus, String errorMessage,
                                             int errCode, String eventName, boolean video, int success, String videoType) {
        if (adModel == null) {
            return;
        }
        Map<String, String> extras = new HashMap<>();

        extras.put(StringDecoder.decryptString(new byte[]{}, 36),
                StringDecoder.decryptString(new byte[]{}, 164));
        extras.put(StringDecryptor.decryptString(new byte[]{}, 92), adStatus);
        extras.put(StringDecoder.decryptString(new byte[]{}, 149), errCode + "");
        extras.put(StringDecryptor.decryptString(new byte[]{}, 19), adModel.getClickUrl());

        if (adModel.getExtraInfo() != null) {
            extras.put(StringDecoder.decryptString(new byte[]{}, 230), adModel.getExtraInfo().getTitle());
        }
        extras.put(StringDecryptor.decryptString(new byte[]{}, 73), adModel.getLandingUrl());
        extras.put(StringDecryptor.decryptString(new byte[]{}, 241), String.valueOf(adModel.getSplashTime()));
        extras.put(StringDecoder.decryptString(new byte[]{}, 16), String.valueOf(interactFlag));
        extras.put(StringDecoder.decryptString(new byte[]{}, 128), String.valueOf(pageNo));
        extras.put(StringDecryptor.decryptString(new byte[]{}, 68), String.valueOf(reportType));
        extras.put(StringDecryptor.decryptString(new byte[]{}, 87), String.valueOf(reportDuration));

        AdMaterial interactInfo = adModel.getTagInfo();
        // Brand, logo and type need tag info that is enabled and visible. The source-type-9
        // visibility pair below needs only tag info.
        if (interactInfo != null) {
            if (interactInfo.isEnabled() && interactInfo.isVisible()) {
                if (!TextUtils.isEmpty(tagInfoStr)) {
                    extras.put(StringDecryptor.decryptString(new byte[]{}, 209), tagInfoStr);
                }

                // -1 marks success as absent. Any other value is reported.
                if (success != -1) {
                    extras.put(StringDecoder.decryptString(new byte[]{}, 229), success + "");
                }

                extras.put(StringDecryptor.decryptString(new byte[]{}, 11), interactInfo.getBrand());
                extras.put(StringDecoder.decryptString(new byte[]{}, 143), interactInfo.getLogo());
                extras.put(StringDecoder.decryptString(new byte[]{}, 128), interactInfo.getType() + "");
            }

            if (adModel.getSourceType() == 9) {
                if (interactInfo.isVisible()) {
                    extras.put(StringDecoder.decryptString(new byte[]{}, 160), StringDecoder.decryptString(new byte[]{}, 227));
                } else {
                    extras.put(StringDecryptor.decryptString(new byte[]{}, 246), StringDecryptor.decryptString(new byte[]{}, 149));
                }
            }
        }

        extras.put(StringDecryptor.decryptString(new byte[]{}, 91), errorMessage);
        extras.put(StringDecryptor.decryptString(new byte[]{}, 144), adModel.getShowCount() + "");

        // ReportManager's count is looked up only for a non-empty report-info package name.
        if (adModel.getReportInfo() != null) {
            String markId = adModel.getReportInfo().getPackageName();
            if (!TextUtils.isEmpty(markId)) {
                String count = String.valueOf(ReportManager.getInstance().getCount(markId));
                extras.put(StringDecryptor.decryptString(new byte[]{}, 230), count);
            }
        }

        // video chooses between two fixed values from the string helpers.
        extras.put(StringDecryptor.decryptString(new byte[]{}, 97), video ? StringDecoder.decryptString(new byte[]{}, 225) : StringDecryptor.decryptString(new byte[]{}, 48));
        extras.put(StringDecryptor.decryptString(new byte[]{}, 127), String.valueOf(isCache));

        int adDatasSize = -1;

        // A missing ad config reports -1 through adDatasSize.
        extras.put(StringDecryptor.decryptString(new byte[]{}, 56),
                String.valueOf(adModel.getAdConfig() != null ? adModel.getAdConfig().getStyle() : adDatasSize));

        if (adModel.getSourceType() == 9) {
            extras.put(StringDecryptor.decryptString(new byte[]{}, 237), String.valueOf(adModel.getMaterialType()));
        }

        if (!TextUtils.isEmpty(eventName)) {
            extras.put(StringDecryptor.decryptString(new byte[]{}, 184), eventName);
        }

        // A non-empty videoType is Base64-encoded without line breaks.
        if (!TextUtils.isEmpty(videoType)) {
            extras.put(StringDecoder.decryptString(new byte[]{}, 25),
                    Base64.encodeToString(videoType.getBytes(), Base64.NO_WRAP));
        }
        extras.put(StringDecoder.decryptString(new byte[]{}, 230), String.valueOf(System.currentTimeMillis() - parseTimeStamp(adModel.getSceneKey())));

        // appendParams runs last, so a key it reuses replaces the value set above.
        AdEventHelper.appendParams(adModel, extras);
        postEventWithExtras(adModel.getSceneKey(), adModel.getAppId(), eventType, null, extras);
    }

    public static void reportAdEventWithoutExtras(final AdModel adModel, int pageNo, int reportType, int isCache, int pos, int isReport, int type, int id, int percent, String adPageId, String videoUrl, String pageId, int splashTime, boolean isReported, String errorMessage, int interactFlag, boolean adContainerType) {
        // Forwards with a null extras map, which skips the putAll in reportAdEventWithLimit.
        reportAdEventWithExtras(adModel, pageNo, reportType, isCache, pos, isReport, type, id, percent, adPageId, videoUrl, pageId, splashTime, isReported, errorMessage, interactFlag, adContainerType, null);
    }

    public static void reportAdEventWithExtras(final AdModel adModel, int pageNo, int reportType, int isCache, int pos, int isReport, int type, int id, int percent, String adPageId, String videoUrl, String pageId, int splashTime, boolean isReported, String errorMessage, int interactFlag, boolean adContainerType, Map<String, String> extrasMap) {
        // Forwards with limitType Integer.MAX_VALUE, which skips the limit entry.
        reportAdEventWithLimit(adModel, pageNo, reportType, isCache, pos, isReport, type, id, percent, adPageId, videoUrl, pageId, splashTime, isReported, errorMessage, interactFlag, adContainerType, extrasMap, Integer.MAX_VALUE);
    }

    /**
     * Null model reports nothing. extrasMap is copied first, so any key written later replaces the
     * caller's value, while the caller's own map is not modified.
     */
    public static void reportAdEventWithLimit(final AdModel adModel, int pageNo, int reportType, int isCache, int pos, int isReport, int type, int id, int percent, String adPageId, String videoUrl, String pageId, int splashTime, boolean isReported, String errorMessage, int interactFlag, boolean adContainerType, Map<String, String> extrasMap, int limitType) {
        if (adModel == null) {
            return;
        }
        Map<String, String> extras = new HashMap<>();
        if (extrasMap != null) {
            extras.putAll(extrasMap);
        }
        extras.put(StringDecryptor.decryptString(new byte[]{}, 121), StringDecryptor.decryptString(new byte[]{}, 223));
        extras.put(StringDecryptor.decryptString(new byte[]{}, 133), videoUrl);
        extras.put(StringDecoder.decryptString(new byte[]{}, 172), splashTime + "");
        extras.put(StringDecoder.decryptString(new byte[]{}, 138), adModel.getClickUrl());

        // Only limits from 0 up to Integer.MAX_VALUE - 1 add the fixed pair. Negative values and
        // MAX_VALUE skip it.
        if (limitType >= 0 && limitType != Integer.MAX_VALUE) {
            extras.put(StringDecryptor.decryptString(new byte[]{}, 227), StringDecryptor.decryptString(new byte[]{}, 11));
        }

        // -1 marks interactFlag as absent.
        if (interactFlag != -1) {
            extras.put(StringDecoder.decryptString(new byte[]{}, 73), interactFlag + "");
        }
        if (adModel.getExtraInfo() != null) {
            extras.put(StringDecoder.decryptString(new byte[]{}, 79), adModel.getExtraInfo().getTitle());
        }
        extras.put(StringDecryptor.decryptString(new byte[]{}, 153), adModel.getLandingUrl());
        extras.put(StringDecoder.decryptString(new byte[]{}, 116), adModel.getSplashTime() + "");
        extras.put(StringDecryptor.decryptString(new byte[]{}, 91), pos + "");

        extras.put(StringDecryptor.decryptString(new byte[]{}, 228), String.valueOf(isReport));
        extras.put(StringDecryptor.decryptString(new byte[]{}, 173), String.valueOf(type));
        extras.put(StringDecryptor.decryptString(new byte[]{}, 18), String.valueOf(id));
        extras.put(StringDecoder.decryptString(new byte[]{}, 23), String.valueOf(reportType));
        extras.put(StringDecryptor.decryptString(new byte[]{}, 106), pageId);
        extras.put(StringDecoder.decryptString(new byte[]{}, 153), String.valueOf(isCache));


        // For source type 9 with enabled tag info, visibility picks one of two fixed pairs.
        if (adModel.getSourceType() == 9) {
            AdMaterial interactInfo = adModel.getTagInfo();
            if (interactInfo != null && interactInfo.isEnabled()) {
                if (interactInfo.isVisible()) {
                    extras.put(StringDecryptor.decryptString(new byte[]{}, 60), StringDecoder.decryptString(new byte[]{}, 124));
                } else {
                    extras.put(StringDecoder.decryptString(new byte[]{}, 162), StringDecoder.decryptString(new byte[]{}, 55));
                }
            }
        }

        extras.put(StringDecoder.decryptString(new byte[]{}, 1), adModel.getShowCount() + "");
        // ReportManager's count is added only for a non-empty report-info package name.
        if (adModel.getReportInfo() != null) {
            String markId = adModel.getReportInfo().getPackageName();
            if (!TextUtils.isEmpty(markId)) {
                String count = String.valueOf(ReportManager.getInstance().getCount(markId));
                extras.put(StringDecoder.decryptString(new byte[]{}, 154), count);
            }
        }

        // adContainerType chooses between two fixed values, each from a one-byte lookup.
        extras.put(StringDecryptor.decryptString(new byte[]{}, 180), adContainerType ? StringDecoder.decryptString(new byte[]{-13}, 193) : StringDecoder.decryptString(new byte[]{66}, 115));
        extras.put(StringDecoder.decryptString(new byte[]{}, 19), percent + "");

        int adDatasSize = -1;
        extras.put(StringDecryptor.decryptString(new byte[]{}, 166),
                String.valueOf(adModel.getAdConfig() != null ? adModel.getAdConfig().getStyle() : adDatasSize));

        // AdInfoUtil.isAllowedType decides whether isReported is sent as "1" or "0".
        if (AdInfoUtil.isAllowedType(adModel)) {
            extras.put(StringDecryptor.decryptString(new byte[]{}, 113), isReported ? String.valueOf(1) : String.valueOf(0));
        }

        // pageNo is sent only for report types 1 and 4. Worked case: reportType 2 omits it.
        if ((reportType == 1) || (reportType == 4)) {
            extras.put(StringDecryptor.decryptString(new byte[]{}, 36), String.valueOf(pageNo));
        }

        if (adModel.getSourceType() == 9) {
            extras.put(StringDecoder.decryptString(new byte[]{}, 174), String.valueOf(adModel.getMaterialType()));
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            extras.put(StringDecoder.decryptString(new byte[]{}, 195), errorMessage);
        }

        // Reported models with ready interaction info add the Base64 interaction title.
        if (adModel.isReported()) {
            AdStrategy interactInfo = adModel.getInteractInfo();
            if (interactInfo != null && interactInfo.isReady()) {
                extras.put(StringDecoder.decryptString(new byte[]{}, 6),
                        Base64.encodeToString(interactInfo.getTitle().getBytes(), Base64.NO_WRAP));
            }
        }

        // template config type 1 or 2 is reported shifted by one, anything else as 1
        int templateType = 1;
        if (adModel.getTemplateInfo() != null && adModel.getTemplateInfo().getSubConfig() != null) {
            int configType = adModel.getTemplateInfo().getSubConfig().getCode();
            if (configType == 1 || configType == 2) {
                templateType = 1 + configType;
            }
        }
        extras.put(StringDecryptor.decryptString(new byte[]{}, 53), templateType + "");

        // Elapsed time since the scene key's leading number, computed just before appendParams
        // runs.
        extras.put(StringDecoder.decryptString(new byte[]{}, 19), (System.currentTimeMillis() - parseTimeStamp(adModel.getSceneKey())) + "");
        AdEventHelper.appendParams(adModel, extras);
        postEventWithExtras(adModel.getSceneKey(), adModel.getAppId(), adPageId, null, extras);
    }

    /**
     * Null model reports nothing. Otherwise it reports click and video numbers, urls, ids, flags,
     * optional click area and material type, counts and elapsed time. eventName becomes the
     * message.
     */
    public static void reportAdShow(AdModel adItemData, int clickArea, int videoSource, int at, int duration, int ct, int dw, int dh, int point,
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
        // The package name is sent only when extra info exists.
        if (adItemData.getExtraInfo() != null) {
            String packageString = adItemData.getExtraInfo().getPackageName();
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
        // isOpenState chooses between two fixed values from different helpers.
        extras.put(StringDecoder.decodeString(new byte[]{},5),isOpenState?StringDecoder.decodeString(new byte[]{}, 204):StringDecryptor.decryptString(new byte[]{},163));
        String pointString = String.valueOf(point);
        extras.put(StringDecryptor.decryptString(new byte[]{},97),pointString);
        String clickBehavior = String.valueOf(adItemData.getAdConfig() == null ? -1 : adItemData.getAdConfig().getStyle());
        extras.put(StringDecoder.decodeString(new byte[]{}, 203),clickBehavior);
        // AdInfoUtil.isAllowedType decides whether switchOn is sent as "1" or "0".
        if (AdInfoUtil.isAllowedType(adItemData)) {
            extras.put(StringDecryptor.decryptString(new byte[]{},156),switchOn ? String.valueOf(1) : String.valueOf(0));
        }
        // clickArea is sent only for video sources 1 and 4.
        if (videoSource==1||videoSource==4) {
            String clickAreaString = String.valueOf(clickArea);
            extras.put(StringDecoder.decodeString(new byte[]{},29),clickAreaString);
        }
        if (adItemData.getSourceType() == 9) {
            String adStyle = String.valueOf(adItemData.getMaterialType());
            extras.put(StringDecryptor.decryptString(new byte[]{},246), adStyle);
        }
        // extraParams is added only when non-empty. Worked case: the call from reportAdEventFull
        // passes empty text and skips it.
        if (!TextUtils.isEmpty(extraParams)) {
            extras.put(StringDecoder.decodeString(new byte[]{},51), extraParams);
        }
        String showSource = String.valueOf(adItemData.getShowCount());
        extras.put(StringDecoder.decodeString(new byte[]{}, 102), showSource);
        // The show log count is looked up only for a non-empty report-info package name.
        if (adItemData.getReportInfo() != null) {
            String requestId = adItemData.getReportInfo().getPackageName();
            if (!TextUtils.isEmpty(requestId)) {
                String logcount = String.valueOf(ReportManager.getInstance().getCount(requestId));
                extras.put(StringDecryptor.decryptString(new byte[]{},215), logcount);
            }
        }
        long expoTime = System.currentTimeMillis() - parseTimeStamp(adItemData.getSceneKey());
        String expoTimeString = String.valueOf(expoTime);
        extras.put(StringDecoder.decodeString(new byte[]{},33),expoTimeString);
        AdEventHelper.appendParams(adItemData, extras);
        postEventWithExtras(adItemData.getSceneKey(), adItemData.getAppId(), eventName, null, extras);
    }

    /**
     * Null model reports nothing. Otherwise it reports the token, urls, style, source-dependent
     * fields, ad id, click count and two elapsed times. eventType becomes the message.
     */
    public static void reportAdEvent(AdModel adItemData, int videoSource, int ct, int clickNum, String token, String eventType) {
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
        String clickBehaviorString = String.valueOf(adItemData.getAdConfig() == null ? -1 : adItemData.getAdConfig().getStyle());
        extras.put(StringDecryptor.decryptString(new byte[]{},168),clickBehaviorString);
        // With extra info, video source 1 adds ct and a fixed pair, and other sources add a
        // different fixed pair. The source and package name follow. Splash-only models send the
        // splash title.
        if (adItemData.getExtraInfo() != null) {
            if (videoSource==1) {
                String ctString = String.valueOf(ct);
                extras.put(StringDecoder.decodeString(new byte[]{},14),ctString);
                extras.put(StringDecoder.decodeString(new byte[]{},235),StringDecryptor.decryptString(new byte[]{},52));
            }else{
                extras.put(StringDecryptor.decryptString(new byte[]{},96),StringDecoder.decodeString(new byte[]{}, 222));
            }
            String videoSourceString = String.valueOf(videoSource);
            extras.put(StringDecryptor.decryptString(new byte[]{}, 29),videoSourceString);
            String packageString = adItemData.getExtraInfo().getPackageName();
            extras.put(StringDecoder.decodeString(new byte[]{}, 245),packageString);
        } else if (adItemData.getSplashInfo() != null) {
            String imageUrlString = adItemData.getSplashInfo().getTitle();
            extras.put(StringDecoder.decodeString(new byte[]{}, 94),imageUrlString);
        }
        String adiD = String.valueOf(adItemData.getAdId());
        extras.put(StringDecoder.decodeString(new byte[]{}, 44),adiD);
        String clickNumString = String.valueOf(clickNum);
        extras.put(StringDecryptor.decryptString(new byte[]{}, 16),clickNumString);
        // Time since getLoadTime, which another report may have reset earlier.
        long startLoadTime = System.currentTimeMillis() - adItemData.getLoadTime();
        String loadMs = String.valueOf(startLoadTime);
        extras.put(StringDecoder.decodeString(new byte[]{}, 137),loadMs);
        long sceneTime = System.currentTimeMillis() - parseTimeStamp(adItemData.getSceneKey());
        String expoTimeString = String.valueOf(sceneTime);
        extras.put(StringDecryptor.decryptString(new byte[]{}, 169),expoTimeString);
        new AdInfo(AdInfo.replaceTokens(StringDecryptor.decryptString(new byte[]{},171), extras),
                StringDecryptor.decryptString(new byte[]{},192));
        // The scene key and app id route the record.
        postEventWithExtras(adItemData.getSceneKey(), adItemData.getAppId(), eventType, null, extras);
    }

    public static void reportAdEvent(AdModel adItemData, String reportUrl, String token, int clickArea, int videoSource, int ct) {
        // Forwards with an empty deepLinkResult: reportUrl becomes eventKey, token errorCode,
        // videoSource downX and ct downY. The empty-result branch of the seven-argument
        // reportAdEvent applies.
        reportAdEvent(adItemData, reportUrl, token, clickArea, videoSource, ct, "");
    }

    /**
     * Null model reports nothing. Otherwise it reports buffering totals, cache details for
     * downloadable source-9 ads, urls, style, duration, material and scene types,
     * trigger-dependent fields, ad id, counts and elapsed times. ampdRequestId becomes the
     * message.
     */
    public static void reportVideoProgress(AdModel adItemData, String ampdRequestId, String eventType, int at, int ct, int bc, String triggerType, int duration, List<Long> dw) {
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
        // Cache details need source type 9, extra info and a non-empty download url that has a
        // CacheManager entry.
        if (adItemData.getSourceType() == 9 && adItemData.getExtraInfo() != null && !TextUtils.isEmpty(adItemData.getExtraInfo().getDownloadUrl())) {
            String vu = adItemData.getExtraInfo().getDownloadUrl();
            AdCacheEntry adCacheEntry = CacheManager.getInstance().getCacheEntry(vu);
            if (adCacheEntry != null) {
                // The cached flag is 1 only when AdConfigManager is enabled and a non-empty cached
                // string exists for the url.
                boolean cached = AdConfigManager.getInstance().isEnabled() && !TextUtils.isEmpty(CacheManager.getInstance().getCacheString(vu));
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
        String clickBehaviorString = String.valueOf(adItemData.getAdConfig() == null ? -1 : adItemData.getAdConfig().getStyle());
        extras.put(StringDecryptor.decryptString(new byte[]{},134),clickBehaviorString);
        String processString = String.valueOf(duration);
        extras.put(StringDecryptor.decryptString(new byte[]{}, 156),processString);
        String materialString = String.valueOf(adItemData.getMaterialType());
        extras.put(StringDecoder.decodeString(new byte[]{}, 95),materialString);
        String sceneString = String.valueOf(adItemData.getSceneType());
        extras.put(StringDecoder.decodeString(new byte[]{}, 160),sceneString);
        if (adItemData.getExtraInfo() != null) {
            // An empty triggerType falls back to at: 1 adds ct, otherwise a fixed pair is used. A
            // non-empty triggerType is compared to one fixed string instead.
            if (TextUtils.isEmpty(triggerType)) {
                if (at==1) {
                    String ctString = String.valueOf(ct);
                    extras.put(StringDecryptor.decryptString(new byte[]{}, 235),ctString);
                    extras.put(StringDecryptor.decryptString(new byte[]{},235),StringDecoder.decodeString(new byte[]{}, 85));
                }else{
                    extras.put(StringDecoder.decodeString(new byte[]{}, 233),StringDecoder.decodeString(new byte[]{}, 68));
                }
            }else{
                // Calling equals on the fixed string keeps the comparison from throwing.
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
            String packageString = adItemData.getExtraInfo().getPackageName();
            extras.put(StringDecoder.decodeString(new byte[]{},102),packageString);
        } else if (adItemData.getSplashInfo() != null) {
            String imageUrlString = adItemData.getSplashInfo().getTitle();
            extras.put(StringDecoder.decodeString(new byte[]{}, 181),imageUrlString);
        }
        String adiD = String.valueOf(adItemData.getAdId());
        extras.put(StringDecoder.decodeString(new byte[]{}, 251),adiD);
        String clickNumString = String.valueOf(bc);
        extras.put(StringDecryptor.decryptString(new byte[]{}, 148),clickNumString);
        long startLoadTime = System.currentTimeMillis() - adItemData.getLoadTime();
        String loadMs = String.valueOf(startLoadTime);
        extras.put(StringDecoder.decodeString(new byte[]{}, 210),loadMs);
        long sceneTime = System.currentTimeMillis() - parseTimeStamp(adItemData.getSceneKey());
        String expoTimeString = String.valueOf(sceneTime);
        extras.put(StringDecoder.decodeString(new byte[]{}, 127),expoTimeString);
        postEventWithExtras(adItemData.getSceneKey(), adItemData.getAppId(), ampdRequestId, null, extras);
    }

    /**
     * 广告事件上报，根据传入参数填充不同字段
     */
    public static void reportAdEvent(AdModel model, String eventKey, String errorCode, int clickArea, int downX, int downY, String deepLinkResult) {
        if (model == null) {
            return;
        }
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put(StringDecoder.decode(new byte[]{}, 115), StringDecryptor.decode(new byte[]{}, 24));
        extraParams.put(StringDecoder.decode(new byte[]{}, 68), errorCode);
        String clickUrl = model.getClickUrl();
        extraParams.put(StringDecoder.decode(new byte[]{}, 1), clickUrl);
        String landingUrl = model.getLandingUrl();
        extraParams.put(StringDecryptor.decode(new byte[]{}, 206), landingUrl);
        String adconfigId = String.valueOf(model.getAdConfig() == null ? -1 : model.getAdConfig().getStyle());
        extraParams.put(StringDecryptor.decode(new byte[]{}, 23), adconfigId);
        String downComeFrom = String.valueOf(model.getSceneType());
        extraParams.put(StringDecoder.decode(new byte[]{}, 186), downComeFrom);

        if (model.getExtraInfo() != null) {
            // An empty deepLinkResult falls back to clickArea: 1 adds downX and a fixed pair,
            // otherwise another pair is used. A non-empty result is compared to one fixed string
            // instead.
            if (TextUtils.isEmpty(deepLinkResult)) {
                if (clickArea == 1) {
                    String villageWidth = String.valueOf(downX);
                    extraParams.put(StringDecoder.decode(new byte[]{}, 110), villageWidth);
                    extraParams.put(StringDecryptor.decode(new byte[]{}, 27), StringDecryptor.decode(new byte[]{}, 109));
                } else {
                    extraParams.put(StringDecoder.decode(new byte[]{}, 58), StringDecryptor.decode(new byte[]{}, 247));
                }
            } else {

                if (StringDecoder.decode(new byte[]{}, 240).equals(deepLinkResult)) {
                    String villageDownWidth = String.valueOf(downX);
                    extraParams.put(StringDecoder.decode(new byte[]{}, 145), villageDownWidth);
                    extraParams.put(StringDecryptor.decode(new byte[]{}, 47), StringDecoder.decode(new byte[]{}, 234));

                } else {
                    extraParams.put(StringDecoder.decode(new byte[]{}, 161), StringDecryptor.decode(new byte[]{}, 171));
                }
            }

            // clickArea and the package name are added whenever extra info exists, whichever
            // branch ran above.
            String villageType = String.valueOf(clickArea);
            extraParams.put(StringDecryptor.decode(new byte[]{}, 5), villageType);
            String packageName = model.getExtraInfo().getPackageName();
            extraParams.put(StringDecryptor.decode(new byte[]{}, 232), packageName);
        } else if (model.getSplashInfo() != null) {
            String sign = model.getSplashInfo().getTitle();
            extraParams.put(StringDecryptor.decode(new byte[]{}, 151), sign);
        }
        String downloadSource = String.valueOf(model.getMaterialType());
        extraParams.put(StringDecryptor.decode(new byte[]{}, 250), downloadSource);
        String areaType = String.valueOf(model.getSplashTime());
        extraParams.put(StringDecoder.decode(new byte[]{}, 112), areaType);


        // downY is sent as its own decimal value. Nothing else reads it.
        String costBaseTime = String.valueOf(downY);
        extraParams.put(StringDecoder.decode(new byte[]{}, 93), costBaseTime);
        String loadTimetime = String.valueOf(System.currentTimeMillis() - model.getLoadTime());
        extraParams.put(StringDecoder.decode(new byte[]{}, 23), loadTimetime);
        long pullOrderTime = parseTimeStamp(model.getSceneKey());
        String preLoadTime = String.valueOf(System.currentTimeMillis() - pullOrderTime);
        extraParams.put(StringDecryptor.decode(new byte[]{}, 72), preLoadTime);

        postEventWithExtras(model.getSceneKey(), model.getAppId(), eventKey, null, extraParams);
    }

    /**
     * 广告列表上报
     */
    public static void reportAdList(List<AdModel> models, String reportId, int total,
                                    int vendors, int acceptAdCount) {


        if (models == null || models.size() == 0) {
            return;
        }

        JSONArray adList = new JSONArray();
        for (AdModel model : models) {
            if (model == null) {
                continue;
            }
            JSONObject adJson = new JSONObject();
            if (!TextUtils.isEmpty(model.getLandingUrl())) {
                String landingUrl = model.getLandingUrl();
                JsonUtils.put(adJson, StringDecoder.decode(new byte[]{}, 196), landingUrl);
            }
            if (!TextUtils.isEmpty(model.getClickUrl())) {
                String clickUrl = model.getClickUrl();
                JsonUtils.put(adJson, StringDecoder.decode(new byte[]{}, 226), clickUrl);
            }
            // Concatenation never yields empty text, so the splash time is always written and
            // every non-null model is appended.
            if (!TextUtils.isEmpty("" + model.getSplashTime())) {
                String sign = "" + model.getSplashTime();
                JsonUtils.put(adJson, StringDecryptor.decode(new byte[]{}, 31), sign);
            }
            ArticleInfo articleInfo = model.getSplashInfo();
            // Only the splash title is used here. Extra info is not consulted.
            final String sign = articleInfo == null ? "" : articleInfo.getTitle();
            if (!TextUtils.isEmpty(sign)) {
                JsonUtils.put(adJson, StringDecoder.decode(new byte[]{}, 191), sign);
            }
            if (adJson.length() > 0) {
                adList.put(adJson);
            }
        }

        Map<String, String> extraParams = new HashMap<>();
        extraParams.put(StringDecoder.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 176));
        extraParams.put(StringDecoder.decode(new byte[]{}, 47), reportId);
        String adVendors = String.valueOf(vendors);
        extraParams.put(StringDecryptor.decode(new byte[]{}, 64), adVendors);
        String acceptAd = String.valueOf(acceptAdCount);
        extraParams.put(StringDecoder.decode(new byte[]{}, 166), acceptAd);
        String adNumber = String.valueOf(total);
        extraParams.put(StringDecoder.decode(new byte[]{}, 138), adNumber);
        String adInfos = adList.toString();
        extraParams.put(StringDecoder.decode(new byte[]{}, 18), adInfos);

        // Empty strings instead of null fill the request id, app name and message slots.
        postEventWithExtras("", "", "", null, extraParams);
    }

    /**
     * 广告缓存上报
     */
    public static void reportAdCache(AdModel model, String eventId, String pkgName, String areaType,
                                     long adSign, String downloadTime) {
        if (model == null) {
            return;
        }

        Map<String, String> extraParams = new HashMap<>();
        // Cache fields need a non-empty downloadTime that has a CacheManager entry.
        if (!TextUtils.isEmpty(downloadTime)) {
            AdCacheEntry downloadTimetime = CacheManager.getInstance().getCacheEntry(downloadTime);
            if (downloadTimetime != null) {
                // 1 表示开关打开且缓存内容存在，否则为 0
                String adTimestamp = String.valueOf(AdConfigManager.getInstance().isEnabled() &&
                        !TextUtils.isEmpty(CacheManager.getInstance().getCacheString(downloadTime)) ? 1 : 0);
                extraParams.put(StringDecryptor.decode(new byte[]{}, 92), adTimestamp);

                String downloadId = String.valueOf(downloadTimetime.state);
                extraParams.put(StringDecoder.decode(new byte[]{}, 67), downloadId);
                String surl = String.valueOf(downloadTimetime.count);
                extraParams.put(StringDecryptor.decode(new byte[]{}, 190), surl);
            }
        }

        extraParams.put(StringDecoder.decode(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 236));
        extraParams.put(StringDecoder.decode(new byte[]{}, 54), pkgName);
        String t = model.getClickUrl();
        extraParams.put(StringDecryptor.decode(new byte[]{}, 217), t);
        // adSign is sent as decimal text.
        String sign = String.valueOf(adSign);
        extraParams.put(StringDecoder.decode(new byte[]{}, 1), sign);
        String pn = model.getLandingUrl();
        extraParams.put(StringDecoder.decode(new byte[]{}, 161), pn);
        // The package name falls back to empty text without extra info.
        String pt = model.getExtraInfo() != null ? model.getExtraInfo().getPackageName() : "";
        extraParams.put(StringDecryptor.decode(new byte[]{}, 72), pt);
        String vt = String.valueOf(model.getSplashTime());
        extraParams.put(StringDecoder.decode(new byte[]{}, 89), vt);
        extraParams.put(StringDecryptor.decode(new byte[]{}, 127), areaType);
        // A missing ad config reports -1.
        String vtime = String.valueOf(model.getAdConfig() == null ? -1 : model.getAdConfig().getStyle());
        extraParams.put(StringDecoder.decode(new byte[]{}, 122), vtime);

        AdInfo structure = new AdInfo(AdInfo.replaceTokens(StringDecoder.decode(new byte[]{}, 85), extraParams), StringDecryptor.decode(new byte[]{}, 54));
        structure.setAppName(model.getAppId());
        structure.setRequestId(model.getSceneKey());
        structure.setMessage(eventId);
        cacheAndDispatch(structure);
    }

    /**
     * 广告时长上报
     */
    public static void reportAdDurations(AdModel model, int dialogConfig,
                                         int remindTime, int jumpWay, String jumpResult, String from, List<Long> jumpResultReq) {

        if (model == null) {
            return;
        }

        Map<String, String> extraParams = new HashMap<>();
        // Worked case: [500, 1500] gives a total of 2000 and a count of 2. Each element is
        // unboxed, so none may be null.
        if (jumpResultReq != null && jumpResultReq.size() > 0) {
            long activeTime = 0L;
            for (Long temp : jumpResultReq) {
                activeTime += temp;
            }

            String villageTypeId = String.valueOf(activeTime);
            extraParams.put(StringDecoder.decode(new byte[]{}, 135), villageTypeId);
            String desc = String.valueOf(jumpResultReq.size());
            extraParams.put(StringDecryptor.decode(new byte[]{}, 150), desc);
        }

        // Cache details need source type 9, extra info and a non-empty package name that has a
        // CacheManager entry.
        if (model.getSourceType() == 9 && model.getExtraInfo() != null
                && !TextUtils.isEmpty(model.getExtraInfo().getPackageName())) {
            String eventUpdateId = model.getExtraInfo().getPackageName();
            AdCacheEntry eventAddTime = CacheManager.getInstance().getCacheEntry(eventUpdateId);
            if (eventAddTime != null) {
                // 1 表示开关打开且缓存内容存在，否则为 0
                String adTimestamp = String.valueOf(AdConfigManager.getInstance().isEnabled() &&
                        !TextUtils.isEmpty(CacheManager.getInstance().getCacheString(eventUpdateId)) ? 1 : 0);
                extraParams.put(StringDecoder.decode(new byte[]{}, 60), adTimestamp);

                String downloadId = String.valueOf(eventAddTime.state);
                extraParams.put(StringDecryptor.decode(new byte[]{}, 219), downloadId);
                String surl = String.valueOf(eventAddTime.count);
                extraParams.put(StringDecryptor.decode(new byte[]{}, 195), surl);
                String pid = String.valueOf(eventAddTime.time);
                extraParams.put(StringDecryptor.decode(new byte[]{}, 62), pid);

            }
        }
        extraParams.put(StringDecoder.decode(new byte[]{}, 245), StringDecryptor.decode(new byte[]{}, 141));
        extraParams.put(StringDecryptor.decode(new byte[]{}, 89), from);
        String t = model.getClickUrl();
        extraParams.put(StringDecryptor.decode(new byte[]{}, 92), t);
        String pn = model.getLandingUrl();
        extraParams.put(StringDecoder.decode(new byte[]{}, 173), pn);
        String pt = model.getExtraInfo() != null ? model.getExtraInfo().getPackageName() : "";
        extraParams.put(StringDecoder.decode(new byte[]{}, 236), pt);
        String vt = String.valueOf(model.getSplashTime());
        extraParams.put(StringDecryptor.decode(new byte[]{}, 247), vt);
        String dt = String.valueOf(dialogConfig);
        extraParams.put(StringDecoder.decode(new byte[]{}, 142), dt);
        // remindTime is sent only when it is positive. Zero and negative values are left out.
        if (remindTime > 0) {
            String rt = String.valueOf(remindTime);
            extraParams.put(StringDecryptor.decode(new byte[]{}, 239), rt);
        }
        String vtime = String.valueOf(model.getAdConfig() == null ? -1 : model.getAdConfig().getStyle());
        extraParams.put(StringDecryptor.decode(new byte[]{}, 209), vtime);
        String et = String.valueOf(jumpWay);
        extraParams.put(StringDecoder.decode(new byte[]{}, 193), et);

        AdInfo structure = new AdInfo(AdInfo.replaceTokens(StringDecoder.decode(new byte[]{}, 33), extraParams), StringDecryptor.decode(new byte[]{}, 100));
        structure.setAppName(model.getAppId());
        structure.setRequestId(model.getSceneKey());
        structure.setMessage(jumpResult);
        cacheAndDispatch(structure);
    }


    /**
     * 通用事件上报
     */
    public static void reportGenericEvent(String eventId, String errorCode,
                                          String message, String appName, String requestId, String data, boolean forceSubmit) {

        Map<String, String> extraParams = new HashMap<>();
        extraParams.put(StringDecryptor.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 186));
        extraParams.put(StringDecryptor.decode(new byte[]{}, 93), eventId);
        extraParams.put(StringDecoder.decode(new byte[]{}, 88), errorCode);
        extraParams.put(StringDecoder.decode(new byte[]{}, 189), data);
        if (forceSubmit) {
            extraParams.put(StringDecoder.decode(new byte[]{}, 153), message);
        } else {
            extraParams.put(StringDecryptor.decode(new byte[]{}, 37), message);
        }

        AdInfo structure = new AdInfo(AdInfo.replaceTokens(StringDecoder.decode(new byte[]{}, 81), extraParams), StringDecryptor.decode(new byte[]{}, 0));
        structure.setAppName(appName);
        structure.setRequestId(requestId);
        cacheAndDispatch(structure);
    }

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
        // One clock reading serves both the cost and the load time.
        long currentTime = System.currentTimeMillis();
        // 未预加载时上报耗时
        if (!adModel.isPreloaded()) {
            String cacheTime = String.valueOf(adModel.getPreloadTime());
            extraMap.put(StringDecoder.decode(new byte[]{}, 93), cacheTime);
            String costTime = String.valueOf(currentTime - timestamp);
            extraMap.put(StringDecryptor.decrypt(new byte[]{}, 158), costTime);
        }
        // appId's leading number is the start time. An unparseable appId gives the clock reading
        // plus one.
        String loadTime = String.valueOf(currentTime - parseTimeStamp(appId));
        extraMap.put(StringDecoder.decode(new byte[]{}, 205), loadTime);
        // isPreloaded chooses between two fixed values.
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
        // Worked case: status 0 sends description and process, while status 1 sends neither.
        if (status == 0) {
            adInfoMap.put(StringDecoder.decode(new byte[]{}, 141), description);
            String costTime = String.valueOf(process);
            adInfoMap.put(StringDecryptor.decrypt(new byte[]{}, 40), costTime);
        }
        AdMaterial adMaterialInfo = adModel.getTagInfo();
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
                    JsonUtils.put(iconJson, StringDecryptor.decrypt(new byte[]{}, 75), adModel.getClickUrl());
                }
                ArticleInfo articleInfo = adModel.getSplashInfo();
                if (articleInfo != null && !TextUtils.isEmpty(articleInfo.getSubtitle())) {
                    JsonUtils.put(iconJson, StringDecoder.decode(new byte[]{}, 199), articleInfo.getSubtitle());
                }
                if (!TextUtils.isEmpty(adModel.getLandingUrl())) {
                    JsonUtils.put(iconJson, StringDecoder.decode(new byte[]{}, 19), adModel.getLandingUrl());
                }
                // exposeType is put into every object, so each kept model is appended.
                JsonUtils.put(iconJson, StringDecoder.decode(new byte[]{}, 71), String.valueOf(exposeType));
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
        // A missing ad config reports -1.
        String styleId = String.valueOf(null == adModel.getAdConfig() ? -1 : adModel.getAdConfig().getStyle());
        mapInfo.put(StringDecryptor.decrypt(new byte[]{}, 90), styleId);
        if (adModel.getExtraInfo() != null) {
            String title = adModel.getExtraInfo().getTitle();
            mapInfo.put(StringDecryptor.decrypt(new byte[]{}, 80), title);
        } else if (adModel.getSplashInfo() != null) {
            String title = adModel.getSplashInfo().getTitle();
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
        // The stored value is overwritten on each call, so only the latest trace remains.
        // Log.getStackTraceString returns empty text for a null throwable, which is stored as
        // well.
        PrefsStore.getInstance().putString(StringDecoder.decode(new byte[]{}, 237), Log.getStackTraceString(throwable));
        // An empty trace, as for a null throwable, skips the report.
        if (!TextUtils.isEmpty(currentThrowable) && currentThrowable.contains((StringDecoder.decode(new byte[]{}, 198)))) {
            Map<String, String> mapInfo = new HashMap<>();
            mapInfo.put(StringDecryptor.decrypt(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 156));
            String trace = Log.getStackTraceString(throwable);
            mapInfo.put(StringDecoder.decode(new byte[]{}, 247), trace);
            // Uri.encode makes the SDK level, manufacturer and app id safe to place in the url.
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
    public static void dispatchAdEvent(AdModel adModel, ReportEvent vivoAdModel, String event) {
        // Passes -999 for all eight numeric positions and a null callback to
        // AdEventDispatcher.dispatchEvent.
        AdEventDispatcher.dispatchEvent(adModel, vivoAdModel, -999,
                -999, -999, -999, -999,
                -999, -999, -999, event, null);
    }

    /**
     * 广告事件转发.
     */
    public static void dispatchAdEventWithoutExtras(AdModel adModel, ReportEvent vivoAdModel, int downX, int downY,
                                                    int sensorReportType, int clickArea, int sensorNum, int logoAreaX,
                                                    int logoAreaY, int logoSize, String event, AdCallback mCallback) {
        // Forwards with a null display size.
        dispatchAdEventWithExtras(adModel, vivoAdModel, downX, downY, sensorReportType, clickArea,
                null, sensorNum, logoAreaX, logoAreaY, logoSize, event, mCallback);
    }

    /**
     * 广告事件转发.
     * @param displaySize  广告尺寸
     */
    public static void dispatchAdEventWithExtras(AdModel adModel, ReportEvent vivoAdModel, int downX, int downY,
                                                    int sensorReportType, int clickArea, DisplaySize displaySize,int sensorNum, int logoAreaX,
                                                    int logoAreaY, int logoSize, String event, AdCallback mCallback) {
        // Forwards with error code 0 and empty text for the app id, corner, engine and landing
        // url.
        dispatchAdEventFull(adModel, vivoAdModel, downX, downY,
                sensorReportType, clickArea, displaySize, sensorNum, logoAreaX,
                logoAreaY, logoSize, event, 0,
                "", "", "", "", mCallback);
    }
    /**
     * 广告事件转发.
     */
    public static void dispatchAdEventFull(AdModel adModel, ReportEvent vivoAdModel, int downX, int downY,
                                           int sensorReportType, int clickArea, DisplaySize size,int sensorNum, int logoAreaX,
                                           int logoAreaY, int logoSize, String event, int errorCode,
                                           String appId, String corner, String engine, String landingUrl, AdCallback mCallback) {
        // Hands every argument unchanged to AdEventDispatcher.dispatch.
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
        // The summary is added only when non-empty.
        if (!TextUtils.isEmpty(adModel.getSummary())) {
            String summary = String.valueOf(adModel.getSummary());
            extraMap.put(StringDecoder.decode(new byte[]{}, 38), summary);
        }

        String styleId = String.valueOf(null == adModel.getAdConfig() ? -1 : adModel.getAdConfig().getStyle());
        extraMap.put(StringDecryptor.decrypt(new byte[]{}, 31), styleId);
        if (adModel.getExtraInfo() != null) {
            String title = adModel.getExtraInfo().getTitle();
            extraMap.put(StringDecryptor.decrypt(new byte[]{}, 6), title);
        } else if (adModel.getSplashInfo() != null) {
            String title = adModel.getSplashInfo().getTitle();
            extraMap.put(StringDecryptor.decrypt(new byte[]{}, 216), title);
        }

        // For playType 1, duration style 2 sends the percent and any other style sends the play
        // style. Worked case: play style 30 with percent 45 adds error 10001, while percent 20
        // does not.
        if (playType == 1) {
            extraMap.put(StringDecoder.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 67));
            if (adModel.getDurationStyle() == 2) {
                String progress = String.valueOf(percent);
                extraMap.put(StringDecryptor.decrypt(new byte[]{}, 117), progress);
            } else {
                String playStyle = String.valueOf(adModel.getPlayStyle());
                extraMap.put(StringDecoder.decode(new byte[]{}, 186), playStyle);
            }

            // Error 10001 is added when percent is at or below 0 or above the play style, and only
            // under duration style 2.
            if (adModel.getDurationStyle() == 2 && (percent <= 0 || percent > adModel.getPlayStyle())) {
                String errorCode = String.valueOf(10001);
                extraMap.put(StringDecoder.decode(new byte[]{}, 247), errorCode);
            }
        } else {
            extraMap.put(StringDecoder.decode(new byte[]{}, 74), StringDecryptor.decrypt(new byte[]{}, 40));
            // Event types outside 1 to 3 are replaced by 10001. Worked case: 5 sends "10001", 2
            // sends "2".
            extraMap.put(StringDecoder.decode(new byte[]{}, 68), String.valueOf(eventType < 1 || eventType > 3 ? 10001 : eventType));
            String progress = String.valueOf(percent);
            extraMap.put(StringDecryptor.decrypt(new byte[]{}, 12), progress);
        }

        // The play style is always sent under this key, whichever branch ran above.
        String playStyle = String.valueOf(adModel.getPlayStyle());
        extraMap.put(StringDecryptor.decrypt(new byte[]{}, 95), playStyle);

        postEventWithExtras(adModel.getSceneKey(), adModel.getAppId(), id, null, extraMap);
    }

    /**
     * Null model or empty event reports nothing. Otherwise it reports scene, urls, splash time,
     * event, style and title. extra becomes the message.
     */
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
        // A missing ad config reports -1.
        String adConfig = String.valueOf(adModel.getAdConfig() == null ? -1 : adModel.getAdConfig().getStyle());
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

    /**
     * Null model reports nothing. Otherwise it reports scene, urls, error code, tag title, splash
     * time, style and title. event becomes the message.
     */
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

        // The tag title is sent only when tag info exists.
        AdMaterial tagInfo = adModel.getTagInfo();
        if (tagInfo != null) {
            String materialID = tagInfo.getTitle();
            extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 32), materialID);
        }

        String splashTime = String.valueOf(adModel.getSplashTime());
        extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 184), splashTime);

        String adConfig = String.valueOf(adModel.getAdConfig() == null ? -1 : adModel.getAdConfig().getStyle());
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


    /**
     * Null model reports nothing. Otherwise it builds and stores its own record with the scene key
     * as request id, message as message and app id as app name. getAdConfig() must be non-null.
     */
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

        String adConfig = String.valueOf(adModel.getAdConfig().getStyle());
        extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 10), adConfig);

        if (adModel.getExtraInfo() != null) {
            String appTitle = adModel.getExtraInfo().getTitle();
            extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 213), appTitle);
        } else if (adModel.getSplashInfo() != null) {
            String splashTitle = adModel.getSplashInfo().getTitle();
            extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 203), splashTitle);
        }

        // count and url go in as given.
        extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 83), String.valueOf(count));
        extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 3), url);

        String qs = AdInfo.replaceTokens(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 157), extras);

        AdInfo record = new AdInfo(qs, app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 110));
        record.setRequestId(adModel.getSceneKey());
        record.setMessage(message);
        record.setAppName(adModel.getAppId());
        // Inserts and then reports directly, the same two steps as cacheAndDispatch.
        AdCacheDatabase.getInstance().insertRecord(record);
        ReportManager.getInstance().report(record);
    }

    /**
     * Null model reports nothing. Otherwise it reports scene, urls, splash time, title, style, the
     * default style and a reported flag. Location values and a ready interaction title are added
     * only for reported models. getAdConfig() must be non-null.
     */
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

        String adConfig = String.valueOf(adModel.getAdConfig().getStyle());
        extras.put(app.crypto.strings.StringDecoder.decryptString(new byte[]{}, 70), adConfig);

        // JsonParser.AdConfig.DefaultStyle is read at call time and turned into text.
        String adStyle = "" + JsonParser.AdConfig.DefaultStyle;
        extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 43), adStyle);

        extras.put(app.crypto.strings.StringDecryptor.decryptString(new byte[]{}, 157), adModel.isReported() ? String.valueOf(2) :
                String.valueOf(1));

        // Location is sent only for reported models. Doubles become decimal text by concatenation,
        // so 12.5 becomes "12.5".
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
        // Inserts and then reports directly, without going through cacheAndDispatch.
        AdCacheDatabase.getInstance().insertRecord(record);
        ReportManager.getInstance().report(record);
    }

    /**
     * Null model reports nothing. Any exception while building or dispatching is swallowed and
     * nothing is sent. message fills the record's message and msg its title.
     */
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

            // getAdConfig() is dereferenced directly, so an exception here ends the method through
            // the catch block.
            String adConfig = String.valueOf(adModel.getAdConfig().getStyle());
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
            // msg goes into the record's title field, which no other builder here sets.
            record.setTitle(msg);

            cacheAndDispatch(record);
        } catch (Exception e) {
        }
    }

    /**
     * 上报事件
     */
    public static void reportEvent(String event, int action) {
        // Forwards with 1 as the AdModelManager key.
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
            map.put(StringDecoder.decode(new byte[]{}, 208), AdModelManager.getManager().getAdModel(appKey).getAppId());
            map.put(StringDecoder.decode(new byte[]{}, 140), AdModelManager.getManager().getAdModel(appKey).getPackageName());
            map.put(StringDecryptor.decrypt(new byte[]{}, 143), AdModelManager.getManager().getAdModel(appKey).getVersionName());
            map.put(StringDecoder.decode(new byte[]{}, 8), AdModelManager.getManager().getAdModel(appKey).getVersionCode());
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
        // The title comes from extra info first, then splash info, and is left out when both are
        // missing.
        if (adObject.getExtraInfo() != null) {
            map.put(StringDecryptor.decrypt(new byte[]{}, 70), adObject.getExtraInfo().getTitle());
        } else if (adObject.getSplashInfo() != null) {
            map.put(StringDecryptor.decrypt(new byte[]{}, 26), adObject.getSplashInfo().getTitle());
        }
        map.put(StringDecoder.decode(new byte[]{}, 229), appId);
        map.put(StringDecryptor.decrypt(new byte[]{}, 116), adObject.getSplashTime() + "");

        if (adObject != null && adObject.getTemplateInfo() != null && adObject.getTemplateInfo().getItemList() != null) {
            List<AdMaterial2> materialList = adObject.getTemplateInfo().getItemList();
            if (materialList != null && materialList.size() > 0) {
                AdMaterial2 material = materialList.get(0);
                if (material != null) {
                    // 首个素材的点击阈值生效时附带上报
                    int clickThreshold = material.getDuration();
                    // Worked case: first-item duration 15 with template mode 1 sends "15" for
                    // rebackType 0 and a fixed "10" under another key for rebackType 1. A duration
                    // of 0 adds nothing.
                    if (clickThreshold > 0 && adObject != null && adObject.getTemplateInfo() != null && adObject.getTemplateInfo().getMode() == 1) {
                        if (rebackType == 0) {
                            map.put(StringDecoder.decode(new byte[]{}, 197), String.valueOf(clickThreshold));
                        } else if (rebackType == 1) {
                            map.put(StringDecryptor.decrypt(new byte[]{}, 161), String.valueOf(10));
                        }
                    }
                }
            }
        }
        postEventWithExtras(adObject.getSceneKey(), adObject.getAppId(), requestId, null, map);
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
                // Worked case: playType 0 with 4200 sends "4200", while playType 1 leaves the time
                // out.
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
            map.put(StringDecryptor.decrypt(new byte[]{}, 67), adObject.getExtraInfo().getTitle());
        } else if (adObject.getSplashInfo() != null) {
            map.put(StringDecoder.decode(new byte[]{}, 156), adObject.getSplashInfo().getTitle());
        }

        // The report-info category is sent even when empty, whenever report info exists.
        EventRecord eventRecord = adObject.getReportInfo();
        if (eventRecord != null) {
            map.put(StringDecoder.decode(new byte[]{}, 162), eventRecord.getTimestamp() + "");
            map.put(StringDecryptor.decrypt(new byte[]{}, 197), eventRecord.getCategory());
        }

        map.put(StringDecryptor.decrypt(new byte[]{}, 42), String.valueOf(async));
        map.put(StringDecoder.decode(new byte[]{}, 227), String.valueOf(playedSeconds));


        AdInfo adInfo = new AdInfo(AdInfo.replaceTokens(StringDecoder.decode(new byte[]{}, 126), map), StringDecoder.decode(new byte[]{}, 190));
        adInfo.setAppName(adObject.getAppId());
        adInfo.setRequestId(adObject.getSceneKey());
        cacheAndDispatch(adInfo);
    }

    /**
     * adObject is dereferenced without a null check, so callers must pass a model. uiType goes
     * into the map, and the scene key and app id route the record.
     */
    public static void reportAdDetail(AdModel adObject, String uiType) {

        Map<String, String> map = new HashMap<String, String>();

        map.put(StringDecoder.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 39));
        map.put(StringDecoder.decode(new byte[]{}, 24), adObject.getSceneName());
        map.put(StringDecoder.decode(new byte[]{}, 134), adObject.getLandingUrl());
        map.put(StringDecryptor.decrypt(new byte[]{}, 62), adObject.getClickUrl());
        map.put(StringDecryptor.decrypt(new byte[]{}, 180), adObject.getSplashTime() + "");
        if (adObject.getExtraInfo() != null) {
            map.put(StringDecryptor.decrypt(new byte[]{}, 198), adObject.getExtraInfo().getTitle());
        } else if (adObject.getSplashInfo() != null) {
            map.put(StringDecryptor.decrypt(new byte[]{}, 46), adObject.getSplashInfo().getTitle());
        }

        EventRecord eventRecord = adObject.getReportInfo();
        // Report-info fields are added only when report info exists. The category is sent even
        // when empty.
        if (eventRecord != null) {
            map.put(StringDecoder.decode(new byte[]{}, 13), eventRecord.getTimestamp() + "");
            map.put(StringDecoder.decode(new byte[]{}, 60), eventRecord.getCategory());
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
        // The hash checked apart from the switch leads to index 4, all other hashes go through the
        // switch. Worked case: a string matching the comparison under case 51 gives index 2 and
        // then AdSelector.getAdTimeout(2).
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
        // Index 0 to 4 map to timeout types 4, 3, 2, 5 and 9. Index -1 keeps the default of -1.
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
