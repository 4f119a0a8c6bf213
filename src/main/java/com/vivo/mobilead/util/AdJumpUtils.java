/*
 * Turns an ad click into an Android launch, which can be an installed app, a deep link, a URI
 * built from the ad's fields, a plain view intent, or the SDK's own web view activity. handleClick
 * is the usual entry point: it tries a reward-info URL first and falls back to launchAdApp.
 * launchAdApp in turn falls back to dispatchClick, which picks the web view or openUri from the
 * ad's getBannerTime value. Intent-scheme deep links pass through appendBackUrl,
 * restrictToBrowsable, getSchemeTarget and attachSignature before startActivityIfNeeded, and the
 * outcome comes back as a numeric code through a JumpListener or a JumpResult. A failed launch is
 * usually logged and reported through AdReportUtil or AdEventReporter rather than thrown, though
 * startViewIntent does throw to openUri. The class keeps no mutable state, and its only static
 * field is the final prefix string.
 */
package com.vivo.mobilead.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;

import com.vivo.ad.listener.JumpListener;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.NamedCount;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.network.HttpUtils;
import com.vivo.mobilead.pagecache.PageCache;
import com.vivo.mobilead.util.broadcast.EventDispatcher;
import com.vivo.mobilead.web.SchemeConfig;
import com.vivo.mobilead.web.VivoADSDKWebView;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AdJumpUtils {
    /**
     * Computed once at class load from a StringDecoder result with one substring replaced.
     * startWebViewWithType adds a boolean extra when the ad's app name contains this text.
     */
    public static final String dspSchemePrefix = StringDecoder.decode(new byte[]{}, 116)
            .replace(StringDecryptor.decode(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 56));

    /**
     * Returns the installed versionCode of pkg, or -1 when the package manager reports the package
     * as not found.
     */
    public static int getVersionCode(Context ctx, String pkg) {
        int version = -1;
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(pkg, 0);
            if (pi != null) {
                version = pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return version;
    }

    /**
     * Parses json into a JSONObject, nests it under one fixed key in a new object, logs the result
     * and returns its text. If parsing throws for any reason, including malformed or null input,
     * the error is logged and the outer object stays empty, so the return value is "{}" rather
     * than null. launchAdApp stores this text as one entry of its extras map.
     */
    private static String wrapJsonLog(String json) {
        final JSONObject logParams = new JSONObject();
        try {
            final JSONObject params = new JSONObject(json);
            logParams.put(StringDecoder.decode(new byte[]{}, 10), params);
        } catch (Exception e) {
            LogHelper.logError(StringDecoder.decode(new byte[]{}, 26), StringDecryptor.decode(new byte[]{}, 80), e);
        }

        final String resultJson = logParams.toString();
        final String logContent = StringDecoder.decode(new byte[]{}, 190) + resultJson;
        LogHelper.logInfo(StringDecryptor.decode(new byte[]{}, 239), logContent);
        return resultJson;
    }

    /**
     * Starts a view-style intent for url pinned to one package, and pins it to a second package
     * only when the first has no matching activity. Any other exception, or an
     * ActivityNotFoundException from the second attempt, propagates to the caller. openUri relies
     * on that to try an unpinned intent.
     */
    private static void startViewIntent(Context context, String url) throws Exception {

        final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 149));
        // On Android, starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is set only in that case.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            intent.setData(Uri.parse(url));
            intent.setPackage(StringDecoder.decode(new byte[]{}, 172));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The same intent object is reused, so the data and flags from the first attempt carry
            // over and only the package changes.
            intent.setPackage(StringDecryptor.decode(new byte[]{}, 31));
            context.startActivity(intent);
        }
    }

    /**
     * Looks up the URL's scheme in SchemeConfig.schemePackages and returns the mapped package
     * name. It returns null when the scheme has no entry or the lookup throws. Both deep-link
     * paths pin their intent to this package only when it is non-empty.
     */
    private static String getSchemeTarget(String appName) {
        try {
            final Uri uri = Uri.parse(appName);
            final String scheme = uri.getScheme();
            final HashMap<String, String> target = SchemeConfig.schemePackages;
            return target.containsKey(scheme) ? target.get(scheme) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Opens an app page through a hierarchical URI with a fixed scheme and authority. The URI
     * carries the ad's app name as one query parameter, a fixed second parameter and, when the
     * report info has a non-empty version name, a third. The intent is pinned to one package. The
     * outcome goes to AdReportUtil as event type 4, with result 1 on success or 2 on any
     * exception, tagged with from.
     */
    public static void launchVivoUri(Context context, AdModel ad, String from) {
        try {
            final Intent intent = new Intent();
            final String advertiser = ad.getAppName();

            final Uri.Builder builder = new Uri.Builder().scheme(StringDecryptor.decode(new byte[]{}, 147))
                    .authority(StringDecoder.decode(new byte[]{}, 44))
                    .appendQueryParameter(StringDecryptor.decode(new byte[]{}, 95), advertiser)
                    .appendQueryParameter(StringDecryptor.decode(new byte[]{}, 225),
                            StringDecryptor.decode(new byte[]{}, 201));

            // Stays empty unless report info supplies a version name, and the empty check below
            // then skips it, so a missing name leaves the parameter out instead of adding it
            // blank.
            String versionName = "";
            if (ad != null && ad.getReportInfo() != null) {
                versionName = ad.getReportInfo().getVersionName();
            }

            if (!TextUtils.isEmpty(versionName)) {
                builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, 164), versionName);
            }

            final Uri uri = builder.build();
            intent.setPackage(StringDecryptor.decode(new byte[]{}, 49));
            intent.setData(uri);
            context.startActivity(intent);
            AdReportUtil.reportAdEventDetail(ad, 4, 1, "", from);
        } catch (Exception e) {
            AdReportUtil.reportAdEventDetail(ad, 4, 2, "", from);
        }
    }

    /**
     * 校验当前设备上是否存在对应的软件包
     * @param packageName 软件包
     */
    public static boolean isPackageInstalled(Context context,
                                             String packageName) {
        // A null context or empty name returns false without asking the package manager. Otherwise
        // the result is true exactly when getPackageInfo returns info. A NameNotFoundException is
        // logged with the package name and counts as not installed.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogHelper.logError(StringDecryptor.decode(new byte[]{}, 64),
                    StringDecoder.decode(new byte[]{}, 198) + packageName + StringDecryptor.decode(new byte[]{}, 113));
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Caps error text before it goes into a report. A string longer than 128 characters is cut to
     * its first 127, while a string of 128 or fewer characters passes unchanged, as do null and
     * empty. For example, a 200-character message becomes 127 characters and a 128-character
     * message stays at 128.
     */
    private static String truncateTo127(String s) {
        if (!TextUtils.isEmpty(s) && s.length() > 128) {
            s = s.substring(0, 127);
        }
        return s;
    }

    /**
     * Treats the reward-info name as a URL template. getCount2 picks one of two
     * pattern-and-replacement pairs: a value of 1 picks the second pair, and any other value picks
     * the first. Within a pair, isLaunchAppWithDownload picks the replacement. A fixed suffix
     * ending in the current time in milliseconds is appended before the pinned intent is started.
     * Success reports event type 2 with result 1. Failure reports type 2 with result 2 and the
     * truncated message, then hands the click to launchAdApp.
     */
    private static void openWithFallback(Context context, AdModel ad, boolean isLaunchAppWithDownload, String from, int displayType) {
        if (ad != null && ad.getRewardInfo() != null) {
            String url = ad.getRewardInfo().getName();
            // todo 把相关策略弄成常量
            if ((ad.getRewardInfo() == null ? 0 : ad.getRewardInfo()
                    .getCount2()) != 1) {
                // replaceAll treats its first argument as a regular expression and replaces every
                // match, so the pattern string must be valid regex syntax. The String.replace
                // calls in appendBackUrl are literal instead.
                url = url.replaceAll(StringDecryptor.decode(new byte[]{}, 64), isLaunchAppWithDownload
                        ? StringDecryptor.decode(new byte[]{}, 149) : StringDecoder.decode(new byte[]{}, 148));
            } else {
                url = url.replaceAll(StringDecoder.decode(new byte[]{}, 224), isLaunchAppWithDownload
                        ? StringDecoder.decode(new byte[]{87, 67, 112, 102, 79, 103, 61, 61, 10}, 44)
                        : StringDecoder.decode(new byte[]{105, 101, 105, 69, 57, 53, 73, 61, 10}, 239));
            }
            // The millisecond timestamp makes the generated URL differ between calls even for the
            // same ad and template.
            url += StringDecryptor.decode(new byte[]{}, 69) + StringDecoder.decode(new byte[]{}, 76)
                    + StringDecoder.decode(new byte[]{}, 192) + System.currentTimeMillis();
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage(StringDecoder.decode(new byte[]{}, 109));

                context.startActivity(intent);
                AdReportUtil.reportAdEventDetail(ad, 2, 1, "", from);
            } catch (Exception e) {
                LogHelper.logError(StringDecryptor.decode(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 53), e);
                AdReportUtil.reportAdEventDetail(ad, 2, 2, truncateTo127(e.getMessage()), from);
                // launchAdApp receives the ad's report info as its AdInfo and returns at once when
                // that or the ad is null.
                launchAdApp(context, ad, isLaunchAppWithDownload, from, displayType, ad.getReportInfo());
            }
        }
    }

    /**
     * Tries startViewIntent with advertiser as the URL. If that throws for any reason, it retries
     * with an unpinned intent carrying a fixed action, so any handler on the device may take it.
     * Only a failure of this second attempt sets resultString, with one value for
     * ActivityNotFoundException and another for other exceptions, and that value is reported with
     * slotId. A success on either attempt reports nothing.
     */
    public static void openUri(Context context, String advertiser, AdModel ad,
                               int slotId) {
        LogHelper.logInfo(StringDecryptor.decode(new byte[]{}, 149), StringDecoder.decode(new byte[]{}, 89));

        String resultString = "";

        try {
            startViewIntent(context, advertiser);
        } catch (Exception e) {
            try {
                final Intent intent = new Intent(StringDecryptor.decode(new byte[]{}, 59));
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.setData(Uri.parse(advertiser));

                context.startActivity(intent);
            } catch (ActivityNotFoundException notFound) {
                LogHelper.logError(StringDecryptor.decode(new byte[]{}, 112), StringDecryptor.decode(new byte[]{}, 183));
                resultString = StringDecryptor.decode(new byte[]{}, 10);
            } catch (Exception ex) {
                LogHelper.logError(StringDecryptor.decode(new byte[]{}, 122), StringDecoder.decode(new byte[]{}, 19) + ex);
                resultString = StringDecoder.decode(new byte[]{}, 77);
            }
        }

        if (!TextUtils.isEmpty(resultString)) {
            AdEventReporter.reportAdEvent(ad, resultString, String.valueOf(slotId));
        }
    }

    /**
     * Shorthand for startWebViewWithType that always passes 1 as nextDisplayType.
     */
    public static void startWebView(Context context, AdModel ad,
                                    boolean isLaunchAppWithDownload, boolean isReload,
                                    BackUrlInfo backUrlInfo, String positionId, int skipDelay, int nextDisplay, int customSkipBar, boolean native2web, String endCardOriginTag, int customSkipMargin, boolean customSkipTypeDisplay) {
        startWebViewWithType(context, ad, isLaunchAppWithDownload, isReload,
                backUrlInfo, positionId, skipDelay, nextDisplay, customSkipBar,
                native2web, endCardOriginTag, customSkipMargin, customSkipTypeDisplay, 1);
    }

    /**
     * Starts VivoADSDKWebView with an explicit intent that carries the ad and every display option
     * as extras, so the activity reads its whole configuration from the intent. Any exception
     * while building or starting the intent is logged and reported through AdEventReporter tagged
     * with nextDisplay, and nothing is thrown to the caller.
     */
    public static void startWebViewWithType(Context context, AdModel ad,
                                            boolean isLaunchAppWithDownload, boolean isReload,
                                            BackUrlInfo backUrlInfo, String positionId, int skipDelay,
                                            int nextDisplay, int customSkipBar, boolean native2web,
                                            String endCardOriginTag, int customSkipMargin,
                                            boolean customSkipTypeDisplay, int nextDisplayType) {
        LogHelper.logInfo(StringDecoder.decode(new byte[]{}, 103), StringDecryptor.decode(new byte[]{}, 234));
        try {
            final Intent intent = new Intent(context, VivoADSDKWebView.class);
            // The ad object goes in as an extra, so AdModel must be a type that Intent.putExtra
            // accepts, such as Parcelable or Serializable. The same holds for backUrlInfo below.
            intent.putExtra(StringDecoder.decode(new byte[]{57, 74, 68, 80, 112, 116, 75, 51, 50, 103, 61, 61, 10}, 149), ad);
            // Checks both the ad and its app name for null. The extra is added only when the name
            // contains dspSchemePrefix, so otherwise the activity sees no value under that key.
            boolean containsPrefix = ad != null && ad.getAppName() != null && ad
                    .getAppName().contains(dspSchemePrefix);
            if (containsPrefix) {
                intent.putExtra(StringDecoder.decode(new byte[]{}, 204), true);
            }

            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(StringDecryptor.decode(new byte[]{}, 19), nextDisplay);

            intent.putExtra(StringDecoder.decode(new byte[]{}, 170),
                    isLaunchAppWithDownload);
            intent.putExtra(StringDecryptor.decode(new byte[]{}, 171), isReload);
            intent.putExtra(StringDecryptor.decode(new byte[]{}, 245), backUrlInfo);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 144), customSkipBar);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 242), positionId);
            intent.putExtra(StringDecryptor.decode(new byte[]{}, 65), native2web);
            intent.putExtra(StringDecryptor.decode(new byte[]{}, 179), endCardOriginTag);
            intent.putExtra(StringDecryptor.decode(new byte[]{}, 203), customSkipMargin);
            intent.putExtra(StringDecryptor.decode(new byte[]{}, 112), customSkipTypeDisplay);
            intent.putExtra(StringDecryptor.decode(new byte[]{}, 161), nextDisplayType);

            LogHelper.logError(StringDecoder.decode(new byte[]{}, 224), StringDecryptor.decode(new byte[]{}, 105) + skipDelay);

            // Source type 9 is the only case in which skipDelay reaches the activity. For every
            // other type, the value appears only in the log line above.
            if (ad != null && ad.getSourceType() == 9) {
                intent.putExtra(StringDecryptor.decode(new byte[]{}, 13), String.valueOf(skipDelay));
            }

            context.startActivity(intent);
        } catch (Exception e) {
            LogHelper.logError(StringDecoder.decode(new byte[]{}, 151), StringDecryptor.decode(new byte[]{}, 193), e);

            AdEventReporter.reportAdEvent(ad, StringDecryptor.decode(new byte[]{}, 141),
                    String.valueOf(nextDisplay));
        }
    }

    /**
     * Returns true only when the screen is on and v is non-null and shown. If PowerManager cannot
     * be obtained, the screen check is skipped and the view test alone decides, and any exception
     * gives false. isShown is true only when the view and all its ancestors are visible and it is
     * attached to a window.
     */
    public static boolean isScreenVisible(Context context, View v) {
        try {
            PowerManager mPowerManager = (PowerManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 96));
            if (mPowerManager != null) {
                LogHelper.logInfo(StringDecryptor.decode(new byte[]{}, 21), StringDecoder.decode(new byte[]{}, 128) + mPowerManager.isScreenOn());
                if (!mPowerManager.isScreenOn()) {
                    return false;
                }
            }
            return v != null && v.isShown();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Starts the launcher activity of packageName and reports the outcome through
     * AdReportUtil.reportAdInfo with one of three status strings: started, start threw, or no
     * launch intent. The two failure cases also set jsonLog to a fixed value that is sent to
     * AdEventReporter tagged with displayType. The exception message is only logged, because
     * jsonLog is overwritten before the report. context must be non-null, since getPackageManager
     * is called outside any try block.
     */
    public static void launchApp(Context context, String packageName, AdModel ad, String reportInfo, String failedCode, String displayType) {
        String jsonLog = "";

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (null != intent) {
            try {
                context.startActivity(intent);
                AdReportUtil.reportAdInfo(ad, reportInfo, failedCode, StringDecryptor.decode(new byte[]{}, 130), displayType);
            } catch (Exception e) {
                jsonLog += e.getMessage();
                LogHelper.logError(StringDecoder.decode(new byte[]{}, 250), jsonLog);
                AdReportUtil.reportAdInfo(ad, reportInfo, failedCode, StringDecryptor.decode(new byte[]{}, 37), displayType);
                jsonLog = StringDecoder.decode(new byte[]{}, 43);
            }
        } else {
            AdReportUtil.reportAdInfo(ad, reportInfo, failedCode, StringDecoder.decode(new byte[]{}, 212), displayType);
            LogHelper.logError(StringDecryptor.decode(new byte[]{}, 107), StringDecryptor.decode(new byte[]{}, 25) + packageName);
            jsonLog = StringDecryptor.decode(new byte[]{}, 119);
        }
        if (!TextUtils.isEmpty(jsonLog)) {
            AdEventReporter.reportAdEvent(ad, jsonLog, String.valueOf(displayType));
        }
    }

    /**
     * Launches packageName using the context held by SdkManager. It does nothing when that context
     * is null, the name is empty, or the package has no launch intent, and it swallows any
     * exception without reporting.
     */
    public static void launchPackage(String packageName) {
        if (SdkManager.getInstance().getContext() != null && !TextUtils.isEmpty(packageName)) {
            try {
                Context context = SdkManager.getInstance().getContext();
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (null != intent) {
                    context.startActivity(intent);
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Needs both the ad and its report info, and returns silently otherwise. A reward info with a
     * non-empty name sends the click to openWithFallback, which ends in launchAdApp if its own
     * start fails. Any other case goes to launchAdApp directly.
     */
    public static void handleClick(Context context, AdModel ad, boolean isLaunchAppWithDownload, String from, int displayType) {
        if (ad == null || ad.getReportInfo() == null) {
            return ;
        }


        AdInfo adInfo = ad.getReportInfo();

        if (ad.getRewardInfo() != null && !TextUtils.isEmpty(ad.getRewardInfo().getName())) {
            openWithFallback(context, ad, isLaunchAppWithDownload, from, displayType);
        } else {
            launchAdApp(context, ad, isLaunchAppWithDownload, from, displayType, adInfo);
        }
    }

    /**
     * Opens an app page through a fixed scheme and authority, with the report info's app name as a
     * query parameter and the intent pinned to one package. A HashMap of launch parameters goes
     * along as a single extra. If a required package is not installed, no activity resolves the
     * intent, or building it throws, the click falls back to dispatchClick with no back URL, skip
     * time -1 and next display type 1.
     */
    private static void launchAdApp(Context context, AdModel ad, boolean isLaunchAppWithDownload, String from, int displayType, AdInfo adInfo) {
        if (adInfo == null || ad == null) {
            return;
        }

        String resultString = "";

        // Checked before any intent is built, so a missing package returns here without a report
        // from this method; dispatchClick decides and reports on its own.
        if (!isPackageInstalled(context, StringDecoder.decode(new byte[]{}, 80))) {
            dispatchClick(context, ad, false, null, from, -1, displayType, 1);
            return;
        }

        String appName = adInfo.getAppName();

        try {
            Intent intent = new Intent();
            Uri uri = new Uri.Builder().scheme(StringDecoder.decode(new byte[]{}, 243))
                    .authority(StringDecryptor.decode(new byte[]{}, 217))
                    .appendQueryParameter(StringDecryptor.decode(new byte[]{}, 53), appName)
                    .build();
            intent.setPackage(StringDecoder.decode(new byte[]{}, 19));
            intent.setData(uri);

            // HashMap is Serializable, so putExtra stores the whole map under one key.
            HashMap<String, String> pkgMap = new HashMap<>();

            pkgMap.put(StringDecoder.decode(new byte[]{}, 112), String.valueOf(ad.getAppId()));
            pkgMap.put(StringDecoder.decode(new byte[]{}, 20), String.valueOf(isLaunchAppWithDownload));
            pkgMap.put(StringDecoder.decode(new byte[]{}, 103), StringDecryptor.decode(new byte[]{}, 100));

            pkgMap.put(StringDecryptor.decode(new byte[]{}, 179), String.valueOf(6100));

            if (!TextUtils.isEmpty(adInfo.getChannel())) {
                pkgMap.put(StringDecoder.decode(new byte[]{}, 162), adInfo.getChannel());
            }

            // The template position decides between the two package URLs. The alternate URL is
            // used when downloading with position 1, or when not downloading with position 0.
            // Downloading with position 0, not downloading with position 1, any other position, or
            // no template info all keep getPackageUrl.
            String urlPkg = adInfo.getPackageUrl();
            AdConfig2 templateInfo = ad.getTemplateInfo();
            if (templateInfo != null) {
                int position = templateInfo.getPosition();
                if (isLaunchAppWithDownload && position == 1) {
                    urlPkg = adInfo.getAltPackageUrl();
                } else if (!isLaunchAppWithDownload && position == 0) {
                    urlPkg = adInfo.getAltPackageUrl();
                }
            }
            // wrapJsonLog nests the chosen URL's JSON under a key, and a value that is not JSON,
            // or is null, becomes "{}".
            pkgMap.put(StringDecryptor.decode(new byte[]{}, 122), wrapJsonLog(urlPkg));

            pkgMap.put(StringDecryptor.decode(new byte[]{}, 42), adInfo.getVersionName());

            final long requestTime = System.currentTimeMillis();

            // Both entries take the same requestTime, read once, so the two values are always
            // equal.
            pkgMap.put(StringDecryptor.decode(new byte[]{}, 10), String.valueOf(requestTime));

            pkgMap.put(StringDecryptor.decode(new byte[]{}, 218), String.valueOf(requestTime));

            final String token = ad.getToken();
            if (!TextUtils.isEmpty(token)) {
                pkgMap.put(StringDecryptor.decode(new byte[]{}, 174), token);
            }

            intent.putExtra(StringDecoder.decode(new byte[]{}, 167), pkgMap);

            // resolveActivity is checked first, so a missing handler takes the fallback path
            // without depending on startActivity throwing.
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                context.startActivity(intent);
                // After a successful start, the page cache registers its receiver and then records
                // appName, and a non-empty token is passed to EventDispatcher.activate.
                PageCache.getInstance().registerReceiver2();
                PageCache.getInstance().addPage(appName);
                AdReportUtil.reportAdEventDetail(ad, 1, 1, "", from);
                if (!TextUtils.isEmpty(token)) {
                    EventDispatcher.getInstance().activate(token);
                }
            } else {
                resultString = StringDecryptor.decode(new byte[]{}, 171);
                dispatchClick(context, ad, false, null, from, -1, displayType, 1);
            }
        } catch (Exception ex) {
            LogHelper.logError(StringDecoder.decode(new byte[]{}, 181), StringDecryptor.decode(new byte[]{}, 216), ex);
            resultString = StringDecryptor.decode(new byte[]{}, 212);
            dispatchClick(context, ad, false, null, from, -1, displayType, 1);
        }

        // resultString is set only on the two failure paths, so a successful start or the
        // not-installed early return reports nothing here.
        if (!TextUtils.isEmpty(resultString)) {
            AdEventReporter.reportAdEvent(ad, resultString, String.valueOf(displayType));
        }
    }

    /**
     * Prepends a fixed prefix to schemeUrl, starts it with a fixed action in a new task, and
     * returns true once startActivity returns. Any exception, including no matching activity,
     * reports event type 1 with result 2 and the truncated message, then returns false.
     */
    public static boolean openScheme(Context context, AdModel ad, String schemeUrl, String from) {
        try {
            String schemeFullUrl = StringDecoder.decode(new byte[]{}, 83);
            schemeFullUrl += schemeUrl;

            Uri content_url = Uri.parse(schemeFullUrl);

            Intent intent = new Intent(StringDecryptor.decode(new byte[]{}, 164), content_url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            AdReportUtil.reportAdEventDetail(ad, 1, 2, truncateTo127(e.getMessage()), from);
            return false;
        }
    }

    /**
     * 点击事件跳转处理
     */
    public static void dispatchClick(Context context, AdModel ad,
                                     boolean isLaunchAppWithDownload,
                                     BackUrlInfo backUrlInfo, String from, int skipTime, int displayType, int nextDisplayType) {
        // ad must be non-null, since getBannerTime is read for this log before the switch. Value 1
        // opens the web view, and 2 opens the ad's app name as a URL through openUri. Any other
        // value only reports a fixed event tagged with displayType.
        LogHelper.logInfo(StringDecoder.decode(new byte[]{}, 154), StringDecryptor.decode(new byte[]{}, 106) + ad.getBannerTime());

        switch (ad.getBannerTime()) {
            case 1:
                // Positional mapping into startWebView: from becomes positionId, skipTime becomes
                // skipDelay, displayType becomes nextDisplay and nextDisplayType becomes
                // customSkipBar. The remaining arguments are native2web false, an empty end-card
                // tag, margin -1 and skip type display false.
                startWebView(context, ad, isLaunchAppWithDownload, false, backUrlInfo, from, skipTime, displayType, nextDisplayType, false, "", -1, false);
                break;
            case 2:
                // displayType is passed as openUri's slotId, so any failure report there carries
                // it.
                openUri(context, ad.getAppName(), ad, displayType);
                break;
            default:
                AdEventReporter.reportAdEvent(ad, StringDecryptor.decode(new byte[]{}, 209),
                        String.valueOf(displayType));
                break;
        }
    }

    /**
     * Launches the ad's end-card name as an intent: URI and reports the outcome to listener
     * instead of returning it. ad, its end card and listener must be non-null, and the start path
     * casts context to Activity. Failure codes are: 1 for an unparsable URL, 5 when not started, 4
     * when the start throws (including a failed cast), and 2 or 3 when no handler exists but the
     * URL has a scheme and host. Code 6 means no handler and a missing scheme or host. Each
     * failure also sets logReason, which is reported with displayType at the end.
     */
    public static void openIntentUrl(Context context, AdModel ad, BackUrlInfo backUrlInfo, JumpListener listener, int displayType) {
        Intent intent = null;
        String url = ad.getEndCard().getName();
        String logReason = "";
        // Placeholders are filled before parsing, so the substituted back URL and button name
        // become part of the parsed intent.
        url = appendBackUrl(url, backUrlInfo);
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            LogHelper.logError(StringDecryptor.decode(new byte[]{}, 226), StringDecryptor.decode(new byte[]{}, 222), e);
            listener.onFailure(1, StringDecryptor.decode(new byte[]{}, 118));
            logReason = StringDecryptor.decode(new byte[]{}, 25);
        }
        if (intent != null) {
            // Applied before resolveActivity, so the handler check already sees the BROWSABLE
            // category and the cleared component and selector.
            restrictToBrowsable(intent);
            // getSchemeTarget reads the scheme from the full URL string, not from the parsed
            // intent.
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                String targetPkg = getSchemeTarget(url);
                if (intent != null && !TextUtils.isEmpty(targetPkg)) {
                    intent.setPackage(targetPkg);
                }
                attachSignature(intent, ad);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                LogHelper.logInfo(StringDecoder.decode(new byte[]{}, 125), StringDecryptor.decode(new byte[]{}, 240));
                try {
                    // Request code -1 means no result is expected. startActivityIfNeeded returns
                    // false when no new activity is started, and that case is reported as code 5.
                    boolean started = ((Activity) context).startActivityIfNeeded(intent, -1);
                    if (started) {
                        listener.onSuccess();
                    } else {
                        listener.onFailure(5, StringDecryptor.decode(new byte[]{}, 194));
                        logReason = StringDecoder.decode(new byte[]{}, 79);
                        LogHelper.logError(StringDecoder.decode(new byte[]{}, 7), StringDecryptor.decode(new byte[]{}, 13));
                    }
                } catch (Exception e) {
                    listener.onFailure(4, StringDecryptor.decode(new byte[]{}, 12));
                    logReason = StringDecoder.decode(new byte[]{}, 213);
                    LogHelper.logError(StringDecryptor.decode(new byte[]{}, 155), StringDecryptor.decode(new byte[]{}, 164), e);
                }
            } else {
                // With no handler, the scheme and host of the intent's data choose between codes 2
                // or 3 and code 6. isPackageInstalled on AdInfoUtil.getSourceName(ad) then
                // separates 2 (installed) from 3.
                Uri uri = intent.getData();
                String scheme = "";
                String host = "";
                if (uri != null) {
                    scheme = uri.getScheme();
                    host = uri.getHost();
                }
                if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
                    String sourceName = AdInfoUtil.getSourceName(ad);
                    boolean installed = isPackageInstalled(context, sourceName);
                    if (installed) {
                        listener.onFailure(2, StringDecryptor.decode(new byte[]{}, 255));
                        logReason = StringDecryptor.decode(new byte[]{}, 104);
                    } else {
                        listener.onFailure(3, StringDecoder.decode(new byte[]{}, 153));
                        logReason = StringDecryptor.decode(new byte[]{}, 39);
                    }
                } else {
                    listener.onFailure(6, StringDecoder.decode(new byte[]{}, 128));
                    logReason = StringDecoder.decode(new byte[]{}, 100);
                }
                LogHelper.logInfo(StringDecoder.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 154));
            }
        }
        if (!TextUtils.isEmpty(logReason)) {
            AdEventReporter.reportAdEvent(ad, logReason, String.valueOf(displayType));
        }
    }

    /**
     * Builds a URL from a fixed prefix and the URL-encoded app name, then resolves it through
     * resolveJumpUrl. A null ad or an empty app name gives success false and code 6 without any
     * launch. resolveJumpUrl prefers a non-empty end-card name, so the built URL is used only when
     * the ad has none. If encoding or resolution throws, the error is logged and the fresh
     * JumpResult is returned unchanged.
     */
    public static JumpResult resolveJump(Context context, AdModel ad, BackUrlInfo backUrlInfo, int displayType) {
        JumpResult jumpResult = new JumpResult();
        JumpResult result = jumpResult;
        try {
            if (ad == null || TextUtils.isEmpty(ad.getAppName())) {
                result.success = false;
                result.code = 6;
                result.message = StringDecryptor.decode(new byte[]{}, 32);
            } else {
                String encodeName = URLEncoder.encode(ad.getAppName(), StringDecryptor.decode(new byte[]{}, 124));
                String url = StringDecoder.decode(new byte[]{}, 237).concat(encodeName);
                result = resolveJumpUrl(context, url, ad, backUrlInfo, displayType);
            }
        } catch (Exception e) {
            LogHelper.logError(StringDecryptor.decode(new byte[]{}, 164), StringDecoder.decode(new byte[]{}, 74), e);
        }
        return result;
    }

    /**
     * Calls resolveJumpUrl with no fallback URL, so only the ad's end-card name can supply the
     * link.
     */
    public static JumpResult resolveEndCardJump(Context context, AdModel ad, BackUrlInfo backUrlInfo, int displayType) {
        return resolveJumpUrl(context, null, ad, backUrlInfo, displayType);
    }

    /**
     * Returns the outcome as a JumpResult instead of calling a listener, using the same codes as
     * openIntentUrl except that an unparsable URL gives 6. That means 6 for a bad URL or a missing
     * scheme or host, 5 when not started, 4 when the start throws, and 2 or 3 when no handler
     * exists for a URL with scheme and host. success, code and message are set here only on
     * failure paths. ad must be non-null, and the start path casts context to Activity.
     */
    public static JumpResult resolveJumpUrl(Context context, String intentUrl, AdModel ad, BackUrlInfo backUrlInfo, int displayType) {
        String jsonLog = "";

        NamedCount endCard = ad.getEndCard();
        // The end card's name wins over intentUrl, which is used only when the end card is missing
        // or its name is empty.
        String bestIntentUrl = endCard == null ? "" : endCard.getName();
        if (TextUtils.isEmpty(bestIntentUrl)) {
            bestIntentUrl = intentUrl;
        }

        JumpResult result = new JumpResult();

        Intent intent = null;
        bestIntentUrl = appendBackUrl(bestIntentUrl, backUrlInfo);
        try {
            // A URISyntaxException sets code 6. Any other exception thrown while parsing is
            // swallowed and leaves intent null, so nothing is launched or reported.
            intent = Intent.parseUri(bestIntentUrl, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            LogHelper.logError(StringDecryptor.decode(new byte[]{}, 109), StringDecoder.decode(new byte[]{}, 103), e);
            jsonLog = StringDecryptor.decode(new byte[]{}, 245);
            result.success = false;
            result.code = 6;
            result.message = StringDecoder.decode(new byte[]{}, 229);
        } catch (Exception e) {
        }
        if (intent != null) {
            restrictToBrowsable(intent);
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                String targetPkg = getSchemeTarget(bestIntentUrl);
                if (!TextUtils.isEmpty(targetPkg)) {
                    intent.setPackage(targetPkg);
                }
                attachSignature(intent, ad);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                LogHelper.logInfo(StringDecoder.decode(new byte[]{}, 190), StringDecryptor.decode(new byte[]{}, 74));
                try {
                    boolean started = ((Activity) context).startActivityIfNeeded(intent, -1);
                    if (!started) {
                        result.success = false;
                        result.code = 5;
                        result.message = StringDecryptor.decode(new byte[]{}, 45);
                        jsonLog = StringDecoder.decode(new byte[]{}, 142);
                        LogHelper.logError(StringDecryptor.decode(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 186));
                    }
                } catch (Exception e) {
                    result.success = false;
                    result.code = 4;
                    result.message = StringDecryptor.decode(new byte[]{}, 139);
                    jsonLog = StringDecoder.decode(new byte[]{}, 171);
                    LogHelper.logError(StringDecoder.decode(new byte[]{}, 139), StringDecryptor.decode(new byte[]{}, 125), e);
                }
            } else {
                LogHelper.logInfo(StringDecoder.decode(new byte[]{}, 231), StringDecryptor.decode(new byte[]{}, 54));
                // success is false for every case without a handler, and the URI's scheme and host
                // then pick the code.
                result.success = false;
                Uri uri = intent.getData();
                String scheme = "";
                String host = "";
                if (uri != null) {
                    scheme = uri.getScheme();
                    host = uri.getHost();
                }
                if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
                    String sourceName = AdInfoUtil.getSourceName(ad);
                    boolean installed = isPackageInstalled(context, sourceName);
                    if (installed) {
                        result.code = 2;
                        result.message = StringDecoder.decode(new byte[]{}, 117);
                        jsonLog = StringDecryptor.decode(new byte[]{}, 184);
                    } else {
                        result.code = 3;
                        result.message = StringDecryptor.decode(new byte[]{}, 182);
                        jsonLog = StringDecoder.decode(new byte[]{}, 238);
                    }
                } else {
                    result.code = 6;
                    result.message = StringDecryptor.decode(new byte[]{}, 242);
                    jsonLog = StringDecryptor.decode(new byte[]{}, 131);
                }
            }
        }
        if (!TextUtils.isEmpty(jsonLog)) {
            AdEventReporter.reportAdEvent(ad, jsonLog, String.valueOf(displayType));
        }
        return result;
    }

    /**
     * Fills placeholders only when intentUrl contains a marker string and backUrlInfo carries a
     * non-empty back URL; otherwise intentUrl is returned unchanged, null included. The back URL
     * is URL-encoded, with a fixed suffix appended first when it lacks a certain substring, and it
     * replaces its placeholder. Then, if a second marker is present and a button name is set, the
     * name goes through StringUtils.limitLength with 10, is encoded, and is substituted the same
     * way. An encoding failure is logged and leaves that placeholder as it was.
     */
    private static String appendBackUrl(String intentUrl, BackUrlInfo backUrlInfo) {
        if (intentUrl != null && intentUrl.contains(StringDecoder.decode(new byte[]{}, 25))
                && backUrlInfo != null
                && !TextUtils.isEmpty(backUrlInfo.getBackUrl())) {
            try {
                String encodeBackUrl;
                if (backUrlInfo.getBackUrl().contains(StringDecoder.decode(new byte[]{}, 119))) {
                    encodeBackUrl = URLEncoder.encode(
                            backUrlInfo.getBackUrl(), StringDecryptor.decode(new byte[]{}, 145));
                } else {
                    encodeBackUrl = URLEncoder.encode(
                            backUrlInfo.getBackUrl() + StringDecoder.decode(new byte[]{}, 74),
                            StringDecryptor.decode(new byte[]{}, 6));
                }
                // String.replace is literal and replaces every occurrence, so the placeholder text
                // needs no regex escaping.
                intentUrl = intentUrl.replace(StringDecryptor.decode(new byte[]{}, 199),
                        encodeBackUrl);
            } catch (UnsupportedEncodingException e) {
                LogHelper.logError(StringDecoder.decode(new byte[]{}, 192), StringDecryptor.decode(new byte[]{}, 20), e);
            }
            // Runs even if the back-URL encoding failed, because this check sits outside the first
            // try block.
            if (intentUrl.contains(StringDecryptor.decode(new byte[]{}, 41)) && !TextUtils.isEmpty(backUrlInfo.getBtnName())) {
                try {
                    String btnName = StringUtils.limitLength(backUrlInfo.getBtnName(), 10);
                    String replacement = URLEncoder.encode(btnName, StringDecoder.decode(new byte[]{}, 253));
                    intentUrl = intentUrl.replace(StringDecryptor.decode(new byte[]{}, 203), replacement);
                } catch (Exception e) {
                    LogHelper.logError(StringDecryptor.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 170), e);
                }
            }
        }
        return intentUrl;
    }

    /**
     * Marks the parsed intent BROWSABLE and removes any explicit component and selector.
     * Resolution therefore goes through intent filters that declare the BROWSABLE category, not
     * through a class named in the URL.
     */
    private static void restrictToBrowsable(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
    }

    /**
     * Adds a checksum extra built from the ad config and landing URL joined by a fixed separator,
     * passed through HttpUtils.base64Encode and then HttpUtils.toHex. A null ad leaves the intent
     * unchanged. Both deep-link paths call this after setting the target package and before the
     * start.
     */
    public static void attachSignature(Intent intent, AdModel ad) {
        if (ad != null) {
            final String originCheckSum = ad.getAdConfig() + StringDecryptor.decode(new byte[]{}, 245) + ad.getLandingUrl();
            final String encodeCheckSum = HttpUtils.base64Encode(originCheckSum);
            final String hexCheckSum = HttpUtils.toHex(encodeCheckSum);

            intent.putExtra(StringDecoder.decode(new byte[]{}, 6), hexCheckSum);
        }
    }

    /**
     * Returns the bit at a 1-based index, where index 1 is the lowest bit. For i = 5 (binary 101),
     * index 1 gives 1, index 2 gives 0 and index 3 gives 1. Index 0 shifts by -1, which Java masks
     * to 31, so it reads the sign bit.
     */
    public static int getBit(int i, int index) {
        int bit = ((i >> (index - 1)) & 1);
        return bit;
    }

    /**
     * True when getBit returns 1, with the same 1-based indexing: testBit(5, 3) is true and
     * testBit(5, 2) is false.
     */
    public static boolean testBit(int i, int index) {
        return getBit(i, index) != 0;
    }

}
