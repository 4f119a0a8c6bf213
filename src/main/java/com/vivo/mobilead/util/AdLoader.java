/*
 * Builds and runs one ad request. The setters fill in the request parameters, and then safelyRun
 * records splash steps and reports the request. It next hands off to a worker-thread job that
 * submits an AdLoadTask and waits on its Future up to the timeout. Each returned AdModel goes
 * through a chain of checks: a rejected model is reported through reportError and skipped, and
 * lastError holds what to send if no model is kept. The first kept model configures PageCache, and
 * results go to the AdLoadCallback on the main thread; callbackSent is checked and set by both
 * error paths so onError is not sent twice.
 */
package com.vivo.mobilead.util;

import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.EndCardInfo;
import com.vivo.ad.model.NamedCount;
import com.vivo.ad.model.VideoInfo;
import com.vivo.mobilead.json.config.DefaultStyle;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.pagecache.PageCache;
import com.vivo.mobilead.network.AdLoadTask;
import com.vivo.mobilead.network.LoadCallback;
import com.vivo.mobilead.splash.step.SplashStepRecorder;
import com.vivo.mobilead.unified.base.errorcode.ErrorCodes;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * 广告加载
 */
public class AdLoader extends SafeRunnable {

    private String slotId;
    private String appId;
    /**
     * 广告位ID
     */
    private String positionId;
    /**
     * 应用包名
     */
    private String packageName;
    /**
     * Defaults to 1. It is passed to reportRequest and AdLoadTask, and sent as a string in every
     * reportError event.
     */
    private int adCount = 1;
    private int pageIndex;
    private int maxCount = 1;
    private int adMode = 1;
    private int adType;
    private int cacheSeconds;
    /**
     * Defaults to -1 unless setPriority is called. The same value goes to reportRequest and to
     * AdLoadTask.
     */
    private int priority = -1;
    private String tokenKey;
    private String landingUrl;
    private String sourceTag;
    private Map<String, String> extras;
    /**
     * 回调
     */
    private AdLoadCallback callback;
    /**
     * Read only by reportError, where it is sent with each error event.
     */
    private String reqToken;
    /**
     * 广告请求超时时长
     */
    private long expireTime;
    /**
     * Read once, when the worker job builds the AdLoadTask, and turned into 0 or 1 there.
     */
    private boolean cancelled;

    /**
     * Written on the worker thread and read by the runnable posted to the main thread. It holds
     * the error delivered when no model is kept.
     */
    private AdError lastError;
    /**
     * 是否已回调 onError
     */
    private volatile boolean callbackSent = false;

    public AdLoader setReqToken(String rToken) {
        reqToken = rToken;
        return this;
    }

    public AdLoader setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public AdLoader setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
        return this;
    }

    public AdLoader setPositionId(String positionId) {
        this.positionId = positionId;
        return this;
    }

    public AdLoader setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public AdLoader setAdMode(int adMode) {
        this.adMode = adMode;
        return this;
    }

    public AdLoader setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public AdLoader setCacheSeconds(int cache) {
        cacheSeconds = cache;
        return this;
    }

    public AdLoader setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public AdLoader setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
        return this;
    }

    public AdLoader setLandingUrl(String url) {
        landingUrl = url;
        return this;
    }

    public AdLoader setExtras(Map<String, String> extras) {
        this.extras = extras;
        return this;
    }

    public AdLoader setTimeoutMillis(long timeoutMillis) {
        this.expireTime = timeoutMillis;
        return this;
    }

    public AdLoader setCallback(AdLoadCallback callback) {
        this.callback = callback;
        return this;
    }

    public AdLoader setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot be chained.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public AdLoader setSlotId(String slotId) {
        this.slotId = slotId;
        return this;
    }

    public AdLoader setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public AdLoader setAdCount(int adCount) {
        this.adCount = adCount;
        return this;
    }

    /**
     * Maps adType 10 to 2, keeps 2 as 2 and returns any other adType unchanged. For example, 10
     * gives 2 and 9 gives 9. The non-skippable check compares each model's source type with this
     * value.
     */
    private int getAdStyle() {
        return adType != 10 && adType != 2 ? adType : 2;
    }

    @Override
    public void safelyRun() {
        SplashStepRecorder.getInstance().record(slotId, StringDecoder.decryptString(new byte[]{}, 106));
        // A zero or negative timeout becomes Long.MAX_VALUE milliseconds, so future.get below
        // waits with no practical limit.
        if (expireTime <= 0) {
            expireTime = Long.MAX_VALUE;
        }
        int policy;
        // The policy only feeds reportRequest. For adType 2 it is read from preferences with a
        // default of 1; every other type uses the current orientation from AdUtils.
        if (adType == 2) {
            policy = AdConfigManager.getPreferences().getInt(StringDecryptor.decryptString(new byte[]{}, 80), 1);
        } else {
            policy = AdUtils.getOrientation();
        }
        SplashStepRecorder.getInstance().record(slotId, StringDecoder.decryptString(new byte[]{}, 149));
        // The last argument only tells whether extras were given at all, not what they contain.
        RequestReporter.reportRequest(sourceTag, positionId, appId, packageName, policy, maxCount, adMode, 0, adCount, -1, priority, DefaultStyle.NORMAL.intValue(), extras != null);
        String message = StringDecoder.decryptString(new byte[]{}, 161) + expireTime;
        LogHelper.logInfo(StringDecryptor.decryptString(new byte[]{}, 118), message);
        // The request and the wait run off the calling thread, so safelyRun returns at once;
        // results come back later through callback.
        ThreadManager.runOnWorkThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                HashMap<String, String> map = new HashMap<>();
                // Install and update times are put in the map only when positive, so the map sent
                // to AdLoadTask may be empty.
                long installTime = DeviceInfo.AppInfo2.getFirstInstallTime();
                if (installTime > 0) {
                    String sTime = String.valueOf(installTime);
                    map.put(StringDecoder.decryptString(new byte[]{}, 245), sTime);
                }
                installTime = DeviceInfo.AppInfo2.getLastUpdateTime();
                if (installTime > 0) {
                    String uTime = String.valueOf(installTime);
                    map.put(StringDecryptor.decryptString(new byte[]{}, 57), uTime);
                }

                // The loader's fields are copied into locals here, when the worker job runs,
                // rather than when safelyRun was called.
                String appId = AdLoader.this.appId;
                String packageName = AdLoader.this.packageName;
                int adType = AdLoader.this.adType;
                int maxCount = AdLoader.this.maxCount;
                int adCount = AdLoader.this.adCount;
                int pageIndex = AdLoader.this.pageIndex;
                Map extras = AdLoader.this.extras;
                // Results are read from the Future's return value below, so onSuccess does
                // nothing; onFailure reports the failure code and message.
                LoadCallback listener = new LoadCallback() {
                    @Override
                    public void onSuccess(List<AdModel> list) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        String describe = StringDecoder.decryptString(new byte[]{}, 24) + code + StringDecoder.decryptString(new byte[]{}, 198) + msg;
                        VOpenLog.d(StringDecryptor.decryptString(new byte[]{}, 107), describe);
                        SplashStepRecorder.getInstance().record(slotId, StringDecryptor.decryptString(new byte[]{}, 213));
                        // 一次请求只回调一次 onError
                        if (!callbackSent) {
                            callbackSent = true;

                            // The position id is stored as the request id of the error passed to
                            // callback.
                            final AdError error = new AdError(code, msg, null, null);
                            error.setRequestId(positionId);
                            if (callback != null) {
                                MainThreadHelper.getInstance().post(new SafeRunnable() {
                                    @Override
                                    public void safelyRun() {
                                        callback.onError(error);
                                    }

                                });
                            }
                        }

                        // The error event is reported even when onError was already sent by an
                        // earlier failure.
                        reportError(null, StringDecryptor.decryptString(new byte[]{}, 133));
                    }

                };

                int priority = AdLoader.this.priority;
                String tokenKey = AdLoader.this.tokenKey;
                String landingUrl = AdLoader.this.landingUrl;
                int cacheSeconds = AdLoader.this.cacheSeconds;
                // AdLoadTask takes the flag as an int: 1 for cancelled, 0 otherwise.
                int cancelled = AdLoader.this.cancelled ? 1 : 0;

                Future<List<AdModel>> future = ThreadManager.submitTask(new AdLoadTask(appId, packageName, adType, maxCount, adCount, pageIndex, 1,
                        extras, map, listener, -1, priority, tokenKey, landingUrl, cacheSeconds, cancelled));
                // Final so the posted runnable in the finally block can read it. token and
                // showPriority hold values from the last model examined.
                final List<AdModel> ads = new ArrayList<>();
                String token = null;
                int[] showPriority = null;
                try {
                    // Blocks for up to expireTime milliseconds. A timeout, an interrupt or an
                    // exception from the task goes to the catch block.
                    List<AdModel> models = future.get(expireTime, TimeUnit.MILLISECONDS);
                    // Runs before the checks, so rejected models also carry the position id.
                    applyPositionId(models);
                    // Preset to code 40218 before filtering. The callback receives it when the
                    // list is null or empty, or when every model is rejected. Only the style check
                    // below changes its code and message.
                    lastError = new AdError(40218, StringDecoder.decryptString(new byte[]{}, 118), AdLoader.this.positionId, null, null);
                    SplashStepRecorder.getInstance().record(slotId, StringDecoder.decryptString(new byte[]{}, 216));
                    if (models != null && !models.isEmpty()) {
                        // token and showPriority are overwritten for each model, so they end up
                        // holding the last model's values, whether it was kept or not.
                        for (AdModel model : models) {
                            token = model.getLandingUrl();
                            showPriority = model.getCloseSeconds();
                            // A style other than 1 rejects the model and sets lastError's code and
                            // message from that style. If several models fail this check, the last
                            // one sets the code.
                            if (model.getAdStyle() != 1) {
                                LogHelper.logError(StringDecoder.decryptString(new byte[]{}, 196), StringDecoder.decryptString(new byte[]{}, 167) + model.getAdStyle());
                                lastError.setErrorCode(ErrorCodes.parseFirstShiftedCode(model.getAdStyle()));
                                lastError.setErrorMsg(ErrorCodes.getMessage(model.getAdStyle()));
                                reportError(model, StringDecoder.decryptString(new byte[]{}, 84));
                                continue;
                            }
                            // Skippable models need a template landing URL and an extras key that
                            // hasAdKey matches to the template's ad type. They skip all the checks
                            // in the else branch.
                            if (model.isSkippable()) {
                                if (model.getTemplateInfo() == null || TextUtils.isEmpty(model.getTemplateInfo().getLandingUrl())) {
                                    LogHelper.logError(StringDecoder.decryptString(new byte[]{}, 97), StringDecoder.decryptString(new byte[]{}, 249));
                                    reportError(model, StringDecoder.decryptString(new byte[]{}, 125));
                                    continue;
                                } else if (!hasAdKey(model.getTemplateInfo().getAdType())) {
                                    LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 192), StringDecoder.decryptString(new byte[]{}, 59));
                                    reportError(model, StringDecryptor.decryptString(new byte[]{}, 141));
                                    continue;
                                }
                            } else {
                                // For example, a loader with adType 10 expects source type 2,
                                // through getAdStyle.
                                if (model.getSourceType() != getAdStyle()) {
                                    LogHelper.logError(StringDecoder.decryptString(new byte[]{}, 71), StringDecryptor.decryptString(new byte[]{}, 64));
                                    reportError(model, StringDecoder.decryptString(new byte[]{}, 41));
                                    continue;
                                } else if ((model.getInteractionType() == 2 || model.getInteractionType() == 12)
                                        && model.getReportInfo() == null) {
                                    LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 236), StringDecoder.decryptString(new byte[]{}, 4));
                                    reportError(model, StringDecryptor.decryptString(new byte[]{}, 207));
                                    continue;
                                } else if (model.isWebType() && (model.getReportInfo() == null || model.getEndCard() == null)) {
                                    LogHelper.logError(StringDecoder.decryptString(new byte[]{}, 249), StringDecoder.decryptString(new byte[]{}, 66));
                                    reportError(model, StringDecoder.decryptString(new byte[]{}, 173));
                                    continue;
                                } else if (model.getInteractionType() == 1 && TextUtils.isEmpty(model.getAppName())) {
                                    LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 127), StringDecryptor.decryptString(new byte[]{}, 90));
                                    reportError(model, StringDecryptor.decryptString(new byte[]{}, 14));
                                    continue;
                                } else if (model.getInteractionType() == 8) {
                                    EndCardInfo endCard = model.getEndCard();
                                    VideoInfo videoInfo = model.getVideoInfo();
                                    if (endCard == null && videoInfo == null && model.getReportInfo() == null) {
                                        LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 179), StringDecoder.decryptString(new byte[]{}, 227));
                                        reportError(model, StringDecryptor.decryptString(new byte[]{}, 14));
                                        continue;
                                    }
                                }
                                // Material checks depend on the loader's adType. Type 9 checks
                                // material types 44, 7 and 45. Any other type needs splash info or
                                // a download URL.
                                if (9 == AdLoader.this.adType) {
                                    // Material type 44 needs a non-empty banner tag.
                                    if (44 == model.getMaterialType() && (model.getBannerInfo() == null
                                            || TextUtils.isEmpty(model.getBannerInfo().getTag()))) {
                                        LogHelper.logError(StringDecoder.decryptString(new byte[]{}, 54), StringDecryptor.decryptString(new byte[]{}, 64));
                                        reportError(model, StringDecoder.decryptString(new byte[]{}, 64));
                                        continue;
                                    }
                                    // Material type 7 needs a download URL. Type 45, in the
                                    // else-if, needs both a download URL and a banner tag.
                                    if (7 == model.getMaterialType()) {
                                        if (model.getExtraInfo() == null || TextUtils.isEmpty(model.getExtraInfo().getDownloadUrl())) {
                                            LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 73), StringDecryptor.decryptString(new byte[]{}, 213));
                                            reportError(model, StringDecryptor.decryptString(new byte[]{}, 141));
                                            continue;
                                        }
                                    } else if (45 == model.getMaterialType()
                                            && (model.getExtraInfo() == null || TextUtils.isEmpty(model.getExtraInfo().getDownloadUrl()) || model.getBannerInfo() == null || TextUtils.isEmpty(model.getBannerInfo().getTag()))) {
                                        LogHelper.logError(StringDecoder.decryptString(new byte[]{}, 222), StringDecoder.decryptString(new byte[]{}, 208));
                                        reportError(model, StringDecryptor.decryptString(new byte[]{}, 3));
                                        continue;
                                    }
                                } else {
                                    // The model is rejected only when it has no splash info and no
                                    // download URL. A model with splash info passes this check
                                    // even without extra info.
                                    if (model.getSplashInfo() == null && (model.getExtraInfo() == null || TextUtils.isEmpty(model.getExtraInfo().getDownloadUrl()))) {
                                        LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 115), StringDecryptor.decryptString(new byte[]{}, 65));
                                        reportError(model, StringDecoder.decryptString(new byte[]{}, 6));
                                        continue;
                                    } else if (model.getExtraInfo() == null && AdLoader.this.maxCount == 2) {
                                        reportError(model, StringDecryptor.decryptString(new byte[]{}, 73));
                                        continue;
                                    }
                                }
                            }

                            // Only models that passed every check of their branch get here.
                            ads.add(model);
                        }

                        // Only when nothing was kept, the error takes the token and showPriority
                        // of the last model examined.
                        if (ads.size() == 0) {
                            lastError.setToken(token);
                            lastError.setShowPriority(showPriority);
                        }

                        if (ads.size() > 0) {
                            // Only the first kept model configures PageCache and gets its banner
                            // flag; the others are delivered as they are.
                            AdModel model = ads.get(0);
                            if (model != null) {
                                applyAdConfig(model);
                            }
                            if (model.getBannerInfo() != null) {
                                // queryMatched is true when the banner tag's query parameter
                                // equals the expected value. If the parameter is absent it is
                                // null, and TextUtils.equals gives false.
                                String deepLinkType = Uri.parse(model.getBannerInfo().getTag()).getQueryParameter(StringDecryptor.decryptString(new byte[]{}, 12));
                                model.getBannerInfo().queryMatched = TextUtils.equals(deepLinkType, StringDecoder.decryptString(new byte[]{}, 8));
                            }
                        }
                    } else {
                        // Reached for a null or empty list. lastError keeps the preset code 40218.
                        reportError(null, StringDecryptor.decryptString(new byte[]{}, 2));
                    }
                } catch (Exception e) {
                    // Also catches exceptions thrown during filtering. In that case any models
                    // already added stay in ads and are still sent through onLoaded.
                    LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 252), StringDecoder.decryptString(new byte[]{}, 62), e);
                    String errorMessage = StringDecoder.decryptString(new byte[]{}, 102);
                    // Replaces any earlier lastError with code 40213, keeping the token and
                    // showPriority gathered before the failure.
                    lastError = new AdError(40213, errorMessage, AdLoader.this.positionId, token, showPriority);
                    SplashStepRecorder.getInstance().record(slotId, StringDecryptor.decryptString(new byte[]{}, 151));
                    reportError(null, StringDecryptor.decryptString(new byte[]{}, 224));
                } finally {
                    // Runs on every path. A non-empty ads list calls onLoaded whatever lastError
                    // holds. Otherwise onError is sent only if onFailure has not already sent one.
                    if (callback != null) {
                        MainThreadHelper.getInstance().post(new SafeRunnable() {
                            @Override
                            public void safelyRun() {
                                if (ads.size() > 0) {
                                    callback.onLoaded(ads);
                                } else {
                                    if (lastError != null && !callbackSent) {
                                        callbackSent = true;
                                        callback.onError(lastError);
                                    }
                                }
                            }

                        });
                    }
                }
            }

        });
    }

    /**
     * Returns false for null or empty extras. It returns true only if extras holds the key paired
     * with the given style: PRIMARY, SECONDARY and TERTIARY each have their own key, and any other
     * type returns false.
     */
    private boolean hasAdKey(int type) {
        if (extras == null || extras.isEmpty()) {
            return false;
        }
        for (String key : extras.keySet()) {
            if (type == DefaultStyle.PRIMARY.intValue() && (StringDecoder.decryptString(new byte[]{}, 200).equals(key))
                    || type == DefaultStyle.SECONDARY.intValue() && (StringDecoder.decryptString(new byte[]{}, 72).equals(key))
                    || type == DefaultStyle.TERTIARY.intValue() && (StringDecoder.decryptString(new byte[]{}, 205).equals(key))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 对广告配置设置
     */
    private void applyAdConfig(AdModel model) {
        // A null template leaves PageCache unchanged.
        AdConfig2 config = model.getTemplateInfo();
        if (config != null) {
            // A retry count of 0 disables PageCache and unregisters its receiver. Otherwise
            // PageCache is enabled with getTimeout() times 1000; for example, 5 becomes 5000.
            if (config.getRetryCount() == 0) {
                PageCache.getInstance().setEnabled(false);
                PageCache.getInstance().unregisterReceiver2();
            } else {
                PageCache.getInstance().setEnabled(true);
                PageCache.getInstance().registerReceiver2();
                PageCache.getInstance().setTimeout(config.getTimeout() * 1000);
            }
        }
    }

    /**
     * 为每个广告AdModel设置positionId
     */
    private void applyPositionId(List<AdModel> ads) {
        // Returns at once for a null or empty list. Otherwise it writes positionId into each
        // model's ad config.
        if (ads == null || ads.size() == 0) {
            return;
        }
        for (AdModel model : ads) {
            model.getAdConfig().setPositionId(positionId);
        }
    }

    /**
     * Fields start at their defaults: adCount, maxCount and adMode are 1, and priority is -1.
     */
    public static AdLoader newInstance() {
        return new AdLoader();
    }

    /**
     * 广告请求回调
     */
    public interface AdLoadCallback {
        /**
         * Called on the main thread with a non-empty list of the models that passed the checks.
         */
        void onLoaded(List<AdModel> ads);

        /**
         * Called on the main thread, either from the failure listener or from the final block when
         * no model was kept.
         */
        void onError(AdError error);
    }

    private void reportError(AdModel model, String msg) {
        // deliveryType is an empty string when there is no model, and otherwise the model's
        // interaction type.
        String deliveryType = model == null ? "" : String.valueOf(model.getInteractionType());
        // structure is "1" only when the model's end card has a count of exactly 1, and "0" in
        // every other case, including a null model.
        String structure = String.valueOf(0);
        if (model != null) {
            NamedCount endCard = model.getEndCard();
            if (endCard != null && 1 == endCard.getCount()) {
                structure = String.valueOf(1);
            }
        }

        String url = model == null ? "" : model.getClickUrl();
        // adCount and adType are sent as strings, with a fixed "0" in between.
        AdEventReporter.reportEvent(appId, reqToken, deliveryType, structure, positionId, url, msg, String.valueOf(adCount), String.valueOf(0), String.valueOf(adType));
    }
}
