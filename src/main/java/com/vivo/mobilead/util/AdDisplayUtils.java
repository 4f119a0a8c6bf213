/*
 * Static helpers that turn an AdModel into the values an ad view shows: a title, a button label,
 * an icon, URLs, the package name, and integer action or download states. Most methods first
 * branch on the ad's kind (landing, web, text, download, or the numeric interaction type). They
 * then branch on whether the target package is already installed, which PackageUtils checks.
 * Labels come from StringDecryptor and StringDecoder lookups, and template text from AdConfig2 can
 * replace them when the device-support check at the end of the class passes. No state is kept
 * between calls.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.vivo.ad.rating.DrawableUtil;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdImageSpec;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppInfo2;
import com.vivo.ad.model.ArticleInfo;
import com.vivo.ad.model.EventRecord;
import com.vivo.ad.model.NamedCount;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.cache2.CacheFiles;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.model.report.AdCallback;
import com.vivo.mobilead.model.ad.AdSource;
import com.vivo.mobilead.parser.JsonParser;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import java.util.HashMap;
import java.util.Map;

public class AdDisplayUtils {

    /**
     * Returns "" if any argument is null. For download ads it checks installation by the report
     * info's category. When the app is not installed it uses the template's extra text if the
     * support check passes and that text is non-empty, and the icon URL otherwise. When the app is
     * installed it uses picItem's URL.
     */
    public static String getAdTitle(Context context, AdModel ad, AdImageSpec picItem) {
        if (context == null || ad == null || picItem == null) {
            return "";
        }
        boolean isAppInstalled = false;
        // Default value, so an ad of any kind not matched below, such as a video ad, still gets
        // the click URL.
        String mAdTitle = picItem.getClickUrl();
        if (ad.isLandingType() || ad.isWebType() || ad.isTextType()) {
            mAdTitle = picItem.getClickUrl();
        } else if (ad.isDownloadType()) {
            EventRecord reportInfo = ad.getReportInfo();
            if (reportInfo != null) {
                isAppInstalled = PackageUtils.isPackageInstalled(context, reportInfo.getCategory());
            }
            if (!ad.isWebType() && !isAppInstalled) {
                AdConfig2 adConfig2 = ad.getTemplateInfo();
                if (isVivoAdSupported(adConfig2) && adConfig2 != null) {
                    mAdTitle = adConfig2.getExtraText();
                    if (TextUtils.isEmpty(mAdTitle)) {
                        mAdTitle = picItem.getIconUrl();
                    }
                } else {
                    mAdTitle = picItem.getIconUrl();
                }
            } else if (isAppInstalled) {
                mAdTitle = picItem.getUrl();
            } else {
                // Reached only when the ad is a web type and its package is not installed.
                mAdTitle = picItem.getIconUrl();
            }
        }
        return mAdTitle;
    }

    /**
     * Returns "" on null arguments. Otherwise it starts from a default label, which is returned
     * unchanged for landing, text and video ads or when report info is missing.
     */
    public static String getButtonText(Context context, AdModel ad) {
        if (context == null || ad == null) {
            return "";
        }
        String mDownloadText = StringDecryptor.decrypt(new byte[]{}, 234);
        if (!ad.isLandingType() && !ad.isTextType() && !ad.isVideoType()) {
            AdInfo info = ad.getReportInfo();
            if (info == null) {
                return mDownloadText;
            }
            // Web ads check installation by the checksum field, while other ads use the package
            // name. getAdTitle uses the category instead.
            if (ad.isWebType()) {
                boolean isInstalled = PackageUtils.isPackageInstalled(context,
                        info.getChecksum());
                if (isInstalled) {
                    mDownloadText = StringDecryptor.decrypt(new byte[]{}, 82);
                } else {
                    mDownloadText = StringDecryptor.decrypt(new byte[]{}, 141);
                }
            } else {
                boolean isInstalled = PackageUtils.isPackageInstalled(context, info.getPackageName());
                if (isInstalled) {
                    NamedCount namedCount = ad.getEndCard();
                    // Only an end card whose count is exactly 1 selects this installed label; a
                    // missing card or any other count falls to the next branch.
                    if (namedCount != null && 1 == namedCount.getCount()) {
                        mDownloadText = StringDecoder.decode(new byte[]{}, 82);
                    } else {
                        mDownloadText = StringDecryptor.decrypt(new byte[]{}, 83);
                    }

                } else {
                    mDownloadText = StringDecoder.decode(new byte[]{}, 45);
                    AdConfig2 adConfig2 = ad.getTemplateInfo();
                    // When supported, non-empty template text is returned at once; otherwise the
                    // not-installed label set above stays.
                    if (isVivoAdSupported(adConfig2)) {
                        if (adConfig2 != null) {
                            String temp = adConfig2.getExtraText();
                            if (!TextUtils.isEmpty(temp)) {
                                return temp;
                            }
                        }
                    } else {
                        String name = info.getTitle2();
                        String pkgName = info.getPackageName();
                        // The label changes only for a non-interactive app with a non-empty title2
                        // whose cached file is complete for that package and timestamp.
                        // getDownloadState uses the same test to report state 8.
                        if (!info.isInteractive() && !TextUtils.isEmpty(name) && CacheFiles.isCacheComplete(SdkManager.getInstance().getContext(), pkgName, info.getTimestamp2())) {
                            mDownloadText = StringDecoder.decode(new byte[]{}, 39);
                        }
                    }

                }
            }
        }
        return mDownloadText;
    }

    /**
     * Returns null, not "", when the ad, its template or the template's end config is missing.
     */
    public static String getIconUrl(AdModel ad) {
        String icon = null;
        if (ad != null && ad.getTemplateInfo() != null && ad.getTemplateInfo().getEndConfig() != null) {
            icon = ad.getTemplateInfo().getEndConfig().getUrl();
        }
        return icon;
    }

    /**
     * ad is dereferenced directly, so it must be non-null. Types 2, 5, 6 and web ads read the
     * report info title, type 8 reads the gif info title, and type 1 reads the splash subtitle.
     * Every other type also falls back to the report info title.
     */
    public static String getLandingUrl(AdModel ad) {
        String clickUrl = "";
        if (ad.getInteractionType() == 2 || ad.getInteractionType() == 5 || ad.getInteractionType() == 6 || ad.isWebType()) {
            AdInfo adInfo = ad.getReportInfo();
            if (adInfo != null) {
                clickUrl = adInfo.getTitle();
            }
        } else if (ad.getInteractionType() == 8) {
            EventRecord eventRecord = ad.getGifInfo();
            if (eventRecord != null) {
                clickUrl = eventRecord.getTitle();
            }
        } else if (ad.getInteractionType() == 1) {
            ArticleInfo articleInfo = ad.getSplashInfo();
            if (articleInfo != null) {
                clickUrl = articleInfo.getSubtitle();
            }
        } else {
            AdInfo adInfo = ad.getReportInfo();
            if (adInfo != null) {
                clickUrl = adInfo.getTitle();
            }
        }
        return clickUrl;
    }

    /**
     * Uses the same grouping as getLandingUrl plus type 12. A record with an empty URL leaves the
     * result at "", and all other types use the logo URL.
     */
    public static String getDownloadUrl(AdModel ad) {
        if (ad == null) {
            return "";
        }
        String mDownloadUrl = "";
        if (ad.getInteractionType() == 2 || ad.getInteractionType() == 5 || ad.getInteractionType() == 6 || ad.getInteractionType() == 12 || ad.isWebType()) {
            EventRecord eventRecord = ad.getReportInfo();
            if (eventRecord != null && !TextUtils.isEmpty(eventRecord.getUrl())) {
                mDownloadUrl = eventRecord.getUrl();
            }
        } else if (ad.getInteractionType() == 8) {
            EventRecord eventRecord = ad.getGifInfo();
            if (eventRecord != null && !TextUtils.isEmpty(eventRecord.getUrl())) {
                mDownloadUrl = eventRecord.getUrl();
            }
        } else {
            mDownloadUrl = ad.getLogoUrl();
        }
        return mDownloadUrl;
    }

    /**
     * The package name is the report info's category; ad must be non-null.
     */
    public static String getPackageName(AdModel ad) {
        String mPkgName = "";
        EventRecord eventRecord = ad.getReportInfo();
        if (eventRecord != null) {
            mPkgName = eventRecord.getCategory();
        }
        return mPkgName;
    }

    /**
     * Returns true when extra info is missing or any of icon, description, package size or
     * download URL is empty. For example, a type 8 ad whose gif info is null gets downloadUrl ""
     * and so returns true.
     */
    public static boolean isInfoIncomplete(AdModel ad) {
        int type = ad.getInteractionType();
        AppInfo2 extraInfo = ad.getExtraInfo();
        if (extraInfo == null) {
            return true;
        }
        //图标的地址
        String icon = extraInfo.getIconUrl();
        //描述的内容
        String descriptionStr = extraInfo.getDescription();
        //包体的大小
        String packageSize = extraInfo.getPackageSize();
        EventRecord reportInfo = ad.getReportInfo();
        EventRecord gifInfo = ad.getGifInfo();
        String downloadUrl = "";
        // Picks the download URL like getDownloadUrl, but this group is keyed on isAppDownload
        // rather than types 5 and 6.
        if (type == 2 || ad.isWebType() || ad.isAppDownload() || type == 12) {
            if (reportInfo != null) {
                downloadUrl = reportInfo.getUrl();
            }
        } else if (type == 8) {
            if (gifInfo != null) {
                downloadUrl = gifInfo.getUrl();
            }
        } else {
            downloadUrl = ad.getLogoUrl();
        }
        return TextUtils.isEmpty(icon) || TextUtils.isEmpty(descriptionStr) || TextUtils.isEmpty(downloadUrl)
                || TextUtils.isEmpty(packageSize);
    }

    public static boolean hasDeepLink(AdModel ad) {
        // A deep link needs interaction type 12 and a non-empty app name.
        return ad != null && ad.getInteractionType() == 12 && !TextUtils.isEmpty(ad.getAppName());
    }

    /**
     * Returns -1 on null arguments or missing report info, and 3 for landing and text ads. Web ads
     * give 2 when installed and 4 when not. Other installed ads give 3 if the end card count is 1
     * and 2 otherwise, and uninstalled ones give 1. getDownloadState follows the same path with
     * different codes.
     */
    public static int getActionType(Context context, AdModel model) {
        if (context == null || model == null) {
            return -1;
        }

        int type = -1;
        if (model.isLandingType() || model.isTextType()) {
            type = 3;
        } else {
            AdInfo info = model.getReportInfo();
            if (info == null) {
                return type;
            }
            if (model.isWebType()) {
                boolean isInstalled = PackageUtils.isPackageInstalled(context,
                        info.getChecksum());
                if (isInstalled) {
                    type = 2;
                } else {
                    type = 4;
                }
            } else {
                boolean isInstalled = PackageUtils.isPackageInstalled(context, info.getPackageName());
                if (isInstalled) {
                    if (model.getEndCard() != null && 1 == model.getEndCard().getCount()) {
                        type = 3;
                    } else {
                        type = 2;
                    }
                } else {
                    type = 1;
                }
            }
        }
        return type;
    }

    /**
     * The template end-config icon URL takes priority. Otherwise iconImp is compared with two
     * decoded keys to choose one default pair, and any other value chooses the second pair.
     * defaultIcon is passed on every path.
     */
    public static Drawable getIconDrawable(Context context, AdModel ad, String iconImp, int defaultIcon) {
        Drawable icon = null;
        if (!TextUtils.isEmpty(getIconUrl(ad))) {
            icon = DrawableUtil.loadIcon(context, defaultIcon,
                    getIconUrl(ad));
        } else if (StringDecryptor.decrypt(new byte[]{}, 97).equals(iconImp) ||
                StringDecryptor.decrypt(new byte[]{}, 110).equals(iconImp)) {

            icon = DrawableUtil.loadDefaultIcon(context, defaultIcon,
                    StringDecryptor.decrypt(new byte[]{}, 250),
                    StringDecryptor.decrypt(new byte[]{}, 244));

        } else {
            icon = DrawableUtil.loadDefaultIcon(context, defaultIcon,
                    StringDecoder.decode(new byte[]{}, 216),
                    StringDecoder.decode(new byte[]{}, 61));
        }
        return icon;
    }

    /**
     * ad must be non-null, and installation is checked by the report info's category. Installed
     * type 5 or 6 ads share one label. Installed type 2 ads choose by whether an end card exists,
     * not by its count. Types 9 and 8 have their own labels, and every other type reuses the
     * installed 5/6 label.
     */
    public static String getActionText(Context context, AdModel ad) {
        String btnText;
        EventRecord reportInfo = ad.getReportInfo();
        boolean isInstalled = false;
        if (reportInfo != null) {
            isInstalled = PackageUtils.isPackageInstalled(context,
                    reportInfo.getCategory());
        }
        if (ad.getInteractionType() == 2 || ad.getInteractionType() == 5 || ad.getInteractionType() == 6) {
            if (isInstalled) {
                if (ad.getInteractionType() == 5 || ad.getInteractionType() == 6) {
                    btnText = StringDecryptor.decrypt(new byte[]{}, 84);
                } else {
                    if (ad.getEndCard() == null) {
                        btnText = StringDecoder.decode(new byte[]{}, 220);
                    } else {
                        btnText = StringDecryptor.decrypt(new byte[]{}, 48);
                    }
                }
            } else {
                btnText = StringDecryptor.decrypt(new byte[]{}, 243);
                AdConfig2 adConfig2 = ad.getTemplateInfo();
                // Non-empty template text replaces the uninstalled label only when the support
                // check passes.
                if (isVivoAdSupported(adConfig2) && adConfig2 != null) {
                    String temp = adConfig2.getExtraText();
                    if (!TextUtils.isEmpty(temp)) {
                        btnText = temp;
                    }
                }
            }
        } else if (ad.getInteractionType() == 9) {
            if (isInstalled) {
                btnText = StringDecryptor.decrypt(new byte[]{}, 111);
            } else {
                btnText = StringDecryptor.decrypt(new byte[]{}, 150);
            }
        } else if (ad.getInteractionType() == 8) {
            btnText = StringDecryptor.decrypt(new byte[]{}, 22);
        } else {
            btnText = StringDecryptor.decrypt(new byte[]{}, 84);
        }
        return btnText;
    }

    //接口 - 跳过 - 样式
    public static int getAdStyle(AdModel ad) {
        // Returns -1 for null. A skippable ad with a template uses the template's mode; otherwise
        // the parser's default style is used.
        if (ad == null) {
            return -1;
        }
        if (ad.isSkippable() && ad.getTemplateInfo() != null) {
            return ad.getTemplateInfo().getMode();
        } else {
            return JsonParser.AdConfig.DefaultStyle;
        }
    }

    /**
     * The map is keyed by kind: landing 2, web 4, text 3, and download or anything else 1. The
     * checks run in this order, so an ad matching several kinds takes the first. A missing key
     * yields null.
     */
    public static AdImageSpec getAdByType(AdModel ad, HashMap<Integer, AdImageSpec> adInfoMap) {
        if (ad == null || adInfoMap == null) {
            return null;
        }
        if (ad.isLandingType()) {
            return adInfoMap.get(2);
        } else if (ad.isWebType()) {
            return adInfoMap.get(4);
        } else if (ad.isTextType()) {
            return adInfoMap.get(3);
        } else if (ad.isDownloadType()) {
            return adInfoMap.get(1);
        } else {
            return adInfoMap.get(1);
        }
    }

    /**
     * Only AdSource.EXTENDED ads are read. The template's ext map is looked up by the listener id
     * as a decimal string, for example id 7 becomes key "7". Non-string values and any missing
     * piece leave "".
     */
    public static String getExtraValue(AdModel ad, AdSource adModel, AdCallback adListener) {
        String type = "";
        if (adModel != AdSource.EXTENDED) {
            return type;
        }
        if (ad == null) {
            return type;
        }
        AdConfig2 adConfig = ad.getTemplateInfo();
        if (adConfig != null) {
            Map adJson = adConfig.getExtMap();
            if (adJson != null && adListener != null) {
                Object o = adJson.get(adListener.getId() + "");
                if (o instanceof String) {
                    type = (String) o;
                }
            }
        }
        return type;
    }
    /**
     * With no config only the device check decides; with a config, flag Q must also be false.
     */
    public static boolean isVivoAdSupported(AdConfig2 mConfig) {
        if (mConfig == null) {
            return SystemUtils.isVivoPhone();
        } else {
            return !mConfig.isFlagQ() && SystemUtils.isVivoPhone();
        }
    }

    /**
     * The template's position is returned only when an end config exists; otherwise the result is
     * -1.
     */
    public static int getMaterialId(AdModel ad) {
        int id = -1;
        if (ad != null && ad.getTemplateInfo() != null && ad.getTemplateInfo().getEndConfig() != null) {
            id = ad.getTemplateInfo().getPosition();
        }
        return id;
    }

    /**
     * Returns -1 on null arguments or missing report info. Code 1 means a landing or text ad, or
     * an installed ad whose end card count is 1, and 2 means installed. Code 4 means a web ad not
     * installed and 3 means another ad not installed, which becomes 8 below.
     */
    public static int getDownloadState(Context context, AdModel ad) {
        int type = -1;
        if (context == null || ad == null) {
            return type;
        }
        if (ad.isLandingType() || ad.isTextType()) {
            type = 1;
        } else {
            AdInfo info = ad.getReportInfo();
            if (info == null) {
                return type;
            }
            if (ad.isWebType()) {
                boolean isInstalled = PackageUtils.isPackageInstalled(context,
                        info.getChecksum());
                if (isInstalled) {
                    type = 2;
                } else {
                    type = 4;
                }
            } else {
                boolean isInstalled = PackageUtils.isPackageInstalled(context, info.getPackageName());
                if (isInstalled) {
                    if (ad.getEndCard() != null && 1 == ad.getEndCard().getCount()) {
                        type = 1;
                    } else {
                        type = 2;
                    }
                } else {
                    type = 3;
                    //非 vivo手机-预装
                    if (!SystemUtils.isVivoPhone()) {
                        String name = info.getTitle2();
                        String pkgName = info.getPackageName();
                        if (!info.isInteractive() && !TextUtils.isEmpty(name) && CacheFiles.isCacheComplete(SdkManager.getInstance().getContext(), pkgName, info.getTimestamp2())) {
                            type = 8;
                        }
                    }
                }
            }
        }
        return type;
    }


}
