/*
 * Builds report payloads for payments and app start-up information and sends them over HTTP.
 * reportPay fills its own map with device identifiers, the app id, order numbers and channel info,
 * then posts it to Config.reportUrl with PayReportCallback and ReportDataParser handling the
 * reply. reportAppInfo goes through buildAndReportAppInfo into reportWithParams, which numbers its
 * values and hands the map to fillCommonParams. The fill methods all end in ReportManager.report,
 * which adds the shared fields and posts the map.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.model.ConfigItem;
import com.vivo.sdkplugin.model.PluginManager;
import com.vivo.unionsdk.Config;
import com.vivo.unionsdk.channel.ChannelManager;
import com.vivo.unionsdk.pay2.UnionController;
import com.vivo.unionsdk.network.HttpRequest;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.AppInfo2;
import com.vivo.unionsdk.utils.DeviceIds;
import com.vivo.unionsdk.utils.SystemInfo;

import java.util.HashMap;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class PayReporter {


    /**
     * Collects five values in a fixed order: app version, a tag picked by isVivoActive,
     * externalUid, app key and SDK version. If the version lookup throws, the method returns early
     * and nothing is reported.
     */
    private static void buildAndReportAppInfo(Context context, boolean isVivoActive, String externalUid) {
        String eventId = StringDecryptor.decryptString(new byte[]{},161);
        String appVersion;
        try {
            appVersion = AppInfo2.getVersionName(context, context.getPackageName());
        } catch (Exception e) {
            return;
        }
        String appTag = isVivoActive ? StringDecryptor.decryptString(new byte[]{},135) : StringDecoder.decryptString(new byte[]{},193);
        try {
            String appKey = SystemInfo.getAppKey(context);
            String sdkVersion = SystemInfo.getSdkVersion();
            // Order matters, because reportWithParams keys each value by its position: appVersion
            // gets suffix 1 and sdkVersion gets suffix 5.
            String[] values = {appVersion, appTag, externalUid, appKey, sdkVersion};
            reportWithParams(context, eventId, values);
        } catch (Exception e) {
            // reporting is best effort, failures are ignored
        }
    }

    public static void init(Context context) {
        ReportManager.getInstance(context);
    }

    public static void reportEvent(Context context, String eventId) {
    }

    /**
     * Posts directly rather than through ReportManager.report, so the map gets fillDeviceInfo's
     * fields but not the uuid, timestamps or app fields that ReportManager.fillParams adds.
     */
    public static void reportPay(Context context, VivoPayInfo info) {
        HashMap map = new HashMap();
        ReportManager.fillDeviceInfo(map, context);
        String imei = DeviceIds.getImei();
        map.put(StringDecryptor.decryptString(new byte[]{},117), imei);
        map.put(StringDecryptor.decryptString(new byte[]{},60), StringDecoder.decryptString(new byte[]{},134));
        String oaid = DeviceIds.getOaid();
        map.put(StringDecoder.decryptString(new byte[]{},55), oaid);
        String appKey = info.getAppId();
        map.put(StringDecoder.decryptString(new byte[]{},97), appKey);
        // Each order number is added only when it is non-empty, so a missing number leaves its key
        // absent instead of mapping it to an empty value.
        if (!TextUtils.isEmpty(info.getTransNo())) {
            String orderNo = info.getTransNo();
            map.put(StringDecryptor.decryptString(new byte[]{},52), orderNo);
        }
        if (!TextUtils.isEmpty(info.getCpOrderNo())) {
            String cpOrderNo = info.getCpOrderNo();
            map.put(StringDecoder.decryptString(new byte[]{},130), cpOrderNo);
        }
        String channelInfo = ChannelManager.getInstance().getChannelInfo();
        map.put(StringDecryptor.decryptString(new byte[]{},203), channelInfo);
        map.put(StringDecryptor.decryptString(new byte[]{},179),StringDecryptor.decryptString(new byte[]{},197));
        // The reply is parsed into a DataResult by ReportDataParser and then passed to
        // PayReportCallback.
        HttpRequest.post(Config.reportUrl, map, new PayReportCallback(context), new ReportDataParser());
    }

    /**
     * Does nothing when eventId is empty or context is null. Each value is keyed as a shared
     * prefix plus its 1-based index, so ("a","b") gives prefix+"1"→"a" and prefix+"2"→"b". With no
     * values, only the event id and the common fields are sent.
     */
    public static void reportWithParams(Context context, String eventId, String... params) {
        if (!TextUtils.isEmpty(eventId) && context != null) {
            HashMap map = new HashMap();
            map.put(StringDecryptor.decryptString(new byte[]{},59), eventId);
            for (int i = 1; i <= params.length; i++) {
                map.put(StringDecoder.decryptString(new byte[]{},246) + i, params[i - 1]);
            }
            fillCommonParams(map, context);
        }
    }

    public static void reportAppInfo(Context context, boolean isVivoActive, String externalUid) {
        buildAndReportAppInfo(context, isVivoActive, externalUid);
    }

    /**
     * Reads the display name and version from the plugin's ConfigItem for this package. Both stay
     * null if no item is registered, and ReportManager.fillParams then falls back on its own
     * lookup because the display name is empty.
     */
    public static void fillCommonParams(HashMap map, Context context) {
        String pkgName = context.getPackageName();
        ConfigItem item = PluginManager.getInstance().findByPackage(pkgName);
        String displayName2 = null;
        String versionName = null;
        if (item != null) {
            displayName2 = item.getDisplayName2();
            versionName = item.getVersionName();
        }
        fillParamsWithFlag(map, context, UnionController.getAppTypeFor(context, pkgName), pkgName,displayName2,versionName, true);
    }

    /**
     * Passes a null versionName, so when displayName is non-empty the version field is sent as
     * null.
     */
    public static void fillParams(HashMap map, Context context, int apptype, String pkgName,String displayName) {
        fillParamsNoSub(map, context, apptype, pkgName,displayName,true);
    }

    public static void fillParamsWithPkg(HashMap map, Context context, int apptype, String pkgName,String displayName,String versionName) {
        fillParamsWithFlag(map, context, apptype, pkgName,displayName, versionName,true);
    }

    /**
     * Every public fill method except fillParamsNoSub passes fillAll as true, and that adds
     * channel info in ReportManager.fillParams.
     */
    public static void fillParamsWithFlag(HashMap map, Context context, int apptype, String pkgName,String displayName, String versionName,boolean fillAll) {
        ReportManager.report(map, context, apptype, pkgName,displayName,versionName, fillAll);
    }

    public static void fillParamsNoSub(HashMap map, Context context, int apptype, String pkgName,String displayName,boolean fillAll){
        ReportManager.report(map, context, apptype, pkgName,displayName,null, fillAll);
    }
}
