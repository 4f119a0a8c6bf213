/*
 * Assembles report payloads and identifies the current process. The two builders copy chosen
 * fields from load parameters or an ad context into an ActionTracker, returning null for null
 * input. getProcessName matches this pid against the ActivityManager's running processes and falls
 * back to a fixed string. isMainProcess compares that name with the package name, and
 * buildThreadInfo puts pid, process name, thread id and name, and an optional hash into a JSON
 * object.
 */
package com.qq.e.comm.plugin.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.plugin.ad.AdContext;
import com.qq.e.comm.plugin.statreporter.ActionTracker;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ProcessUtil {

    public static ActionTracker buildLoginParams(LoadAdParams loadAdParams) {

        if (loadAdParams == null) {
            return null;
        }

        ActionTracker ctx = new ActionTracker();
        // put returns a tracker, which lets the four fields be chained on one expression.
        ctx.put(StringDecryptor.decrypt(new byte[]{}, 211), loadAdParams.getLoginAppId())
                .put(StringDecoder.decrypt(new byte[]{}, 116), loadAdParams.getLoginType())
                .put(StringDecryptor.decrypt(new byte[]{}, 48), loadAdParams.getLoginOpenid())
                .put(StringDecryptor.decrypt(new byte[]{}, 175), loadAdParams.getExtraInfo());
        return ctx;
    }

    public static ActionTracker buildAdParams(AdContext adContext) {
        if (adContext == null) {
            return null;
        }

        ActionTracker ctx = new ActionTracker();
        ctx.put(StringDecoder.decrypt(new byte[]{}, 22), adContext.getAdPlacementType()).
                put(StringDecoder.decrypt(new byte[]{}, 108), adContext.getPositionId()).
                put(StringDecoder.decrypt(new byte[]{}, 235), adContext.getAppId()).
                put(StringDecryptor.decrypt(new byte[]{}, 112), adContext.getAdType());
        return ctx;
    }

    /**
     * Returns 1 on every call.
     */
    public static int getFixedValue() {
        return 1;
    }

    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecryptor.decrypt(new byte[]{}, 118));
        // Both a missing manager and a null process list fall through to the fallback name.
        List<ActivityManager.RunningAppProcessInfo> processInfoList = manager == null ? null : manager.getRunningAppProcesses();
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        }
        // Returned when no entry matches this pid, so callers always get a string.
        return StringDecoder.decrypt(new byte[]{}, 137);
    }

    public static JSONObject buildThreadInfo(Context context, Object extraInfo) {
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecryptor.decrypt(new byte[]{}, 57), android.os.Process.myPid());
            result.put(StringDecryptor.decrypt(new byte[]{}, 43), getProcessName(context));

            result.put(StringDecoder.decrypt(new byte[]{}, 195), Thread.currentThread().getId());
            result.put(StringDecoder.decrypt(new byte[]{}, 54), Thread.currentThread().getName());
            if (extraInfo != null) {
                // Only the object's hash code is recorded, not the object itself.
                int hashCode = extraInfo.hashCode();
                result.put(StringDecryptor.decrypt(new byte[]{}, 243), hashCode);
            }

        } catch (JSONException e) {
            // On a JSON error the partly filled object is still returned.
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isMainProcess(Context context) {
        // TextUtils.equals treats two nulls as equal and doesn't throw on null.
        return TextUtils.equals(context.getApplicationContext().getPackageName(), getProcessName(context));
    }
}
