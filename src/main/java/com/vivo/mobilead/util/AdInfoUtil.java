/*
 * Pulls display fields out of an AdModel, mostly preferring its extra info and falling back to its
 * splash info, and returns "" (or -1 for the material type) when the ad or both sources are
 * missing. getTruncatedTitle and getPackageName read the same two fields, and differ only in that
 * the title is shortened. getMaterialType and getImageUrl share one test: extra info with a
 * non-empty package name, which takes precedence over splash images. The other getters switch on
 * extra info being merely non-null.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;

import app.crypto.strings.StringDecoder;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppInfo2;

public class AdInfoUtil {

    public static boolean hasBidInfo(AdModel adItem) {
        // A negative count also counts as having bid info; only zero or a missing end card gives
        // false.
        return adItem != null
                && adItem.getEndCard() != null
                && adItem.getEndCard().getCount() != 0;
    }

    public static String getSourceName(AdModel adItem) {
        String sourcename = "";
        if (adItem == null || adItem.getReportInfo() == null) {
            return sourcename;
        }
        AdInfo report = adItem.getReportInfo();
        // Web-type ads take the report's checksum; all others take its app name.
        sourcename = adItem.isWebType() ? report.getChecksum() : report.getAppName();
        return sourcename;
    }

    public static String getAdDescription(AdModel adItem) {
        return AdDisplayUtils.getDownloadUrl(adItem);
    }

    public static String getTruncatedTitle(AdModel adItem) {
        String title = "";
        if (adItem != null) {
            // Extra info wins whenever it is non-null, even if its value is empty; splash info is
            // then not consulted.
            if (adItem.getExtraInfo() != null) {
                title = adItem.getExtraInfo().getIconUrl();
            } else if (adItem.getSplashInfo() != null) {
                title = adItem.getSplashInfo().getTitle();
            }

            // Only titles over 10 characters are cut: a 14-character title keeps its first 10 plus
            // the decoded suffix, and a 10-character title is left unchanged.
            if (!TextUtils.isEmpty(title) && title.length() > 10) {
                title = title.substring(0, 10) + StringDecoder.decode(new byte[]{}, 12);
            }
        }
        return title;
    }

    public static int getMaterialType(AdModel adItem) {
        if (adItem != null) {
            AppInfo2 appInfo = adItem.getExtraInfo();
            // A non-empty package name decides type 4 before any image is looked at.
            if (appInfo != null && !TextUtils.isEmpty(appInfo.getPackageName())) {
                return 4;
            }

            if (adItem.getSplashInfo() != null && adItem.getSplashInfo().getImages() != null
                    && adItem.getSplashInfo().getImages().size() > 0) {
                // Three or more images give type 1; with one or two images the type depends on the
                // size text.
                if (adItem.getSplashInfo().getImages().size() > 2) {
                    return 1;
                } else if (!TextUtils.isEmpty(adItem.getSplashInfo().getSize())
                        && adItem.getSplashInfo().getSize().contains(StringDecoder.decode(new byte[]{}, 239))) {
                    String[] split = adItem.getSplashInfo().getSize().split(StringDecoder.decode(new byte[]{}, 119));
                    // Only the first part of the split size is read.
                    int height = NumberUtils.parseInt(split[0]);
                    // The bound is strict: a first part of 320 gives 2, while exactly 240 gives 3.
                    if (height > 240) {
                        return 2;
                    } else {
                        return 3;
                    }
                }
            }
        }
        // Also reached when there are one or two images but the size text is empty or lacks the
        // separator.
        return -1;
    }

    public static String getImageUrl(AdModel adItem) {
        if (adItem == null) return "";
        AppInfo2 appInfo = adItem.getExtraInfo();
        // Uses the same package-name test as getMaterialType, so type-4 ads get the extra info's
        // download URL here.
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getPackageName())) {
            return appInfo.getDownloadUrl();
        }
        if (adItem.getSplashInfo() != null && adItem.getSplashInfo().getImages() != null
                && !adItem.getSplashInfo().getImages().isEmpty()) {
            // Falls back to the first splash image when there is no usable package name.
            return adItem.getSplashInfo().getImages().get(0);
        }
        return "";
    }

    public static String getLinkUrl(AdModel adItem) {
        String linkUrl = "";
        if (adItem != null) {
            if (adItem.getExtraInfo() != null) {
                // As with the title, non-null extra info is used even if its description is empty.
                linkUrl = adItem.getExtraInfo().getDescription();
            } else if (adItem.getSplashInfo() != null) {
                linkUrl = adItem.getSplashInfo().getSubtitle();
            }
        }
        return linkUrl;
    }

    public static String getPackageName(AdModel adItem) {
        String pkgName = "";
        if (adItem != null) {
            if (adItem.getExtraInfo() != null) {
                pkgName = adItem.getExtraInfo().getIconUrl();
            } else if (adItem.getSplashInfo() != null) {
                pkgName = adItem.getSplashInfo().getTitle();
            }
        }
        return pkgName;
    }

    public static boolean isAllowedType(AdModel adModel) {
        if (adModel == null) {
            return false;
        }
        // Only scene types 2, 3 and 4 are rejected; 0, negative and any other values are allowed,
        // and a null model is not.
        int type = adModel.getSceneType();
        return type != 2 &&
                type != 3 &&
                type != 4;
    }

}
