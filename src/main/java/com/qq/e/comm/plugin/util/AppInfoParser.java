/*
 * Turns an ad's JSON object into an AppInfo, and reads its download URL, after sorting the ad into
 * one of two layouts. isSelfDownloadType and isAppDownloadAction decide the layout from integer
 * fields of the ad. parseAppInfo and getDownloadUrl test self-download first, so the second layout
 * is used only when the first does not match. An ad matching neither layout yields a mostly empty
 * AppInfo or a null URL. Package names are passed to ApkManager to fill in install status.
 */
package com.qq.e.comm.plugin.util;

import com.qq.e.comm.plugin.apkmanager.ApkManager;
import com.qq.e.comm.plugin.model.AppChannelInfo;
import com.qq.e.comm.plugin.model.AppInfo;

import org.json.JSONObject;

import app.crypto.strings.decoder.impl.StringDecoder2;
import app.crypto.strings.decoder.impl.StringDecoder3;

public class AppInfoParser {

    /**
     * Channel info is parsed whenever apkInfo carries it, whatever layout is chosen below, so an
     * ad matching neither layout can still return an AppInfo with its channel set. Missing keys
     * fall back to org.json defaults: empty strings, 0 for numbers and NaN for optDouble.
     */
    public static AppInfo parseAppInfo(JSONObject adObj) {
        AppInfo appInfo = new AppInfo();
        JSONObject apkInfo = adObj.optJSONObject(StringDecoder2.decryptString(new byte[]{}, 144));
        if (apkInfo != null) {
            JSONObject channelInfosObj = apkInfo.optJSONObject(StringDecoder2.decryptString(new byte[]{}, 244));
            if (channelInfosObj != null) {
                appInfo.setChannelInfo(parseChannelInfo(channelInfosObj));
            }
        }
        if (isSelfDownloadType(adObj)) {
            if (apkInfo != null) {
                appInfo.setPackageName(apkInfo.optString(StringDecoder3.decodeString(new byte[]{}, 98)));
                // Only this layout supplies defaults for missing values, a rating of 5 and a
                // download count of 100000; the other layout gets 0 for both.
                appInfo.setRating(apkInfo.optInt(StringDecoder3.decodeString(new byte[]{}, 105), 5));
                appInfo.setDownloadCount(apkInfo.optLong(StringDecoder2.decryptString(new byte[]{}, 207), 100000));
                appInfo.setScore(apkInfo.optDouble(StringDecoder2.decryptString(new byte[]{}, 225)));
                appInfo.setName(apkInfo.optString(StringDecoder3.decodeString(new byte[]{}, 52)));
                appInfo.setIconUrl(apkInfo.optString(StringDecoder2.decryptString(new byte[]{}, 204)));
                appInfo.setDescription(apkInfo.optString(StringDecoder3.decodeString(new byte[]{}, 238)));
                appInfo.setPackageSize(apkInfo.optLong(StringDecoder2.decryptString(new byte[]{}, 180)));
                // The status lookup is keyed by the package name, so it must follow
                // setPackageName.
                appInfo.setApkStatus(ApkManager.getInstance().getApkStatus(appInfo.getPackageName()));
            }
        } else if (isAppDownloadAction(adObj)) {
            if (apkInfo != null) {
                // Without modelObj nothing is filled in for this layout, not even the fields read
                // from apkInfo itself.
                JSONObject modelObj = apkInfo.optJSONObject(StringDecoder3.decodeString(new byte[]{}, 79));
                if (modelObj != null) {
                    JSONObject baseInfoObj = modelObj.optJSONObject(StringDecoder2.decryptString(new byte[]{}, 168));
                    // The name comes from baseInfoObj when present, otherwise straight from
                    // modelObj under another key.
                    String pckName = baseInfoObj != null ? baseInfoObj.optString(StringDecoder3.decodeString(new byte[]{}, 27)) : modelObj.optString(StringDecoder3.decodeString(new byte[]{}, 21));
                    appInfo.setPackageName(pckName);
                    appInfo.setRating(apkInfo.optInt(StringDecoder3.decodeString(new byte[]{}, 237)));
                    appInfo.setScore(apkInfo.optDouble(StringDecoder2.decryptString(new byte[]{}, 195)));
                    appInfo.setName(apkInfo.optString(StringDecoder2.decryptString(new byte[]{}, 35)));
                    appInfo.setDescription(apkInfo.optString(StringDecoder3.decodeString(new byte[]{}, 70)));
                    appInfo.setPackageSize(apkInfo.optLong(StringDecoder3.decodeString(new byte[]{}, 24)));
                    appInfo.setApkStatus(ApkManager.getInstance().getApkStatus(appInfo.getPackageName()));

                    // Download count and icon URL come from dyObj when permsObj and dyObj both
                    // exist. When permsObj is absent, both fall back to apkInfo. When only dyObj
                    // is missing, only the count falls back.
                    JSONObject permsObj = modelObj.optJSONObject(StringDecoder3.decodeString(new byte[]{}, 217));
                    if (permsObj != null) {
                        JSONObject dyObj = permsObj.optJSONObject(StringDecoder3.decodeString(new byte[]{}, 194));
                        if (dyObj != null) {
                            appInfo.setDownloadCount(dyObj.optLong(StringDecoder3.decodeString(new byte[]{}, 159)));
                            appInfo.setIconUrl(dyObj.optString(StringDecoder3.decodeString(new byte[]{}, 14)));
                        } else {
                            appInfo.setDownloadCount(apkInfo.optLong(StringDecoder2.decryptString(new byte[]{}, 236)));
                        }
                    } else {
                        appInfo.setDownloadCount(apkInfo.optLong(StringDecoder2.decryptString(new byte[]{}, 126)));
                        appInfo.setIconUrl(apkInfo.optString(StringDecoder3.decodeString(new byte[]{}, 171)));
                    }
                }
            }
        }
        return appInfo;
    }

    /**
     * True only for action types 19, 12, 5 and 38; isInstallActionType accepts just 19 and 12.
     */
    private static boolean isApkActionType(int actionType) {
        return actionType == 19
                || actionType == 12
                || actionType == 5
                || actionType == 38;
    }

    /**
     * 解析渠道信息
     */
    private static AppChannelInfo parseChannelInfo(JSONObject channelInfoObj) {
        AppChannelInfo appChannelInfo = new AppChannelInfo();
        appChannelInfo.setId(channelInfoObj.optString(StringDecoder3.decodeString(new byte[]{}, 218)));
        appChannelInfo.setName(channelInfoObj.optString(StringDecoder2.decryptString(new byte[]{}, 152)));
        appChannelInfo.setSize(channelInfoObj.optLong(StringDecoder3.decodeString(new byte[]{}, 209)));
        appChannelInfo.setUrl(channelInfoObj.optString(StringDecoder3.decodeString(new byte[]{}, 125)));
        appChannelInfo.setSignature(channelInfoObj.optString(StringDecoder3.decodeString(new byte[]{}, 189)));
        appChannelInfo.setExtra(channelInfoObj.optString(StringDecoder2.decryptString(new byte[]{}, 64)));
        return appChannelInfo;
    }

    public static boolean isInstallActionType(int actionType) {
        return actionType == 19
                || actionType == 12;
    }

    /**
     * Returns null for a null ad, an ad matching neither layout, a missing apkInfo or a missing
     * download object. The self-download layout reads one string. The other layout prefers the URL
     * inside urls and otherwise reads a string from download itself.
     */
    public static String getDownloadUrl(JSONObject adObj) {
        if (adObj != null) {
            JSONObject apkInfo = adObj.optJSONObject(StringDecoder3.decodeString(new byte[]{}, 58));
            if (isSelfDownloadType(adObj)) {
                if (apkInfo != null) {
                    return apkInfo.optString(StringDecoder3.decodeString(new byte[]{}, 157));
                }
            } else if (isAppDownloadAction(adObj)) {
                if (apkInfo != null) {
                    JSONObject download = apkInfo.optJSONObject(StringDecoder2.decryptString(new byte[]{}, 220));
                    if (download == null) {
                        return null;
                    }
                    JSONObject urls = download.optJSONObject(StringDecoder3.decodeString(new byte[]{}, 248));
                    if (urls != null) {
                        return urls.optString(StringDecoder3.decodeString(new byte[]{}, 193));
                    } else {
                        return download.optString(StringDecoder2.decryptString(new byte[]{}, 76));
                    }
                }
            }
        }
        return null;
    }

    /**
     * 应用下载类行为
     */
    public static boolean isAppDownloadAction(JSONObject adObj) {
        // Example: action type 5 or 38 gives true whatever the flag. Type 19 or 12 gives true only
        // when the flag is not 1. Any other type, including a missing one read as 0, gives false.
        boolean flag = false;
        if (adObj != null) {
            boolean isSelfDownload = adObj.optInt(StringDecoder3.decodeString(new byte[]{}, 229)) == 1;
            int actionType = adObj.optInt(StringDecoder3.decodeString(new byte[]{}, 26));
            if (!isSelfDownload || !isInstallActionType(actionType)) {
                flag = isApkActionType(actionType);
            }
        }
        return flag;
    }

    /**
     * 是否为自主托管类
     */
    public static boolean isSelfDownloadType(JSONObject adObj) {
        // Only an integer field equal to 38 qualifies. Callers test this before
        // isAppDownloadAction, so it wins when both would match.
        return adObj != null
                && adObj.optInt(StringDecoder3.decodeString(new byte[]{}, 118)) == 38;
    }
}
