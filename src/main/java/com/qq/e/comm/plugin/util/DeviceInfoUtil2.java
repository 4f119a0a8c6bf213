/*
 * Gathers device and app state from Android system services: battery status, screen off or locked
 * state, screen size, free external storage, foreground status, operator class, local IP, memory
 * size and a cached low-end verdict. Each method is static and stands alone except for two chains.
 * isAppInForeground falls through up to three probes in turn, two of them reading a per-process
 * file via readFile. getIpAddress picks a format helper by connection type. Several methods take
 * their context from the shared manager singleton, and the one mutable field, cachedLowEndResult,
 * holds isLowEndDevice's answer for the life of the process.
 */
package com.qq.e.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.constants.PluginConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class DeviceInfoUtil2 {

    /**
     * Null until isLowEndDevice first runs, then holds its verdict for every later call.
     */
    private static Boolean cachedLowEndResult = null;

    /**
     * Returns the sticky broadcast for the filter's action, or null when context is null, nothing
     * matches or registration throws.
     */
    public static Intent getBatteryIntent(Context context) {
        Intent batteryStatus = null;
        try {
            if (context != null) {
                IntentFilter ifilter = new IntentFilter(StringDecryptor.decryptString(new byte[]{}, 224));
                // A null receiver registers nothing; it only returns the last sticky intent for
                // the filter.
                batteryStatus = context.registerReceiver(null, ifilter);
            }
        } catch (Exception e) {

        }

        return batteryStatus;
    }

    /**
     * Reads an int status extra from an intent such as the one getBatteryIntent returns; a null
     * intent gives false.
     */
    public static boolean isBatteryCharging(Intent batteryStatus) {
        if (batteryStatus != null) {
            int status = batteryStatus.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 99), -1);
            // Only status values 2 and 5 give true; a missing extra reads as -1 and gives false.
            boolean isCharging = status == 2 || status == 5;
            return isCharging;
        } else {
            return false;
        }
    }

    public static boolean isBatteryPlugged(Intent batteryStatus) {
        if (batteryStatus != null) {
            int plugged = batteryStatus.getIntExtra(StringDecoder.decodeString(new byte[]{}, 34), -1);

            // Plug values 1 and 2 give true; 0, the default -1 or any other value give false.
            if (plugged == 2 || plugged == 1) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    public static boolean isScreenOff(Context context) {
        if (context == null) {
            return false;
        }
        boolean result = false;

        // On API 20 and later, each display's state is checked; before that, the power manager's
        // screen flag is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            DisplayManager dm = (DisplayManager) context
                    .getSystemService(StringDecryptor.decryptString(new byte[]{}, 121));
            Display[] displays = null;
            if (dm != null) {
                try {
                    displays = dm.getDisplays();
                } catch (Exception e) {
                }
            }
            // Returns true as soon as any display reports STATE_OFF; with no displays, or when
            // getDisplays threw, the result stays false.
            if (displays != null && displays.length > 0) {
                for (Display display : displays) {
                    if (display != null && display.getState() == Display.STATE_OFF) {
                        return true;
                    }
                }
            }
        } else {
            // The pre-API-20 path returns the inverse of isScreenOn, or false if the service
            // lookup gives null.
            PowerManager powerManager = (PowerManager) context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 167));
            if (powerManager != null) {
                result = !powerManager.isScreenOn();
            }
        }

        return result;
    }

    public static boolean isScreenLocked(Context context) {
        if (context == null) {
            return false;
        }

        KeyguardManager keyguardManager = (KeyguardManager) context
                .getSystemService(StringDecryptor.decryptString(new byte[]{}, 72));

        if (keyguardManager != null) {
            // True while the keyguard is restricting input; a null service or null context gives
            // false.
            return keyguardManager.inKeyguardRestrictedInputMode();
        }

        return false;
    }

    /**
     * Takes the application context from the shared manager, so that manager must be set up before
     * this is called.
     */
    public static Pair<Integer, Integer> getScreenSize() {
        Display defaultDisplay = ((WindowManager) GDTADManager.getInstance().getAppContext().getSystemService(StringDecryptor.decryptString(new byte[]{}, 237))).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // On API 17 and later, getRealMetrics includes areas taken by system decorations; older
        // versions report only the app-usable area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            defaultDisplay.getRealMetrics(dm);
        } else {
            defaultDisplay.getMetrics(dm);
        }
        // The pair is (height, width), not (width, height); a 1080x2340 portrait screen gives
        // (2340, 1080).
        return new Pair<Integer, Integer>(dm.heightPixels, dm.widthPixels);
    }

    public static long getAvailableExternalStorage() {
        // Only when the storage state equals the expected string is the directory measured; any
        // other state gives 0.
        if (StringDecryptor.decryptString(new byte[]{}, 27).equals(Environment.getExternalStorageState())) {
            File dir = Environment.getExternalStorageDirectory();
            if (dir == null) {
                return 0;
            }

            if (!dir.exists()) {
                return 0;
            }

            try {
                StatFs stat = new StatFs(dir.getPath());
                // Both factors are cast to long before multiplying so large volumes do not
                // overflow int: 4096 bytes times 1,000,000 blocks is 4,096,000,000, beyond the int
                // range.
                return (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
            } catch (Exception e) {
            }
        }

        return 0;
    }

    /**
     * 判断应用是否在前台：先看任务栈顶，失败时读取进程状态文件，再失败时查看运行中的进程列表。
     */
    public static boolean isAppInForeground(Context context) {
        // The task-stack probe throws SecurityException or IllegalStateException when it cannot
        // decide; both fall through to the file-based probes below.
        try {
            return isTopActivityOwnApp(context);
        } catch (SecurityException e) {
            Logger.log(StringDecryptor.decryptString(new byte[]{}, 214));

        } catch (IllegalStateException e) {
            Logger.logError(e.getMessage(), e);
        }
        // A file probe that reads its file returns its answer directly, even false; only an
        // IOException moves on to the process-list check.
        final int pid = android.os.Process.myPid();
        // Whether this path exists decides which per-process file format is read.
        if (new File(StringDecryptor.decryptString(new byte[]{}, 116)).exists()) {
            try {
                return checkProcessState(pid);
            } catch (IOException e) {
                Logger.log(StringDecryptor.decryptString(new byte[]{}, 181));
            }
        } else {
            try {
                return checkProcessFlagged(pid);
            } catch (IOException e) {
                Logger.log(StringDecryptor.decryptString(new byte[]{}, 112));
            }
        }
        return isForegroundProcess(context);
    }

    /**
     * Only a process whose name equals the package name counts, so only the app's main process can
     * make this true.
     */
    private static boolean isForegroundProcess(Context context) {
        if (context != null) {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(StringDecryptor.decryptString(new byte[]{}, 123));
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null && !processes.isEmpty()) {
                String packageName = context.getPackageName();
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    // A process must be both IMPORTANCE_FOREGROUND and matching; a visible but not
                    // foreground process gives false.
                    if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && packageName.equals(process.processName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Throws instead of returning false when it cannot decide, so that isAppInForeground moves on
     * to its next probe.
     */
    private static boolean isTopActivityOwnApp(Context context) throws IllegalStateException {
        if (context == null) {
            throw new IllegalStateException(StringDecryptor.decryptString(new byte[]{}, 35));
        }
        ActivityManager am = (ActivityManager) context
                .getSystemService(StringDecoder.decodeString(new byte[]{}, 188));
        String packageName = context.getPackageName();
        // Asks for just the single most recent task; a null or empty list throws below.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            throw new IllegalStateException(StringDecryptor.decryptString(new byte[]{}, 137));
        }
        ActivityManager.RunningTaskInfo task = tasks.get(0);
        boolean result = false;
        // A task with no top activity gives false, not an exception.
        if (task.topActivity != null) {
            result = packageName.equals(task.topActivity.getPackageName());
        }

        return result;
    }

    /**
     * Builds a path from the pid, reads it whole, splits it into fields and tests one field.
     */
    private static boolean checkProcessFlagged(int pid) throws IOException {
        boolean ret = false;
        final String catPcStatusCmd = String.format(StringDecryptor.decryptString(new byte[]{}, 25), pid);

        String catPcStatusResult = readFile(catPcStatusCmd);
        Logger.logFormat(StringDecryptor.decryptString(new byte[]{}, 60), StringDecryptor.decryptString(new byte[]{}, 94), catPcStatusResult);
        if (TextUtils.isEmpty(catPcStatusResult)) {
            throw new IOException(StringDecoder.decodeString(new byte[]{}, 238));
        } else {
            // gather process info
            String[] pcInfo = catPcStatusResult.split(StringDecryptor.decryptString(new byte[]{}, 202));
            // At least 41 fields are needed for index 40 to exist; fewer throws IOException so the
            // caller falls back.
            if (pcInfo == null || pcInfo.length <= 40) {
                throw new IOException(StringDecryptor.decryptString(new byte[]{}, 146));
            }
            // True only when field 40 parses to exactly 0.
            ret = Integer.parseInt(pcInfo[40]) == 0;
        }
        return ret;
    }

    /**
     * Reads a pid-specific file and treats the process as foreground unless its text contains
     * either of two markers.
     */
    private static boolean checkProcessState(int pid) throws IOException {
        boolean ret;
        final String catPidCmd = String.format(StringDecoder.decodeString(new byte[]{}, 32), pid);
        String catPidResult = readFile(catPidCmd);
        Logger.logFormat(StringDecryptor.decryptString(new byte[]{}, 255), StringDecoder.decodeString(new byte[]{}, 145), catPidResult);
        if (TextUtils.isEmpty(catPidResult)) {
            throw new IOException(StringDecoder.decodeString(new byte[]{}, 64));
        } else {
            // Starts true; a match on either marker turns it false, and an empty read throws
            // instead.
            ret = true;
            if (catPidResult.contains(StringDecoder.decodeString(new byte[]{}, 78))
                    || catPidResult.contains(StringDecoder.decodeString(new byte[]{}, 23))) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Despite the parameter name, the argument is opened as a file path, not run as a command.
     */
    private static String readFile(String command) throws IOException {
        BufferedReader reader = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            // Uses PluginConstants.CHARSET for decoding; the reader is closed in finally, even
            // when reading throws.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(command),
                    PluginConstants.CHARSET));
            String line = reader.readLine();
            String divider = "";
            while (line != null) {
                stringBuilder.append(divider).append(line);
                // The divider is set only after the first line, so lines are joined with no
                // leading or trailing divider; an empty file gives an empty string.
                divider = StringDecryptor.decryptString(new byte[]{}, 148);
                line = reader.readLine();
            }
            return stringBuilder.toString();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Maps the network operator code to 1, 2 or 3 by exact match against fixed code lists; an
     * empty, null or unmatched code gives 0.
     */
    public static int getOperatorType(Context context) {
        int operatorType = 0;
        String operator = getNetworkOperator(context);
        if (!TextUtils.isEmpty(operator)) {
            if (operator.equals(StringDecryptor.decryptString(new byte[]{}, 254))
                    || operator.equals(StringDecryptor.decryptString(new byte[]{}, 82))
                    || operator.equals(StringDecoder.decodeString(new byte[]{}, 82))
                    || operator.equals(StringDecryptor.decryptString(new byte[]{}, 224))) {
                operatorType = 1;
            } else if (operator.equals(StringDecryptor.decryptString(new byte[]{}, 157))
                    || operator.equals(StringDecryptor.decryptString(new byte[]{}, 72))) {
                operatorType = 2;
            } else if (operator.equals(StringDecoder.decodeString(new byte[]{}, 35))
                    || operator.equals(StringDecoder.decodeString(new byte[]{}, 121))) {
                operatorType = 3;
            }
        }
        return operatorType;
    }

    /**
     * Returns the operator code from the telephony service; a null context or any lookup failure
     * is caught and logged, and gives an empty string.
     */
    public static String getNetworkOperator(Context context) {
        String operator = "";
        try {
            TelephonyManager m = (TelephonyManager) context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 39));
            if (m != null) {
                operator = m.getNetworkOperator();
            }
        } catch (Exception e) {
            Logger.logError(StringDecryptor.decryptString(new byte[]{}, 174), e);
        }

        return operator;
    }

    /**
     * Compares the class of one frame of the main thread's stack with a fixed class name.
     */
    public static boolean isMainThreadTopFrameMatch() {
        final StackTraceElement[] stackElements = Looper.getMainLooper().getThread().getStackTrace();
        if (stackElements != null && stackElements.length > 0) {
            // getStackTrace puts the most recent frame at index 0, so the last element is the
            // outermost frame where the main thread began.
            StackTraceElement topElement = stackElements[stackElements.length - 1];
            if (topElement != null) {
                String topClassName = StringDecryptor.decryptString(new byte[]{}, 148);
                return topClassName.equals(topElement.getClassName());
            }
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    public static String getIpAddress() {
        // Default returned when neither mobile nor Wi-Fi is connected or a service is missing; any
        // exception replaces it with a different fallback.
        String ip = StringDecryptor.decryptString(new byte[]{}, 201);
        try {
            Context context = GDTADManager.getInstance().getAppContext();
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(StringDecryptor.decryptString(new byte[]{}, 252));
            if (manager == null) {
                return ip;
            }
            NetworkInfo mobileNetInfo = manager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = manager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // Mobile is checked first, so when both are connected the interface-scan address is
            // used, not the Wi-Fi one.
            if (mobileNetInfo != null && mobileNetInfo.isConnected()) {
                ip = getLocalInetAddress();
                Logger.log(StringDecryptor.decryptString(new byte[]{}, 210) + ip);
            } else if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
                WifiManager wifiManager = (WifiManager) context
                        .getSystemService(StringDecoder.decodeString(new byte[]{}, 216));
                if (wifiManager == null) {
                    return ip;
                }
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo == null) {
                    return ip;
                }
                int i = wifiInfo.getIpAddress();
                // The Wi-Fi address int is turned into dotted form by formatIpAddress.
                ip = formatIpAddress(i);
                Logger.log(StringDecoder.decodeString(new byte[]{}, 40) + ip);
            }
        } catch (Exception e) {

            ip = StringDecryptor.decryptString(new byte[]{}, 66);

            Logger.log(StringDecoder.decodeString(new byte[]{}, 36) + e.getMessage());
        }

        return ip;
    }

    /**
     * Returns the first address, in interface-enumeration order, that is neither loopback nor
     * IPv6; if none is found or the scan fails, a fixed fallback string.
     */
    private static String getLocalInetAddress() {
        try {
            for (Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces(); enNetI != null
                    && enNetI.hasMoreElements(); ) {
                NetworkInterface netI = enNetI.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !(inetAddress instanceof Inet6Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Logger.log(StringDecryptor.decryptString(new byte[]{}, 124)
                    + e.toString());
        }
        return StringDecryptor.decryptString(new byte[]{}, 149);
    }

    /**
     * Writes the int's four bytes from lowest to highest with a separator between them, so the low
     * byte comes first.
     */
    private static String formatIpAddress(int ipInt) {


        StringBuilder sb = new StringBuilder();

        // For 0x0100A8C0 the parts are 192, 168, 0 and 1 in that order; masking with 0xFF keeps
        // each part in 0 to 255 even when the int is negative.
        sb.append(ipInt & 0xFF).append(StringDecryptor.decryptString(new byte[]{}, 125));
        sb.append((ipInt >> 8) & 0xFF).append(StringDecoder.decodeString(new byte[]{}, 67));
        sb.append((ipInt >> 16) & 0xFF).append(StringDecryptor.decryptString(new byte[]{}, 29));
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    /**
     * Context must not be null, since getSystemService is called on it directly; a null service
     * gives 0.
     */
    public static int getTotalMemoryMb(Context context) {
        int result = 0;
        ActivityManager am = (ActivityManager) context
                .getSystemService(StringDecoder.decodeString(new byte[]{}, 231));
        if (am != null) {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);

            // totalMem exists only from API 16; on older versions the available memory is used
            // instead, so the result there can be smaller.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Bytes are divided down to megabytes with truncation: 3,221,225,472 bytes give
                // 3072.
                result = (int) (mi.totalMem / 1024 / 1024);
            } else {
                result = (int) (mi.availMem / 1024 / 1024);
            }
        }

        return result;
    }

    /**
     * Reads a JSON rule from the settings manager and decides once, caching the verdict for later
     * calls.
     */
    public static boolean isLowEndDevice() {
        if (cachedLowEndResult == null) {
            // Set to false before parsing so that malformed JSON leaves false cached and the rule
            // is never read again.
            cachedLowEndResult = false;
            String rule = GDTADManager.getInstance().getSM()
                    .getString(StringDecoder.decodeString(new byte[]{}, 14), StringDecoder.decodeString(new byte[]{}, 27));

            try {
                JSONObject ruleObj = new JSONObject(rule);
                int sdkVersion = ruleObj
                        .optInt(StringDecoder.decodeString(new byte[]{60, 76, 37, 115, 22, 100, 23, 126, 17, 127}, 93));
                // Low-end when the device API level is at or below the rule's value; optInt gives
                // 0 for a missing key, so that check then never matches.
                cachedLowEndResult = Build.VERSION.SDK_INT <= sdkVersion;
                if (!cachedLowEndResult) {
                    int totalMemory = DeviceInfoUtil2.getTotalMemoryMb(GDTADManager.getInstance().getAppContext());
                    int minMemory = ruleObj
                            .optInt(StringDecoder.decodeString(new byte[]{}, 116));
                    // Checked only when the API test failed: a device with 1536 MB against a rule
                    // minimum of 2048 is low-end; a missing minimum reads as 0 and never matches.
                    cachedLowEndResult = totalMemory < minMemory;
                }
            } catch (JSONException e) {

            }

        }

        return cachedLowEndResult;
    }
}
