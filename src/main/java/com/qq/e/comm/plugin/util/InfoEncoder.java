/*
 * Builds two JSON payloads and turns each into a URL-safe string through encode. One holds SDK and
 * plugin version info; the other holds an installed-app check, collected info, screen flags for an
 * ad position and system flags. encode passes the bytes in PluginConstants.CHARSET through
 * CodecUtil, then Base64 with no line breaks, then removes regex matches. decode reverses the
 * Base64 and CodecUtil steps. Both builders catch any exception, log it and return an empty
 * string.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.plugin.StatReporter;
import com.qq.e.comm.plugin.apkmanager.installed.InstalledApps;
import com.qq.e.comm.plugin.constants.PluginConstants;
import com.qq.e.comm.plugin.info.InfoCollector;

import org.json.JSONObject;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.decode.impl.StringDecoder2;

public class InfoEncoder {

    /**
     * Tag shared by the log calls in both builders.
     */
    private static final String logTag = StringDecoder2.timer(new byte[] {}, 174);

    public static String buildSdkInfo() {
        // Event 1408000 is reported on every call, before the try block and whatever its outcome.
        StatReporter.EventReporter.report(1408000, null);
        String info = "";
        try {
            JSONObject sdkInfo = new JSONObject();
            Pair<String, String> pairInfo = ProcessInfo.getPairInfo();
            // The process entry is added only when ProcessInfo gives a pair, and only its first
            // element is used.
            if (pairInfo != null) {
                sdkInfo.put(StringDecoder.decode(new byte[] {}, 185), pairInfo.first);
            }
            // The version value joins the SDK version and the plugin version from the plugin
            // manager with a separator.
            sdkInfo.put(StringDecoder.decode(new byte[] {}, 184),
                    SDKStatus.getSDKVersion() + StringDecoder2.timer(new byte[] {}, 42) + GDTADManager.getInstance().getPM().getPluginVersion());
            String res = sdkInfo.toString();
            info = encode(res);
            Logger.debug(logTag, StringDecoder2.timer(new byte[] {}, 237), res, info);
        } catch (Exception e) {
            // Any failure, such as a JSON error or a CodecException from encode, gives an empty
            // string instead of a partial result.
            Logger.error(logTag, e.getMessage());
            info = "";
        }
        return info;
    }

    public static String buildReportInfo(String posId) {
        String info = "";
        try {
            JSONObject sdkInfo = new JSONObject();
            Context appContext = GDTADManager.getInstance().getAppContext();
            String inAppList = InstalledApps.check(appContext, StringDecoder.decode(new byte[] {}, 70));
            sdkInfo.put(StringDecoder.decode(new byte[] {}, 218), inAppList);
            sdkInfo.put(StringDecoder2.timer(new byte[] {}, 252), InfoCollector.collect());
            // Screen flags depend on posId, so the same call with different positions can give
            // different payloads.
            int screenFlags = DataEncoder.buildScreenFlags(posId);
            sdkInfo.put(StringDecoder2.timer(new byte[] {}, 120), screenFlags);
            JSONObject systemFlags = SystemInfo.getFlags();
            sdkInfo.put(StringDecoder2.timer(new byte[] {}, 38), systemFlags);
            String res = sdkInfo.toString();
            info = encode(res);
            Logger.debug(logTag, StringDecoder2.timer(new byte[] {}, 15), res, info);
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
            info = "";
        }
        return info;
    }

    public static String encode(String content) throws CodecUtil.CodecException {
        String rtn = "";
        // Null or empty input logs an error and returns an empty string without calling CodecUtil.
        if (TextUtils.isEmpty(content)) {
            Logger.error(StringDecoder2.timer(new byte[] {}, 86), StringDecoder.decode(new byte[] {}, 214));
            return rtn;
        }
        // URL_SAFE uses '-' and '_' instead of '+' and '/', and NO_WRAP leaves out line breaks, so
        // the result stays on one line for use in URLs.
        rtn = Base64.encodeToString(CodecUtil.encode(content.getBytes(PluginConstants.CHARSET)), Base64.URL_SAFE | Base64.NO_WRAP).replaceAll(StringDecoder.decode(new byte[] {}, 204), "");
        Logger.debug(StringDecoder.decode(new byte[] {}, 5) + content + StringDecoder.decode(new byte[] {}, 130) + rtn, new Object[0]);
        return rtn;
    }

    public static String decode(String encrypt) throws CodecUtil.CodecException {
        String rtn = "";
        // Null or empty input returns an empty string. Any other input must use the same Base64
        // flags as encode to round-trip.
        if (TextUtils.isEmpty(encrypt)) {
            return rtn;
        }
        rtn = new String(CodecUtil.decode(Base64.decode(encrypt, Base64.URL_SAFE | Base64.NO_WRAP)), PluginConstants.CHARSET);
        return rtn;
    }
}
