/*
 * Collects the first-install times of packages named in a JSON setting and sends one report per
 * package. reportAllInstalls reads the setting as key-to-package-name pairs, caches each time in
 * installTimeMap under its key and stacks the pairs. scheduleInstallReports then pops one pair per
 * second on its own executor and passes it to reportInstall. reportInstall builds a JSON payload
 * and hands it to Sender.send with id 1006. A time of 0 marks a package that is not installed and
 * selects the second status value.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.device.DeviceIdType;
import com.qq.e.comm.plugin.listener.ReportListener;
import com.qq.e.comm.plugin.report.Sender;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class InstallTimeReporter {

    private static final String logTag = app.crypto.strings.StringDecoder.decodeString(new byte[]{}, 35);
    /**
     * Filled by reportAllInstalls and read by getInstallTimesJson. A key that appears again in a
     * later call overwrites the earlier time.
     */
    private static final Map<String, Long> installTimeMap = new HashMap();
    public static long getFirstInstallTime(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        long installTime = 0;
        try {
            // A missing package throws NameNotFoundException, which leaves the result at 0.
            installTime = packageManager.getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return installTime;
    }

    public static JSONObject getInstallTimesJson() {
        // Copies the current map into a new JSONObject; it is empty until reportAllInstalls has
        // run.
        return new JSONObject(installTimeMap);
    }

    public static void reportAllInstalls(Context context) {
        String string = GDTADManager.getInstance().getSM().getString(StringDecryptor.decryptString(new byte[]{}, 176), StringDecoder.decodeString(new byte[]{}, 7));
        try {
            // If the setting is not a JSON object, the JSONException skips every report and no
            // executor is started.
            JSONObject jsonObject = new JSONObject(string);
            Iterator<String> keys = jsonObject.keys();
            Stack stack = new Stack();
            while (keys.hasNext()) {
                String key = keys.next();
                String packageName = jsonObject.optString(key);
                // A missing or empty name makes getPackageInfo fail, so it yields 0, and
                // reportInstall later skips that pair because the name is empty.
                long firstInstallTime = getFirstInstallTime(context, packageName);
                Object[] logArgs = new Object[]{key, packageName, Long.valueOf(firstInstallTime)};
                Logger.d(logTag, StringDecoder.decodeString(new byte[]{}, 116), logArgs);
                installTimeMap.put(key, firstInstallTime);
                // The stack is last-in first-out, so packages are reported in reverse order of key
                // iteration.
                stack.push(new Pair(packageName, firstInstallTime));
            }
            scheduleInstallReports(context, stack);
        } catch (JSONException e) {
            Logger.d(logTag, StringDecryptor.decryptString(new byte[]{}, 243), e);
        }
    }

    // reports one entry per second until the stack is empty, then stops the executor
    private static void scheduleInstallReports(Context context, Stack<Pair<String, Long>> stack) {
        // No executor is created when the setting produced no pairs.
        if (stack != null && !stack.empty()) {
            final ScheduledExecutorService newSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
            Runnable reportTask = new Runnable() {
                @Override
                public void run() {
                    // With N pairs, the runs at 0 to N-1 seconds report one pair each. The run at
                    // N seconds finds the stack empty, and shutdown then stops further periodic
                    // runs.
                    if (stack.empty()) {
                        newSingleThreadScheduledExecutor.shutdown();
                        return;
                    }
                    Pair pop = stack.pop();
                    String packageName = (String) pop.first;
                    // Sends with no listener and no extra, so these reports give no callback.
                    InstallTimeReporter.reportInstall(context, packageName, ((Long) pop.second).longValue(), null, null);
                }
            };
            newSingleThreadScheduledExecutor.scheduleAtFixedRate(reportTask, 0, 1, TimeUnit.SECONDS);
        }
    }

    public static void reportInstall(Context context, String packageName, long installTime, @Nullable ReportListener reportListener, @Nullable String extra) {
        // A null context or an empty package name sends nothing and never calls the listener.
        if (context != null && !TextUtils.isEmpty(packageName)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 190), StringDecoder.decodeString(new byte[]{}, 65));
                jsonObject.put(StringDecoder.decodeString(new byte[]{}, 131), DeviceIdType.IMEI.getDeviceId(context));
                jsonObject.put(StringDecoder.decodeString(new byte[]{}, 66), packageName);
                long currentTimeMillis = System.currentTimeMillis();
                StringBuilder sb2 = new StringBuilder();
                // Appending to an empty string turns the current and install times into decimal
                // strings rather than JSON numbers.
                sb2.append(currentTimeMillis);
                sb2.append("");
                jsonObject.put(StringDecoder.decodeString(new byte[]{}, 219), sb2.toString());
                StringBuilder sb3 = new StringBuilder();
                sb3.append(installTime);
                sb3.append("");
                jsonObject.put(StringDecoder.decodeString(new byte[]{}, 228), sb3.toString());
                // An installTime of 0 or less, for example from a package that was not found,
                // picks the second status string.
                String status = installTime > 0 ? StringDecoder.decodeString(new byte[]{}, 198) : StringDecoder.decodeString(new byte[]{}, 45);
                // Both catches log the same message. The inner one covers the status put and the
                // send, and the outer one covers every put before them; any failure sends nothing.
                try {
                    jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 216), status);
                    Sender.send(1006, jsonObject, reportListener, extra);
                } catch (JSONException e) {
                    Logger.d(logTag, StringDecoder.decodeString(new byte[]{}, 199), e);
                }
            } catch (JSONException e) {
                Logger.d(logTag, StringDecoder.decodeString(new byte[]{}, 199), e);
            }
        }
    }

    public static void reportInstallAuto(Context context, String packageName, @Nullable ReportListener reportListener, @Nullable String extra) {
        // Reads the install time at call time and does not update installTimeMap.
        reportInstall(context, packageName, getFirstInstallTime(context, packageName), reportListener, extra);
    }
}
