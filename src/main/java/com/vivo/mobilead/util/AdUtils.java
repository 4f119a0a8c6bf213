/*
 * Static helpers for the ad SDK that create view ids, check character byte widths, track a
 * once-a-day interval, tear down cached ads kept in SparseArrays, build and encode strings, read
 * device, orientation, process and package details, and rebuild an AdModel's node list from its
 * template items. The only state kept here is two static fields: idCounter, used only by the
 * pre-API-17 path of generateViewId, and lastCheckTime, which isDayPassed reads and resets through
 * daysSince. Several methods catch exceptions and return a default instead, such as an empty
 * string, 0 or portrait.
 */
package com.vivo.mobilead.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.view.View;

import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.KeyValueItem;
import com.vivo.ad.model.TreeNode;
import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.model.report.AdCallback;
import com.vivo.mobilead.unified.UnifiedAd;
import com.vivo.mobilead.unified.base.AdWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.crypto.strings.strings.StringDecoder2;
import app.crypto.crypto.strings.strings.StringDecoder3;

public class AdUtils {
    /**
     * Holds the next id to hand out on the fallback path, kept in the range 1 to 0x00FFFFFF.
     */
    private static final AtomicInteger idCounter;

    static {
        idCounter = new AtomicInteger(1); //idCounter = atomic int starting at 1, incremented sequentially
    }

    /**
     * Compare-and-set loop, so concurrent callers never get the same id; it retries when another
     * thread changed the counter between get and set. At 0x00FFFFFF it returns that value and
     * resets the counter to 1.
     */
    private static int nextId() {
        for (; ; ) {
            final int ret = idCounter.get();
            int next = ret + 1;
            if (next > 0x00FFFFFF) next = 1;
            if (idCounter.compareAndSet(ret, next))
                return ret;
        }
    }

    public static int generateViewId() {
        if (Build.VERSION.SDK_INT < 17) { //View.generateViewId is public in api 17+
            return nextId();
        } else {
            return View.generateViewId();
        }
    }

    /**
     * Encodes the char with the platform default charset, which is UTF-8 on Android. 'a' gives 1
     * byte and returns true, while a CJK character gives 3 bytes and returns false.
     */
    public static boolean isSingleByte(char c) {
        String s = "" + c;
        byte b[] = s.getBytes();
        if (b.length == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Null or empty input returns false; otherwise it stops at the first char that does not encode
     * to one byte.
     */
    public static boolean containsMultiByteChar(String str) {
        if (!TextUtils.isEmpty(str)) {
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (!isSingleByte(c)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 0 means no check has happened yet; set on the first isDayPassed call and reset each time it
     * returns true.
     */
    private static long lastCheckTime = 0;

    public static boolean isDayPassed() {

        // The first call starts the interval at now, so it always returns false.
        if (lastCheckTime == 0) {
            lastCheckTime = System.currentTimeMillis();
        }
        // Needs at least 24 full hours since the last reset; the time of day plays no part.
        int daysSince = daysSince(lastCheckTime);
        boolean b = daysSince >= 1;
        if (b) {
            lastCheckTime = System.currentTimeMillis();
        }
        return b;
    }

    public static boolean isEnabled() {
        return false;
    }

    public static <T extends AdWrapper> void clearAdWrappers(Integer show, SparseArray<T> cachedAds) {
        if (cachedAds == null || cachedAds.size() == 0) {
            return;
        }

        for (int i = 0; i < cachedAds.size(); i++) {
            // The entry whose key equals show is skipped and not destroyed, yet clear() still
            // removes it from the array, so the caller keeps the only reference to it.
            T view = (show != null && cachedAds.keyAt(i) == show.intValue()) ? null : cachedAds.valueAt(i);
            if (view != null) {
                view.destroy();
                // The callback is dropped after destroy, so the ad cannot call back into its
                // listener.
                view.setCallback((AdCallback) null);
            }
        }
        cachedAds.clear();
    }

    public static <T extends UnifiedAd> void clearUnifiedAds(Integer show, SparseArray<T> cachedAds) {
        if (cachedAds == null || cachedAds.size() == 0) {
            return;
        }

        for (int i = 0; i < cachedAds.size(); i++) {
            T view = (show != null && cachedAds.keyAt(i) == show.intValue()) ? null : cachedAds.valueAt(i);
            if (view != null) {
                view.destroy();
                // Only these three adapter types have their callback cleared; other UnifiedAd
                // types are only destroyed.
                if (view instanceof com.vivo.mobilead.unified.interstitial.InterstitialAdAdapter) {
                    com.vivo.mobilead.unified.interstitial.InterstitialAdAdapter candidate = (com.vivo.mobilead.unified.interstitial.InterstitialAdAdapter) view;
                    candidate.setCallback((AdCallback) null);
                }
                if (view instanceof com.vivo.mobilead.unified.reward.RewardVideoAdAdapter) {
                    com.vivo.mobilead.unified.reward.RewardVideoAdAdapter candidate = (com.vivo.mobilead.unified.reward.RewardVideoAdAdapter) view;
                    candidate.setCallback((AdCallback) null);
                }
                if (view instanceof com.vivo.mobilead.unified.banner.BannerAdAdapter) {
                    com.vivo.mobilead.unified.banner.BannerAdAdapter candidate = (com.vivo.mobilead.unified.banner.BannerAdAdapter) view;
                    candidate.setCallback((AdCallback) null);
                }
            }
        }
        cachedAds.clear();
    }

    public static String wrapAndEncode(String str) {
        try {
            // Puts str between two constant strings; the result is plain text until it is Base64
            // encoded below.
            final String encoded = StringDecoder2.decode(new byte[]{}, 144) + str + StringDecoder2.decode(new byte[]{}, 254);
            LogHelper.logInfo(StringDecoder3.decode(new byte[]{}, 38), StringDecoder2.decode(new byte[]{}, 92) + encoded);
            // NO_WRAP yields a single line with no newline characters.
            byte[] encode = Base64.encode(encoded.getBytes(), Base64.NO_WRAP);
            return new String(encode, StringDecoder3.decode(new byte[]{}, 115));
        } catch (Exception e) {
            LogHelper.logError(StringDecoder3.decode(new byte[]{}, 106), StringDecoder3.decode(new byte[]{}, 112), e);
        }
        // Reached only when encoding throws, so callers get an empty string instead of an
        // exception.
        return "";
    }

    public static String getDeviceId() {
        // Default result when the anti-fraud id is empty or matches neither prefix.
        String deviceIdType = StringDecoder2.decode(new byte[]{}, 103);
        final String deviceId = VivoAntiFraud.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            // The first prefix is tested first and returns the id itself; a match on the second
            // prefix returns a fixed constant instead of the id.
            if (deviceId.startsWith(StringDecoder3.decode(new byte[]{}, 144))) {
                deviceIdType = deviceId;
            } else if (deviceId.startsWith(StringDecoder2.decode(new byte[]{}, 88))) {
                deviceIdType = StringDecoder3.decode(new byte[]{}, 24);
            }
        }
        return deviceIdType;
    }

    public static int getOrientation() {
        try {
            if (com.vivo.mobilead.manager.SdkManager.getInstance().getContext() != null) {
                // Any value other than landscape, including undefined, is reported as portrait.
                if (com.vivo.mobilead.manager.SdkManager.getInstance().getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    return Configuration.ORIENTATION_LANDSCAPE;
                } else {
                    return Configuration.ORIENTATION_PORTRAIT;
                }
            }
        } catch (Exception e) {
            LogHelper.logError(StringDecoder2.decode(new byte[]{}, 135), e.getMessage(), e);
        }
        // Also returned when the SDK has no context or reading the configuration throws.
        return Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Replaces the model's node list with nodes built from its config items
     * (only for ad types 3, 9 and 4). The item at index 1 is skipped unless
     * the ad type keeps it; the last built node gets a copy of the old nodes as children.
     */
    public static void rebuildNodes(AdModel adModel) {
        if (adModel == null) {
            return;
        }
        if (adModel.getSourceType() == 3 || adModel.getSourceType() == 9
                || adModel.getSourceType() == 4) {
            ArrayList<TreeNode> responseList = null;
            AdConfig2 adConfig = adModel.getTemplateInfo();
            if (adConfig != null) {
                List<KeyValueItem> items = adConfig.getSubItems();
                if (items != null && items.size() > 0) {
                    responseList = new ArrayList<TreeNode>();
                    for (int i = 0; i < items.size(); i++) {
                        KeyValueItem item = items.get(i);
                        if (item == null) {
                            continue;
                        }
                        // Example: with four items and a type that isAllowedType rejects, nodes
                        // come from indexes 0, 2 and 3, and only the node from index 3 gets
                        // children.
                        if (AdInfoUtil.isAllowedType(adModel) || i != 1) {
                            TreeNode responseItem = new TreeNode();
                            responseItem.setCode(item.getKey());
                            responseItem.setDescription(item.getValue());
                            responseItem.setName(item.getLabel());
                            responseItem.setIconUrl(item.getHint());
                            // If the last item is null it is skipped above, so no node receives
                            // the old list as children.
                            if (i == items.size() - 1) {
                                if (adModel.getMaterialList() != null) {
                                    // A copy is needed because the model's list is cleared and
                                    // refilled below; without it these children would be emptied
                                    // too.
                                    responseItem.setChildren(new ArrayList<TreeNode>(adModel.getMaterialList()));
                                }
                            } else {
                                responseItem.setChildren((ArrayList<TreeNode>) null);
                            }
                            responseList.add(responseItem);
                        }
                    }
                }

                if (responseList != null && responseList.size() > 0) {
                    // With no previous list, the last built node is dropped. Example: three
                    // allowed items give nodes 0, 1 and 2, and the model ends up with only 0 and
                    // 1.
                    if (adModel.getMaterialList() == null) {
                        adModel.setMaterialList(new ArrayList<TreeNode>());
                        responseList.remove(responseList.size() - 1);
                    }
                    adModel.getMaterialList().clear();
                    adModel.getMaterialList().addAll(responseList);
                } else if (adModel.getMaterialList() != null) {
                    adModel.getMaterialList().clear();
                }
            }
        }
    }

    public static String getCurrentProcessName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            int pid = android.os.Process.myPid();
            String processName = "";
            // The service name comes from a constant string, and the result is cast to
            // ActivityManager.
            ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder2.decode(new byte[]{}, 135));
            List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
            if (null == processInfoList) {
                return processName;
            }
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                // Matches this process's own pid, and returns an empty string when no entry
                // matches or the list is null.
                if (processInfo.pid == pid) {
                    processName = processInfo.processName;
                    return processName;
                }
            }
            return processName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * context must not be null, because only NameNotFoundException is caught; a missing package
     * returns 0.
     */
    public static int getVersionCode(Context context, String packageName) {
        int code = 0;
        PackageManager mPackageManager = context.getPackageManager();
        try {
            PackageInfo info = mPackageManager.getPackageInfo(packageName, 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogHelper.logError(StringDecoder3.decode(new byte[]{}, 138), "", e);
        }
        return code;
    }

    /**
     * Whole days elapsed since the timestamp, or 0 when the timestamp is 0.
     */
    public static int daysSince(long timestamp) {
        if (timestamp == 0) {
            return 0;
        } else {
            // Integer division truncates toward zero. For example, 47 hours is 169,200,000 ms
            // divided by 86,400,000, which gives 1. A timestamp less than a day in the future
            // gives 0.
            return Long.valueOf((System.currentTimeMillis() - timestamp) / (1000 * 3600 * 24)).intValue();
        }
    }


}
