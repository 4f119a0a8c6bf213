/*
 * Decides what an ad click does: it launches the advertised app when it is installed, opens an
 * end-card or deeplink URI, starts or updates a download task, shows a confirmation dialog, or
 * falls back to a landing-page dispatch through AdJumpUtils.dispatchClick. The public entry points
 * feed handleAdClickFull, which checks a template flag first, then an in-app rule, and then
 * switches on the model's interaction type to a handler for that type. Most handlers follow the
 * same order: try the end-card jump when its count is 1, report success or failure through
 * AdReportUtil, then fall through to a second route. The download paths consult ReportManager and
 * CacheFiles to choose between adding a task, updating it or prompting the user. Results come back
 * as small integer codes that tell callers which route was taken.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.NamedCount;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.cache2.CacheFiles;
import com.vivo.mobilead.cache2.ReportManager;
import com.vivo.mobilead.manager.AppJumpManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.view.ClickDialog;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;

/**
 * Routes an ad click to the matching action (app launch, deeplink, download, landing page).
 */
public class AdClickRouter {

    /**
     * Hook that lets a caller take over part of the flow. openAppOrDetail asks interceptClick
     * before acting on a click for an uninstalled app, and a true answer makes the router return 0
     * without doing anything. handleAdClickAdvanced calls onNoLink when the ad has no download
     * URL, and in its dialog branch when the ad has an app name.
     */
    public interface ClickCallback {
        void onNoLink(AdModel adModel);

        boolean interceptClick(AdModel adModel, boolean isFast);
    }

    /**
     * Entry point with no touch coordinates (both -1) and no callback. With xDown at -1,
     * mapResultCode gives -1 as the click area for every fallback dispatch.
     */
    public static int handleAdClick(Context context, AdModel adModel, boolean isFast,
            boolean isFastClick, String sdkSource, String adTimeInfo, BackUrlInfo backUrlInfo,
            int slotid, int slotType) {
        return handleAdClickFull(context, adModel, isFast, isFastClick, -1, -1, sdkSource,
                adTimeInfo, backUrlInfo, slotid, slotType, null);
    }

    /**
     * Same as handleAdClick, but it passes the callback through so that interceptClick and
     * onNoLink can take over the uninstalled-app and no-URL cases.
     */
    public static int handleAdClickWithCallback(Context context, AdModel adModel, boolean isFast,
            boolean isFastClick, String sdkSource, String adTimeInfo, BackUrlInfo backUrlInfo,
            int slotid, int slotType, ClickCallback callback) {
        return handleAdClickFull(context, adModel, isFast, isFastClick, -1, -1, sdkSource,
                adTimeInfo, backUrlInfo, slotid, slotType, callback);
    }

    /**
     * Entry point that forwards real touch coordinates. xDown also chooses the click-area code
     * through mapResultCode, so an xDown of 3 becomes area 2.
     */
    public static int handleAdClickWithPosition(Context context, AdModel adModel, boolean isFast,
            boolean isFastClick, int xDown, int yDown, String sdkSource, String adTimeInfo,
            BackUrlInfo backUrlInfo, int slotid, int slotType) {
        return handleAdClickFull(context, adModel, isFast, isFastClick, xDown, yDown, sdkSource,
                adTimeInfo, backUrlInfo, slotid, slotType, null);
    }

    /**
     * Central dispatcher. The handlers return these codes: -1 for no route (null model or unknown
     * type), 0 for a fallback dispatch or in-app handling, 1 for a direct launch or jump, 2 when
     * AdJumpUtils.handleClick took the click, 3 for an end-card jump from the URL path, 4 when a
     * URI intent was opened, and 5 for the download or task path.
     */
    public static int handleAdClickFull(Context context, AdModel adModel, boolean isFast,
            boolean isFastClick, int xDown, int yDown, String sdkSource, String adTimeInfo,
            BackUrlInfo backUrlInfo, int slotid, int slotType, ClickCallback callback) {
        // The log message ends with the isFastClick flag and is written before any check, so
        // clicks with a null model are logged too.
        String msg = StringDecoder.decryptString(new byte[]{}, 173) + isFastClick;
        String TAG = StringDecoder.decryptString(new byte[]{}, 87);
        LogHelper.logInfo(TAG, msg);
        // A null model is rejected before any field is read, and the caller gets -1.
        if (adModel == null) {
            return -1;
        }

        // The template flag takes priority over the interaction type: when it is set, every click
        // goes through handleClickWithMode, whatever the type.
        if (adModel.getTemplateInfo() != null && adModel.getTemplateInfo().isFlagQ()) {
            return handleClickWithMode(context, adModel, isFast, isFastClick, xDown, yDown,
                    sdkSource, adTimeInfo, backUrlInfo, slotid, slotType, callback);
        }

        // Checked before the type switch, so a model that meets shouldHandleInApp is handed to
        // AdJumpUtils and returns 0 with no per-type handling. The isFast flag is passed as that
        // method's last parameter.
        if (shouldHandleInApp(context, adModel, isFast)) {
            AdJumpUtils.launchVivoUri(context, adModel, sdkSource);
            return 0;
        }

        // The interaction type picks the handler. Types 2, 5, 6 and 12 share one path, and any
        // value not listed returns -1 without reporting anything.
        int action = adModel.getInteractionType();
        switch (action) {
            case 1:
                return handleClickForced(context, adModel, xDown, yDown, sdkSource, adTimeInfo,
                        backUrlInfo, slotid, slotType);
            case 2:
            case 5:
            case 6:
            case 12:
                // A fallbackResult of -1 means -1 is returned if openAppOrDetail finds the package
                // installed but the report info missing.
                return handleClickVivoPhone(context, adModel, isFast, isFastClick, xDown, yDown,
                        sdkSource, adTimeInfo, backUrlInfo, -1, slotid, slotType, callback);
            case 8:
                // With -1 as fallbackResult, a missing or failed deeplink returns -1 to the
                // caller.
                return handleClickWithIntent(context, adModel, xDown, yDown, sdkSource, adTimeInfo,
                        backUrlInfo, -1, slotid);
            case 9:
                // sdkSource is passed into handleUrlClick's downX parameter, and that value goes
                // on to the launch and report calls there.
                return handleUrlClick(context, adModel, xDown, sdkSource, slotid, slotType);
            case 10:
                // isFastClick is passed in the position handleDialogClick names isFast, and it
                // then becomes the isFast argument of dispatchClick.
                return handleDialogClick(context, adModel, isFastClick, slotid, slotType, xDown,
                        backUrlInfo, sdkSource);
            case 11:
                return launchOrInstallApp(context, adModel, xDown, yDown, sdkSource, adTimeInfo,
                        backUrlInfo, slotid, slotType);
            default:
                return -1;
        }
    }

    /**
     * Type 1 path. It delegates to handleClickNoPrompt with forced set to true.
     */
    private static int handleClickForced(Context context, AdModel adModel, int xDown, int yDown,
            String sdkSource, String adTimeInfo, BackUrlInfo backUrlInfo, int slotid,
            int slotType) {
        return handleClickNoPrompt(context, adModel, xDown, yDown, sdkSource, adTimeInfo,
                backUrlInfo, true, slotid, slotType);
    }

    /**
     * When the end card's count is exactly 1, tries an end-card jump first. Success reports event
     * 0 and returns 1. Failure reports the jump's code and message, then continues in
     * handleAdClickWithFlags, as does the case with no end card. The value returned is whatever
     * that method returns.
     */
    private static int handleClickWithMode(Context context, AdModel adModel, boolean isFast,
            boolean isFastClick, int xDown, int yDown, String sdkSource, String adTimeInfo,
            BackUrlInfo backUrlInfo, int slotid, int slotType, ClickCallback callback) {
        NamedCount endCard = adModel.getEndCard();
        int result = 1;
        // The jump is enabled only by a count of exactly 1. A null card or any other count skips
        // straight to the fallback.
        if (endCard != null && 1 == endCard.getCount()) {
            JumpResult jumpResult = AdJumpUtils.resolveEndCardJump(context, adModel, backUrlInfo, slotid);
            if (jumpResult.success) {
                AdReportUtil.reportAdEvent(adModel, 0, 0, "");
            } else {
                AdReportUtil.reportAdEvent(adModel, 1, jumpResult.code, jumpResult.message);
                result = handleAdClickWithFlags(context, adModel, sdkSource, slotType, slotid,
                        mapResultCode(xDown), 1, backUrlInfo, isFast, callback, isFastClick);
            }
        } else {
            result = handleAdClickWithFlags(context, adModel, sdkSource, slotType, slotid,
                    mapResultCode(xDown), 1, backUrlInfo, isFast, callback, isFastClick);
        }
        return result;
    }

    /**
     * Type 10 click. On success, resolveJump is reported as detail event 3 with status 1 and the
     * method returns 1. On failure it reports status 2 with the jump's message, dispatches the
     * landing-page click and returns 0.
     */
    private static int handleDialogClick(Context context, AdModel adModel, boolean isFast,
            int slotid, int slotType, int xDown, BackUrlInfo backUrlInfo, String sdkSource) {
        JumpResult result = AdJumpUtils.resolveJump(context, adModel, backUrlInfo, slotid);
        boolean success = result.success;
        int resultCode = 1;
        if (success) {
            AdReportUtil.reportAdEventDetail(adModel, 3, 1, "", sdkSource);
        } else {
            AdReportUtil.reportAdEventDetail(adModel, 3, 2, result.message, sdkSource);
            AdJumpUtils.dispatchClick(context, adModel, isFast,
                    backUrlInfo, sdkSource, mapResultCode(xDown), slotid, slotType);
            resultCode = 0;
        }
        return resultCode;
    }

    /**
     * URL-type click, checked in priority order. If the app is installed, it is launched and the
     * method returns 1. Otherwise, if the end card's count is 1, it jumps there and returns 3 on
     * success. Anything else leaves -1, and -1 turns into 0 after a landing-page dispatch when the
     * app name is not empty. Example: app not installed, no end card, app name present: dispatch,
     * return 0.
     */
    public static int handleUrlClick(Context context, AdModel adModel, int xDown,
            String downX, int slotid, int slotType) {
        int resultCode = -1;
        AdInfo adInfo = adModel.getReportInfo();
        NamedCount endCard = adModel.getEndCard();
        // The installed check and the launch both use the checksum value as the package name, not
        // getPackageName.
        if (adInfo != null && AdJumpUtils.isPackageInstalled(context, adInfo.getChecksum())) {
            AdJumpUtils.launchApp(context, adInfo.getChecksum(), adModel, downX, String.valueOf(slotType), String.valueOf(slotid));
            resultCode = 1;
        } else if (endCard != null && endCard.getCount() == 1) {
            JumpResult result = AdJumpUtils.resolveEndCardJump(context, adModel, null, slotid);
            if (result != null && result.success) {
                // Detail event 2 with status 1 marks a successful end-card jump from this path.
                // Status 2 below marks a failed one.
                AdReportUtil.reportAdEventDetail(adModel, 2, 1, "", downX);
                resultCode = 3;
            } else {
                AdReportUtil.reportAdEventDetail(adModel, 2, 2, result.message, downX);
                resultCode = -1;
            }
        }
        // Fall back to the landing page when no app or deeplink could be opened
        if (resultCode == -1 && !TextUtils.isEmpty(adModel.getAppName())) {
            AdJumpUtils.dispatchClick(context, adModel, false, null,
                    downX, mapResultCode(xDown), slotid, slotType);
            return 0;
        }
        return resultCode;
    }

    /**
     * Type 11 click, driven by the guide info. The checks run in order: the request id must be
     * allowed by AppJumpManager (error 1), the manager must be available (error 3), and the label
     * must be non-empty (error 2). Then canLaunch returns 1 on success or sets error 4. Any
     * non-zero error is reported and followed by a landing-page dispatch, and the method returns
     * 0.
     */
    private static int launchOrInstallApp(Context context, AdModel adModel, int xDown, int yDown,
            String sdkSource, String adTimeInfo, BackUrlInfo backUrlInfo, int slotid,
            int slotType) {
        LinkInfo linkInfo = adModel.getGuideInfo();
        String errorMsg;
        int errorCode;
        if (linkInfo != null) {
            AppJumpManager appJumpManager = AppJumpManager.getInstance(context);
            boolean allowed = appJumpManager.isAllowed(adModel.getRequestId());
            if (!allowed) {
                errorMsg = StringDecoder.decryptString(new byte[]{}, 72);
                errorCode = 1;
            } else if (!appJumpManager.isAvailable()) {
                errorMsg = StringDecoder.decryptString(new byte[]{}, 176);
                errorCode = 3;
            } else if (TextUtils.isEmpty(linkInfo.label)) {
                errorMsg = StringDecoder.decryptString(new byte[]{}, 25);
                errorCode = 2;
            } else {
                try {
                    // Only on API level 29 does it first start the launch activity of a fixed
                    // package, through a new intent that copies that activity's component. Any
                    // exception is logged and the flow continues to canLaunch. That includes the
                    // failure when getLaunchIntentForPackage returns null for an absent package.
                    if (Build.VERSION.SDK_INT == 29) {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(StringDecryptor.decryptString(new byte[]{}, 3));

                        Intent intent = new Intent(StringDecoder.decryptString(new byte[]{}, 231));
                        intent.addCategory(StringDecoder.decryptString(new byte[]{}, 127));
                        // FLAG_ACTIVITY_NEW_TASK is needed because the context passed in may not
                        // be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(launchIntent.getComponent());
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    String message = e.getMessage();
                    LogHelper.logError(StringDecoder.decryptString(new byte[]{}, 120), message);
                }
                boolean canLaunch = appJumpManager.canLaunch(linkInfo);
                if (canLaunch) {
                    AdReportUtil.reportAdEvent(adModel, 0, 0, "");
                    return 1;
                } else {
                    errorMsg = StringDecoder.decryptString(new byte[]{}, 152);
                    errorCode = 4;
                }
            }
        } else {
            // With no guide info, error code 0 skips both the report and the dispatch below, so
            // the method just returns 0.
            errorMsg = "";
            errorCode = 0;
        }

        if (errorCode != 0) {
            AdReportUtil.reportAdEvent(adModel, 1, errorCode, errorMsg);
            AdJumpUtils.dispatchClick(context, adModel, false, backUrlInfo, sdkSource,
                    mapResultCode(xDown), slotid, slotType);
        }
        return 0;
    }

    /**
     * Deeplink click keyed on xDown. With xDown 1 it launches the installed app and returns 1. If
     * the app is missing but ReportManager has a task for the package, it runs the prompt path and
     * returns 5. Otherwise it returns -1. Any other xDown runs handleAdClickInternal but returns
     * -1 whatever that call does.
     */
    public static int handleDeepLinkClick(Context context, AdModel adModel, int xDown, String downX,
            int slotid, int slotType) {
        int handleResult = -1;
        if (adModel != null && adModel.getReportInfo() != null) {
            AdInfo adInfo = adModel.getReportInfo();
            String packageName = adInfo.getPackageName();
            if (xDown == 1) {
                if (AdJumpUtils.isPackageInstalled(context, packageName)) {
                    AdJumpUtils.launchApp(context, packageName, adModel, downX, String.valueOf(slotid), String.valueOf(slotType));
                    handleResult = 1;
                } else if (ReportManager.getInstance().hasTask(packageName)) {
                    handleAdClickPrompt(context, adModel, adInfo);
                    handleResult = 5;
                }
            } else {
                handleAdClickInternal(context, adModel, downX, slotid, slotType, -1);
            }
        }
        return handleResult;
    }

    /**
     * Path for types 2, 5, 6 and 12. On devices that pass the SystemUtils device check it tries
     * the end card and then openAppOrDetail. On all other devices the click goes through
     * handleClickWithMode, just as the template flag would route it.
     */
    private static int handleClickVivoPhone(Context context, AdModel adModel, boolean isFast,
            boolean isFastClick, int xDown, int yDown, String sdkSource, String adTimeInfo,
            BackUrlInfo backUrlInfo, int fallbackResult, int slotid, int slotType,
            ClickCallback callback) {
        NamedCount endCard = adModel.getEndCard();
        boolean vivoPhone = SystemUtils.isVivoPhone();
        int result = 1;
        if (vivoPhone) {
            if (endCard != null && 1 == endCard.getCount()) {
                JumpResult jumpResult = AdJumpUtils.resolveEndCardJump(context, adModel, backUrlInfo, slotid);
                // The initial 1 is kept and returned only when the end-card jump succeeds. Every
                // other branch takes openAppOrDetail's result.
                if (jumpResult.success) {
                    AdReportUtil.reportAdEvent(adModel, 0, 0, "");
                } else {
                    AdReportUtil.reportAdEvent(adModel, 1, jumpResult.code, jumpResult.message);
                    result = openAppOrDetail(context, adModel, isFast, sdkSource, backUrlInfo,
                            mapResultCode(xDown), fallbackResult, slotid, slotType, callback);
                }
            } else {
                result = openAppOrDetail(context, adModel, isFast, sdkSource, backUrlInfo,
                        mapResultCode(xDown), fallbackResult, slotid, slotType, callback);
            }
        } else {
            result = handleClickWithMode(context, adModel, isFast, isFastClick, xDown, yDown,
                    sdkSource, adTimeInfo, backUrlInfo, slotid, slotType, callback);
        }
        return result;
    }

    /**
     * Returns 1 only when the end-card jump succeeds. Every other case dispatches a landing-page
     * click with isFast false and returns 0.
     */
    private static int handleClickNoPrompt(Context context, AdModel adModel, int xDown, int yDown,
            String sdkSource, String adTimeInfo, BackUrlInfo backUrlInfo, boolean forced,
            int slotid, int slotType) {
        NamedCount endCard = adModel.getEndCard();
        int result = 1;
        if (endCard != null && 1 == endCard.getCount()) {
            JumpResult jumpResult = AdJumpUtils.resolveEndCardJump(context, adModel, backUrlInfo, slotid);
            if (jumpResult.success) {
                AdReportUtil.reportAdEvent(adModel, 0, 0, "");
                return result;
            }
            AdReportUtil.reportAdEvent(adModel, 1, jumpResult.code, jumpResult.message);
            AdJumpUtils.dispatchClick(context, adModel, false, backUrlInfo, sdkSource,
                    mapResultCode(xDown), slotid, slotType);
        } else {
            AdJumpUtils.dispatchClick(context, adModel, false, backUrlInfo, sdkSource,
                    mapResultCode(xDown), slotid, slotType);
        }
        return 0;
    }

    /**
     * Type 8 click. It uses the same end-card precedence as the other handlers and falls back to
     * openDeeplink. A successful end-card jump returns 1 without trying the deeplink.
     */
    private static int handleClickWithIntent(Context context, AdModel adModel, int xDown, int yDown,
            String sdkSource, String adTimeInfo, BackUrlInfo backUrlInfo, int fallbackResult,
            int slotid) {
        NamedCount endCard = adModel.getEndCard();
        int result = 1;
        if (endCard != null && 1 == endCard.getCount()) {
            JumpResult jumpResult = AdJumpUtils.resolveEndCardJump(context, adModel, backUrlInfo, slotid);
            if (jumpResult.success) {
                AdReportUtil.reportAdEvent(adModel, 0, 0, "");
            } else {
                AdReportUtil.reportAdEvent(adModel, 1, jumpResult.code, jumpResult.message);
                result = openDeeplink(context, adModel, xDown, yDown, sdkSource, adTimeInfo,
                        fallbackResult, slotid);
            }
        } else {
            result = openDeeplink(context, adModel, xDown, yDown, sdkSource, adTimeInfo,
                    fallbackResult, slotid);
        }
        return result;
    }

    /**
     * Opens the deeplink held in getRewardInfo, but only when its count is 1. It builds an intent
     * whose data is the entry's name parsed as a URI, attaches signature data from the model and
     * starts it, reporting status "0". A thrown exception reports status "1" and returns
     * fallbackResult, and a missing or disabled deeplink also returns fallbackResult.
     */
    private static int openDeeplink(Context context, AdModel adModel, int xDown, int yDown,
            String sdkSource, String adTimeInfo, int fallbackResult, int slotid) {
        NamedCount deeplink = adModel.getRewardInfo();
        int result = 1;
        String errorMsg;
        if (deeplink != null && 1 == deeplink.getCount()) {
            try {
                Intent intent = new Intent(StringDecoder.decryptString(new byte[]{}, 176));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(deeplink.getName()));
                AdJumpUtils.attachSignature(intent, adModel);
                context.startActivity(intent);
                AdReportUtil.reportAdEvent(adModel, sdkSource, adTimeInfo, xDown, yDown, -999, "0");
                // An empty message marks success, so the extra AdEventReporter event below is sent
                // only on failure.
                errorMsg = "";
            } catch (Exception e) {
                errorMsg = StringDecryptor.decryptString(new byte[]{}, 5);
                AdReportUtil.reportAdEvent(adModel, sdkSource, adTimeInfo, xDown, yDown, -999, "1");
                result = fallbackResult;
            }
        } else {
            errorMsg = StringDecryptor.decryptString(new byte[]{}, 143);
            result = fallbackResult;
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            AdEventReporter.reportAdEvent(adModel, errorMsg, String.valueOf(slotid));
        }
        return result;
    }

    /**
     * For an installed app with report info, it launches the app, sends an AdEventReporter event
     * and returns 1. For an app that is not installed, a callback may take the click (0).
     * Otherwise, a type other than 2 with isFast false dispatches the landing page (0), a report
     * type of 1 combined with interaction type 5 or 6 also dispatches (0), and every other case
     * goes to AdJumpUtils.handleClick and returns 2. Example: type 2, not fast, no callback gives
     * 2.
     */
    private static int openAppOrDetail(Context context, AdModel adModel, boolean isFast,
            String sdkSource, BackUrlInfo backUrlInfo, int clickArea, int fallbackResult,
            int slotid, int slotType, ClickCallback callback) {
        int interactionType = adModel.getInteractionType();
        AdInfo appInfo = adModel.getReportInfo();
        // With null report info, an empty package name is checked instead of reading a field from
        // null.
        boolean installed = AdJumpUtils.isPackageInstalled(context, appInfo == null ? "" : appInfo.getPackageName());
        int result = 0;
        if (installed) {
            if (appInfo != null) {
                AdJumpUtils.launchApp(context, appInfo.getPackageName(), adModel, sdkSource,
                        String.valueOf(slotType), String.valueOf(slotid));
                String slotValue = String.valueOf(slotid);
                AdEventReporter.reportAdEvent(adModel, StringDecryptor.decryptString(new byte[]{}, 46), slotValue);
                result = 1;
            } else {
                result = fallbackResult;
            }
        } else {
            // Only types 5 and 6 count as video here; type 12 follows the non-video rule in the
            // branch below.
            boolean isVideoType = interactionType == 5 || interactionType == 6;
            if (callback != null && callback.interceptClick(adModel, isFast)) {
                return 0;
            }
            if (interactionType != 2 && !isFast) {
                AdJumpUtils.dispatchClick(context, adModel, false, backUrlInfo, sdkSource,
                        clickArea, slotid, slotType);
            } else if (adModel.getReportInfo() != null
                    && adModel.getReportInfo().getType() == 1 && isVideoType) {
                AdJumpUtils.dispatchClick(context, adModel, false, backUrlInfo, sdkSource,
                        clickArea, slotid, slotType);
            } else {
                AdJumpUtils.handleClick(context, adModel, isFast, sdkSource, slotid);
                result = 2;
            }
        }
        return result;
    }

    /**
     * True on devices that fail the device check, or when the template flag is set. That is the
     * same flag that sends handleAdClickFull to handleClickWithMode.
     */
    public static boolean shouldUseDefaultClick(AdModel adModel) {
        return !SystemUtils.isVivoPhone() || (adModel != null && adModel.getTemplateInfo() != null
                && adModel.getTemplateInfo().isFlagQ());
    }

    /**
     * Forwards with isFast false and no callback, so onNoLink and interceptClick are never used
     * from here.
     */
    public static int handleAdClickSimple(Context context, AdModel adModel, String sdkSource, int xDown,
            int yDown, int slotid, int slotType, BackUrlInfo backUrlInfo, boolean isClick) {
        return handleAdClickWithFlags(context, adModel, sdkSource, xDown, yDown, slotid, slotType, backUrlInfo, false, null, isClick);
    }

    /**
     * Returns the slotType argument when the model or its report info is null. An installed app is
     * launched (1). If the app is not interactive and the API level is 24 or higher, the click
     * goes to handleAdClickAdvanced. Otherwise the method tries openScheme, returning 1 on
     * success, or dispatching the landing page and returning 0 on failure.
     */
    public static int handleAdClickWithFlags(Context context, AdModel adModel,
            final String sdkSource, int xDown, int yDown, final int slotid, int slotType,
            BackUrlInfo backUrlInfo, boolean isFast, ClickCallback callback, boolean isClick) {
        if (adModel == null || adModel.getReportInfo() == null) {
            return slotType;
        }
        AdInfo adInfo = adModel.getReportInfo();
        String packageName = adInfo.getPackageName();
        int result = 1;
        if (AdJumpUtils.isPackageInstalled(context, packageName)) {
            AdJumpUtils.launchApp(context, packageName, adModel, sdkSource, String.valueOf(xDown), String.valueOf(yDown));
        } else if (!adInfo.isInteractive() && Build.VERSION.SDK_INT >= 24) {
            result = handleAdClickAdvanced(context, adModel, backUrlInfo, sdkSource, slotid, slotType,
                    yDown, xDown, isClick, isFast, callback);
        } else if (!AdJumpUtils.openScheme(context, adModel, packageName, sdkSource)) {
            AdJumpUtils.dispatchClick(context, adModel, false, backUrlInfo, sdkSource, slotid, yDown, xDown);
            result = 0;
        }
        return result;
    }

    /**
     * An installed app is launched and the method returns 1. An interactive ad tries openScheme
     * and falls back to handleDownloadOrOpen only if the scheme fails. A non-interactive ad goes
     * straight to handleDownloadOrOpen.
     */
    public static int handleAdClickInternal(Context context, AdModel adModel,
            final String sdkSource, int slotType, int slotid, int defaultResult) {
        if (adModel == null || adModel.getReportInfo() == null) {
            return defaultResult;
        }
        AdInfo adInfo = adModel.getReportInfo();
        String packageName = adInfo.getPackageName();
        if (AdJumpUtils.isPackageInstalled(context, packageName)) {
            AdJumpUtils.launchApp(context, packageName, adModel, sdkSource,
                    String.valueOf(slotType), String.valueOf(slotid));
            return 1;
        } else if (adInfo.isInteractive()) {
            return !AdJumpUtils.openScheme(context, adModel, packageName, sdkSource)
                    ? handleDownloadOrOpen(context, adModel, defaultResult) : 1;
        } else {
            return handleDownloadOrOpen(context, adModel, defaultResult);
        }
    }

    /**
     * An empty download URL returns defaultResult, and a video ad opens the URL through
     * openUriIntent (4, or -1 on failure). In every other case it returns 5, whether or not any
     * task work ran.
     */
    public static int handleDownloadOrOpen(Context context, AdModel adModel, int defaultResult) {
        if (adModel == null || adModel.getReportInfo() == null) {
            return defaultResult;
        }
        AdInfo adInfo = adModel.getReportInfo();
        String url = adInfo.getTitle2();
        String packageName = adInfo.getPackageName();
        if (TextUtils.isEmpty(url)) {
            return defaultResult;
        }
        if (adInfo.isVideo()) {
            return openUriIntent(context, adModel, url);
        }
        boolean cacheExists = CacheFiles.isCacheComplete(SdkManager.getInstance().getContext(),
                packageName, adInfo.getTimestamp2());
        int showCount = adModel.getShowCount();
        // Show counts 2, 3, 6 and 9 form one group. A count of 6, for example, enables the task
        // branch even with no existing task and no complete cache.
        boolean isSmallStyle = showCount == 2
                || adModel.getShowCount() == 3
                || adModel.getShowCount() == 6
                || adModel.getShowCount() == 9;
        if (isSmallStyle || ReportManager.getInstance().hasTask(packageName) || cacheExists) {
            // A complete cache takes precedence and adds the model as a new task. If no task is
            // pending for the package, the task is updated with flag 0. If one is pending, a
            // banner type other than 0 outside the show-count group goes through showClickDialog
            // with no dialog, which does the same update and report but on the main thread.
            if (cacheExists) {
                ReportManager.getInstance().addTask(adModel);
            } else if (!ReportManager.getInstance().isPending(packageName)) {
                ReportManager.getInstance().updateTask(adModel, adModel.getShowCount(), 0);
            } else {
                int bannerStyle = adModel.getBannerType();
                if (!isSmallStyle && bannerStyle != 0) {
                    showClickDialog(context, adModel, adInfo, false);
                } else {
                    ReportManager.getInstance().updateTask(adModel, adModel.getShowCount(), 0);
                    AdReportUtil.reportAdState(adModel, 0, "");
                }
            }
        }
        return 5;
    }

    /**
     * Returns the yDown argument when the model or its report info is null. An empty URL hands the
     * model to onNoLink, or dispatches the landing page when there is no callback, and returns 0.
     * A video ad opens the URL. Otherwise it runs the same task logic as handleDownloadOrOpen,
     * except that the pending case with a banner branches on the interaction type, and it always
     * returns 5.
     */
    public static int handleAdClickAdvanced(Context context, AdModel adModel, BackUrlInfo backUrlInfo,
            String sdkSource, int xDown, int yDown, int slotid, int slotType, boolean isClick,
            boolean isFast, ClickCallback callback) {
        if (adModel == null || adModel.getReportInfo() == null) {
            return yDown;
        }
        AdInfo adInfo = adModel.getReportInfo();
        String url = adInfo.getTitle2();
        String packageName = adInfo.getPackageName();
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onNoLink(adModel);
            } else {
                AdJumpUtils.dispatchClick(context, adModel, false, backUrlInfo,
                        sdkSource, xDown, slotid, slotType);
            }
            return 0;
        } else if (adInfo.isVideo()) {
            return openUriIntent(context, adModel, url);
        } else {
            boolean cacheExists = CacheFiles.isCacheComplete(SdkManager.getInstance().getContext(),
                    packageName, adInfo.getTimestamp2());
            boolean isSmallStyle = adModel.getShowCount() == 2
                    || adModel.getShowCount() == 3
                    || adModel.getShowCount() == 6
                    || adModel.getShowCount() == 9;
            boolean shouldShowDialog = isSmallStyle
                    || ReportManager.getInstance().hasTask(packageName) || cacheExists;
            if (shouldShowDialog) {
                if (cacheExists) {
                    ReportManager.getInstance().addTask(adModel);
                } else if (!ReportManager.getInstance().isPending(packageName)) {
                    ReportManager.getInstance().updateTask(adModel, adModel.getShowCount(), 0);
                } else {
                    int bannerStyle = adModel.getBannerType();
                    if (!isSmallStyle && bannerStyle != 0) {
                        int interactionType = adModel.getInteractionType();
                        String appName = adModel.getAppName();
                        // Type 2 always shows the real confirmation dialog. Types 5, 6 and 12 show
                        // it only when the app name is empty, and otherwise pass the click on. Any
                        // other type leaves the switch having done nothing and still returns 5.
                        switch (interactionType) {
                            case 2:
                                showClickDialog(context, adModel, adInfo, true);
                                break;
                            case 5:
                            case 6:
                            case 12:
                                if (TextUtils.isEmpty(appName)) {
                                    showClickDialog(context, adModel, adInfo, true);
                                } else if (callback != null) {
                                    callback.onNoLink(adModel);
                                } else {
                                    AdJumpUtils.dispatchClick(context, adModel, false,
                                            backUrlInfo, sdkSource, xDown, slotid, slotType);
                                }
                                break;
                        }
                    } else {
                        ReportManager.getInstance().updateTask(adModel, adModel.getShowCount(), 0);
                        AdReportUtil.reportAdState(adModel, 0, "");
                    }
                }
            }
            return 5;
        }
    }

    /**
     * Starts an intent with the URL as its data and the new-task flag set. If the start fails, it
     * returns -1 without reporting. A failure in the state report after a successful start is
     * ignored, so the result stays 4.
     */
    private static int openUriIntent(Context context, AdModel adModel, String url) {
        int resultCode = 4;
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(StringDecryptor.decryptString(new byte[]{}, 231), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            return -1;
        }
        try {
            AdReportUtil.reportAdState(adModel, 0, "");
        } catch (Exception e) {
        }
        return resultCode;
    }

    /**
     * Prompt variant with no dialog: on the main thread it updates the task with flag 0 and
     * reports state 0.
     */
    public static void handleAdClickPrompt(Context context, AdModel adModel, AdInfo adInfo) {
        showClickDialog(context, adModel, adInfo, false);
    }

    /**
     * All of the work is posted to the main thread, because Android dialogs must be shown from the
     * UI thread. With showDialog true it shows a ClickDialog holding the ad summary, reports event
     * 3 and attaches a listener. Confirm and dismiss both update the task with flag 1 and report
     * state; they differ only in progress code, 2 for confirm and 1 for dismiss. Cancel reports
     * progress 3 and leaves the task untouched.
     */
    public static void showClickDialog(final Context context, final AdModel adModel,
            final AdInfo adInfo, final boolean showDialog) {
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (showDialog) {
                    ClickDialog dialog = new ClickDialog(context);
                    dialog.setContent(adInfo.getSummary());
                    dialog.show();
                    AdReportUtil.reportAdEvent(adModel, 3);
                    dialog.setListener(new ClickDialog.Listener() {
                        @Override
                        public void onConfirm() {
                            ReportManager.getInstance().updateTask(adModel, adModel.getShowCount(), 1);
                            AdReportUtil.reportAdState(adModel, 0, "");
                            AdReportUtil.reportVideoProgress(adModel, 3, 2);
                        }

                        @Override
                        public void onDismiss() {
                            ReportManager.getInstance().updateTask(adModel, adModel.getShowCount(), 1);
                            AdReportUtil.reportAdState(adModel, 0, "");
                            AdReportUtil.reportVideoProgress(adModel, 3, 1);
                        }

                        @Override
                        public void cancel() {
                            AdReportUtil.reportVideoProgress(adModel, 3, 3);
                        }
                    });
                } else {
                    ReportManager.getInstance().updateTask(adModel, adModel.getShowCount(), 0);
                    AdReportUtil.reportAdState(adModel, 0, "");
                }
            }
        });
    }

    /**
     * True only when all of these hold: the device check passes, the template's display mode is 1,
     * and the report info names a non-empty package that is not installed. The jump type must also
     * be 2, or the test of whether the jump type is 1 must give the same answer as the isVivoPhone
     * flag. Because equality is left-associative, jump type 3 with the flag false gives (false ==
     * false), which is true.
     */
    public static boolean shouldHandleInApp(Context context, AdModel adModel, boolean isVivoPhone) {
        return SystemUtils.isVivoPhone() && adModel != null && adModel.getTemplateInfo() != null
                && adModel.getTemplateInfo().getDisplayMode() == 1 && adModel.getReportInfo() != null
                && !TextUtils.isEmpty(adModel.getReportInfo().getPackageName())
                && !AdJumpUtils.isPackageInstalled(context, adModel.getReportInfo().getPackageName())
                && (adModel.getTemplateInfo().getJumpType() == 2
                        || adModel.getTemplateInfo().getJumpType() == 1 == isVivoPhone);
    }

    /**
     * Converts the touch code into a click-area code: 1 gives 1, 3 gives 2 and 4 gives 3. Any
     * other value, including 2 and the -1 used by the entry points without coordinates, gives -1.
     */
    private static int mapResultCode(int xDown) {
        if (xDown == 1) return 1;
        if (xDown == 3) return 2;
        if (xDown == 4) return 3;
        return -1;
    }
}
