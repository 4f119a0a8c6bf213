/*
 * Decides whether ad JSON objects should be shown or acted on, based on whether the app each ad
 * refers to is installed and on an action code in the ad. filterAdObjects walks an ad array, drops
 * ads whose action fits the install state, records those ads in a BatchAppActivator and through
 * EventReporter, and returns the rest. getAutoAction applies the same install-and-action rule to a
 * single ad. parseAdArray checks a response's nested status codes before handing back the ad
 * array. The other methods classify ads by type code, convert ad timestamps to the
 * elapsed-realtime clock, and cache whether the host app requests a given permission.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.apkmanager.appcheck.AppInstallChecker;
import com.qq.e.comm.plugin.apkmanager.status.ApkStatusManager;
import com.qq.e.comm.plugin.load.LoadErrorReporter;
import com.qq.e.comm.plugin.load.ProductFormatter;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.placement.AdProduct;
import com.qq.e.comm.plugin.placement.AdType;
import com.qq.e.comm.plugin.placement.BatchAppActivator;
import com.qq.e.comm.plugin.stat.EventReporter;
import com.qq.e.comm.plugin.stat.ReportExtra;
import com.qq.e.comm.plugin.stat.ReportParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class AdApkUtil {

    /**
     * Returns 2 when the app is installed and the action is 1, 1 when it is not installed
     * and the action is 2, otherwise 0.
     */
    public static int getAutoAction(Context context, JSONObject adObject) {
        // An ad qualifies for the install check if it is a download ad, has type 25, or has type
        // 1000 with a non-empty package name in its holder object.
        boolean appDownload = AppInfoParser.isAppDownloadAction(adObject);
        boolean adType25 = isAdType25(adObject);
        boolean adType1000 = isAdType1000(adObject);
        // The holder object is looked up before the type checks, so a type-1000 ad without it, or
        // with an empty name, falls through to 0.
        JSONObject packageHolder = adObject.optJSONObject(StringDecoder.decryptString(new byte[]{}, 179));
        String holderPackageName;
        if (packageHolder != null) {
            holderPackageName = packageHolder.optString(StringDecoder.decryptString(new byte[]{}, 227));
        } else {
            holderPackageName = null;
        }
        boolean hasHolderPackage = adType1000 && !TextUtils.isEmpty(holderPackageName);
        if (appDownload || adType25 || hasHolderPackage) {
            String packageName = null;
            if (appDownload) {
                // For download ads, the string that AppInfoParser.getDownloadUrl returns is passed
                // to the install check as the package name.
                packageName = AppInfoParser.getDownloadUrl(adObject);
            } else if (adType25) {
                packageName = StringDecryptor.decryptString(new byte[]{}, 208);
            } else if (hasHolderPackage) {
                packageName = holderPackageName;
            }
            boolean installed = AppInstallChecker.isInstalled(context, packageName);
            // optInt returns 0 when the key is missing, and 0 matches neither branch, so such ads
            // get 0. Example: installed with action 1 gives 2; not installed with action 2 gives
            // 1; installed with action 2 gives 0.
            int action = adObject.optInt(StringDecoder.decryptString(new byte[]{}, 77));
            if (installed && action == 1) {
                return 2;
            }
            if (!installed && action == 2) {
                return 1;
            }
        }
        return 0;
    }

    public static long toElapsedTime(com.qq.e.comm.plugin.model.BaseAdInfo adInfo) {
        long elapsedRealtime;
        // With no ad info, the current elapsed realtime is returned, so callers always get a value
        // on the SystemClock.elapsedRealtime base.
        if (adInfo == null) {
            elapsedRealtime = SystemClock.elapsedRealtime();
        } else {
            elapsedRealtime = adInfo.getTimestamp();
            // A missing timestamp, or one later than the current wall clock, is replaced by now.
            // 157680000000 ms is 5×365 days, so values at or above it are treated as wall-clock.
            // Example: a timestamp 3000 ms before now becomes elapsedRealtime() − 3000. Smaller
            // values are taken as elapsed realtime already and are clamped to no later than now.
            if (!adInfo.hasTimestamp() || elapsedRealtime > System.currentTimeMillis()) {
                elapsedRealtime = SystemClock.elapsedRealtime();
            } else if (elapsedRealtime >= 157680000000L) {
                // wall-clock time, converted to the elapsed-realtime base
                elapsedRealtime = (elapsedRealtime - System.currentTimeMillis()) + SystemClock.elapsedRealtime();
            } else if (elapsedRealtime > SystemClock.elapsedRealtime()) {
                elapsedRealtime = SystemClock.elapsedRealtime();
            }
        }
        return elapsedRealtime;
    }

    /**
     * @return the ad array paired with [error code, internal code]
     */
    public static Pair<JSONArray, Pair<Integer, Integer>> parseAdArray(JSONObject ad_array,
            String apResultKey, ReportParams placementId, boolean isvideo) {
        // The checks run from outer to inner, and each failure reports through LoadErrorReporter
        // and returns a null array. The second number in the pair tells which step failed, from
        // 2001 to 2005.
        int code = ad_array.optInt(StringDecryptor.decryptString(new byte[]{}, 191));

        if (code != 0) {
            LoadErrorReporter.report(placementId, code, isvideo);
            // A non-zero top-level code is reported as is, but the caller receives the generic
            // 5004.
            return new Pair(null, new Pair<>(5004, 2001));
        }

        JSONObject content = ad_array.optJSONObject(StringDecoder.decryptString(new byte[]{}, 100));
        if (content == null) {
            LoadErrorReporter.report(placementId, 5004, isvideo);
            return new Pair(null, new Pair<>(5004, 2002));
        }

        // apResultKey chooses which placement's result object is read from the content.
        JSONObject positions = content.optJSONObject(apResultKey);

        if (positions == null) {
            LoadErrorReporter.report(placementId, 5004, isvideo);
            return new Pair(null, new Pair<>(5004, 2003));
        }
        int positionCode = positions.optInt(StringDecryptor.decryptString(new byte[]{}, 30));

        if (positionCode != 0) {
            LoadErrorReporter.report(placementId, positionCode, isvideo);
            // Only at this step does the caller receive the placement's own non-zero code.
            // Example: positionCode 4001 gives (null, (4001, 2004)).
            return new Pair(null, new Pair<>(positionCode, 2004));
        }

        JSONArray adArray = positions.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 70));
        // An empty or missing array is reported as 5025, while the returned error code is still
        // 5004.
        if (adArray == null || adArray.length() <= 0) {
            LoadErrorReporter.report(placementId, 5025, isvideo);
            return new Pair(null, new Pair<>(5004, 2005));
        }
        // 2000 in both places marks success.
        return new Pair<>(adArray, new Pair<>(2000, 2000));
    }

    public static List<JSONObject> filterAdObjects(JSONArray adObjectArray, @NonNull AdProduct product,
            String netType) {
        // Without an action array, nothing records per index which ads were dropped for their
        // action.
        return filterAdObjects(adObjectArray, product, netType, null);
    }

    /**
     * Filter the ad object, return the filtered ad list.
     */
    public static List<JSONObject> filterAdObjects(JSONArray adObjectArray, @NonNull AdProduct product,
            String netType, boolean[] actionArray) {
        // result keeps the ads in their input order. refused_array collects one report entry for
        // each ad that was dropped.
        List<JSONObject> result = new ArrayList<JSONObject>();

        JSONArray refused_array = new JSONArray();

        if (adObjectArray != null) {
            // actionArray must be parallel to the input, one slot per ad. On a length mismatch an
            // empty list comes back, and the all-filtered report at the end is skipped.
            if (actionArray != null && adObjectArray.length() != actionArray.length) {
                Logger.error(StringDecryptor.decryptString(new byte[]{}, 193));
                return result;
            }
            Logger.debug(StringDecryptor.decryptString(new byte[]{}, 98) + adObjectArray.length());

            // One activator collects all marks for this call and is committed once after the loop.
            BatchAppActivator batchAppActivator = new BatchAppActivator();
            Context ctx = GDTADManager.getInstance().getAppContext();

            for (int i = 0; i < adObjectArray.length(); i++) {
                JSONObject obj = adObjectArray.optJSONObject(i);
                boolean appDownload = AppInfoParser.isAppDownloadAction(obj);

                boolean adType25 = AdApkUtil.isAdType25(obj);
                boolean adType1000 = AdApkUtil.isAdType1000(obj);

                // Ads that are neither download, type 25 nor type 1000 are kept without any
                // install check.
                if (appDownload || adType25 || adType1000) {
                    String packageName = null;
                    if (appDownload) {
                        packageName = AppInfoParser
                                .getDownloadUrl(obj);
                    } else if (adType25) {
                        packageName = StringDecoder.decryptString(new byte[]{}, 77);
                    } else {
                        JSONObject packageHolder = obj.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 225));
                        if (packageHolder != null) {
                            packageName = packageHolder.optString(
                                    StringDecryptor.decryptString(new byte[]{}, 138));
                        }
                        // A type-1000 ad with no package name is kept and flagged false, skipping
                        // the install check.
                        if (TextUtils.isEmpty(packageName)) {
                            result.add(obj);
                            if (actionArray != null) {
                                actionArray[i] = false;
                            }
                            continue;
                        }
                    }
                    boolean installed = AppInstallChecker
                            .isInstalled(ctx, packageName);
                    int action = obj.optInt(StringDecoder.decryptString(new byte[]{}, 249));

                    // true means the ad is dropped from result because its action already fits the
                    // install state (installed with action 1, or not installed with action 2). The
                    // ad is marked 2 or 1 in the activator, the same values getAutoAction returns.
                    boolean keepWithoutDeduplication = false;
                    try {
                        if (installed && action == 1) {
                            String markKey = obj.optString(StringDecoder.decryptString(new byte[]{}, 36));
                            batchAppActivator.mark(markKey, 2);
                            keepWithoutDeduplication = true;
                        } else if (!installed && action == 2) {
                            String markKey = obj.optString(StringDecryptor.decryptString(new byte[]{}, 96));
                            batchAppActivator.mark(markKey, 1);
                            keepWithoutDeduplication = true;
                        } else {
                            result.add(obj);
                        }
                    } catch (Exception e) {
                        // An exception while marking drops the ad from result and leaves its
                        // actionArray slot unwritten.
                        Logger.debug(StringDecoder.decryptString(new byte[]{}, 61) + e.getMessage());
                        continue;
                    }
                    // For checked ads the slot is true exactly when the ad was dropped for its
                    // action.
                    if (actionArray != null) {
                        actionArray[i] = keepWithoutDeduplication;
                    }

                    if (keepWithoutDeduplication) {
                        try {
                            ReportExtra autoActionJSONObject;

                            // Reporting failures are caught and logged, so a dropped ad stays
                            // dropped even if its report fails.
                            InstallTimeReporter.reportInstallAuto(ctx, packageName, null, netType);
                            autoActionJSONObject = new ReportExtra();
                            autoActionJSONObject.put(
                                    StringDecoder.decryptString(new byte[]{}, 209), packageName);
                            autoActionJSONObject.put(StringDecryptor.decryptString(new byte[]{}, 64),
                                    System.currentTimeMillis() + "");

                            // The entry records whether the app was installed at filtering time,
                            // as one of two fixed strings.
                            String autoAction =
                                    installed
                                            ? StringDecoder.decryptString(new byte[]{}, 172)
                                            : StringDecoder.decryptString(new byte[]{}, 129);
                            autoActionJSONObject.put(
                                    StringDecoder.decryptString(new byte[]{}, 121),
                                    autoAction);
                            autoActionJSONObject.put(StringDecryptor.decryptString(
                                    new byte[]{113, 77, 67, 121, 49, 55, 98, 83, 117, 57, 56, 61, 10}, 220),
                                    netType);
                            autoActionJSONObject.put(StringDecoder.decryptString(new byte[]{}, 127),
                                    ProductFormatter.format(product));

                            // The same entry object goes into refused_array and into both event
                            // reports below.
                            refused_array.put(autoActionJSONObject);

                            ReportParams reportParams = new ReportParams();
                            reportParams.setPosId(product.getPosId());
                            reportParams.setAdType(product.getAdType());
                            reportParams.setAdId(obj.optString(StringDecryptor.decryptString(new byte[]{}, 252)));
                            reportParams.setAdData(obj);

                            EventReporter.report(100202, reportParams, action,
                                    autoActionJSONObject);
                            // The second report needs the product's ad type code, so it is skipped
                            // when the type is null.
                            if (product.getAdType() != null) {
                                EventReporter.report(100212,
                                    reportParams, product.getAdType().getCode(), autoActionJSONObject);
                            }
                        } catch (Exception e) {
                            Logger.debug(
                                    StringDecoder.decryptString(new byte[]{}, 61) + e.getMessage());
                        }
                    }
                } else {
                    result.add(obj);
                    if (actionArray != null) {
                        actionArray[i] = false;
                    }
                }
            }

            int size = result.size();
            // For splash placements, every kept ad after the first whose checked field is empty is
            // marked 3. The first kept ad is never marked here.
            if (product.getAdType() == AdType.SPLASH && size > 1) {
                for (int i = 1; i < size; i++) {
                    JSONObject obj = result.get(i);
                    if (TextUtils.isEmpty(obj.optString(StringDecryptor.decryptString(new byte[]{}, 195)))) {
                        batchAppActivator.mark(obj.optString(
                                StringDecoder.decryptString(new byte[]{}, 147)),
                                3);
                    }
                }
            }
            // The marks gathered in the loop are committed only after the splash pass has added
            // its own.
            batchAppActivator.commit();
        }

        // If every input ad was removed, event 100222 is sent at once with refused_array, but only
        // when the product has an ad type.
        if (adObjectArray != null && adObjectArray.length() > 0 && result.size() == 0) {
            ReportExtra installedAdObjectList = new ReportExtra();
            installedAdObjectList.put(
                    StringDecryptor.decryptString(new byte[]{}, 156),
                    refused_array);

            ReportParams reportParams = new ReportParams();
            reportParams.setPosId(product.getPosId());
            if (product.getAdType() != null) {
                EventReporter.reportNow(
                        100222, reportParams,
                        product.getAdType().getCode(), installedAdObjectList);
            }
        }

        Logger.debug(StringDecoder.decryptString(new byte[]{}, 41) + result.size());
        return result;
    }

    @Deprecated
    public static boolean isApkAd(JSONObject adObject) {
        // True for an ad JSON whose type code is 46 or whose type code is 3. Each check reads its
        // code under its own key.
        return isApkDownloadJson(adObject) || isTypeThreeJson(adObject);
    }

    public static boolean isAdType25(JSONObject adObject) {
        if (adObject == null) {
            return false;
        }
        return adObject.optInt(StringDecoder.decryptString(new byte[]{}, 185)) == 25;
    }

    public static boolean isAdType1000(JSONObject adObject) {
        if (adObject == null) {
            return false;
        }
        return adObject.optInt(
                StringDecryptor.decryptString(new byte[]{}, 189)) == 1000;
    }

    public static boolean isApkDownloaded(Context context, com.qq.e.comm.plugin.model.BaseAdInfo adInfo) {
        // adInfo must not be null here, since it is dereferenced before any check. Only app ads
        // whose status for the package equals 1 count.
        if (adInfo.isApp()) {
            String packageName = adInfo.getAppInfo().getPackageName();
            if (ApkStatusManager.getInstance().getStatus(context, packageName) == 1) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppDownload(com.qq.e.comm.plugin.model.BaseAdInfo adInfo) {
        // True when the ad's type code is 46 or its product type is 3.
        if (adInfo != null && (isNativeApk(adInfo) || isOpenDirectAd(adInfo))) {
            return true;
        }
        return false;
    }

    public static boolean isOpenDirectAd(com.qq.e.comm.plugin.model.BaseAdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        return isAdTypeThree(adInfo.getProductType());
    }

    public static boolean isNativeApk(com.qq.e.comm.plugin.model.BaseAdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        return isAdType46(adInfo.getAdTypeCode());
    }

    @Deprecated
    public static boolean isApkDownloadJson(JSONObject adObject) {
        if (adObject == null) {
            return false;
        }
        return isAdType46(adObject.optInt(StringDecoder.decryptString(new byte[]{}, 4)));
    }

    @Deprecated
    public static boolean isTypeThreeJson(JSONObject adObject) {
        if (adObject == null) {
            return false;
        }
        return isAdTypeThree(adObject.optInt(StringDecryptor.decryptString(new byte[]{}, 161)));
    }

    private static boolean isAdType46(int adType) {
        return adType == 46;
    }

    private static boolean isAdTypeThree(int adType) {
        return adType == 3;
    }

    /**
     * Returns the stored value when the switch is on, otherwise null.
     */
    public static String getConfigValue(Context ctx) {
        // Returns null when ctx is null or the integer setting is not 1. When the switch is on,
        // the stored string or an empty default is returned.
        if (ctx != null && GDTADManager
                .getInstance().getSM().getInteger(StringDecoder.decryptString(new byte[]{}, 27), 0) == 1) {
            return PreferenceUtil.getString2(StringDecryptor.decryptString(new byte[]{}, 125), "");
        }
        return null;
    }

    public static void checkTargetSdkPermission(Context activityContext) {
        if (activityContext != null) {
            ApplicationInfo appInfo = activityContext.getApplicationInfo();
            int targetVersion = appInfo.targetSdkVersion;
            // The event is reported only on devices at SDK level 30 or higher, for apps targeting
            // 30 or higher that do not request the permission.
            if (Build.VERSION.SDK_INT >= 30 && targetVersion >= 30 && !hasInstallPermission(
                    activityContext)) {
                Logger.debug(StringDecryptor.decryptString(new byte[]{}, 192));
                EventReporter
                        .reportCode(
                                1130005, null);
            }
        }
    }

    /**
     * Cached once per process. After the first call with a non-null context, later calls return
     * the cached result whatever context they pass.
     */
    private static volatile Boolean cachedPermissionFlag;
    public static boolean hasInstallPermission(Context context) {
        if (context == null) {
            return false;
        }

        // Double-checked locking: the volatile field lets threads skip the lock once the value is
        // set, and the second check inside the lock stops two threads from both querying the
        // package manager.
        if (cachedPermissionFlag == null) {
            synchronized (AdApkUtil.class) {
                if (cachedPermissionFlag == null) {
                    // Set to false first, so a NameNotFoundException or a null permission list
                    // leaves false cached.
                    cachedPermissionFlag = false;

                    String currentPackageName = context.getPackageName();
                    try {
                        PackageInfo info = context.getPackageManager()
                                .getPackageInfo(currentPackageName, PackageManager.GET_PERMISSIONS);

                        String[] requestedPermissions = info.requestedPermissions;
                        if (requestedPermissions != null) {
                            for (int i = 0; i < requestedPermissions.length; i++) {
                                // Each requested permission of the host package is compared with
                                // one fixed name, stopping at the first match.
                                if (StringDecoder.decryptString(new byte[]{}, 164).equals(requestedPermissions[i])) {
                                    cachedPermissionFlag = true;
                                    break;
                                }

                            }
                        }

                    } catch (PackageManager.NameNotFoundException e) {
                        // the flag stays false
                    }
                }
            }
        }
        // The field is non-null here, so unboxing it cannot fail.
        return cachedPermissionFlag;
    }

    public static void reportOpenEvent(JSONObject object, Context context) throws JSONException {
        // Returns without writing when the object, the required field or the context is missing.
        if (object == null
                || TextUtils.isEmpty(object.optString(StringDecoder.decryptString(new byte[]{}, 94)))
                || context == null) {
            return;
        }
        // A value is stored only while this integer setting equals 1.
        if (GDTADManager.getInstance().getSM().getInteger(StringDecryptor.decryptString(new byte[]{}, 17), 0) == 1) {
            String savedValue = object.optString(StringDecryptor.decryptString(new byte[]{}, 152));
            PreferenceUtil.putString2(StringDecoder.decryptString(new byte[]{}, 74), savedValue);
        }
    }
}
