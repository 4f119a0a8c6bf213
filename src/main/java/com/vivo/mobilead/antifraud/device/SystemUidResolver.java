/*
 * Resolves a numeric UID, turns it into a formatted name, and stores it in DeviceInfo only after a
 * second shell command gives usable output. getUid runs a decoded shell command through runCommand
 * and parses digits found between two decoded markers in its output. When that yields 0, it falls
 * back to the application's own uid from AppContextHolder. formatUid then builds the name with a
 * format string on newer SDKs, or through a reflective lookup on older ones. Every step swallows
 * its exceptions, so failure shows up as null, an empty string or an untouched DeviceInfo.
 */
package com.vivo.mobilead.antifraud.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.deviceid.DeviceInfo;
import com.vivo.mobilead.antifraud.context.AppContextHolder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

/**
 * 系统 UID 解析器
 */
public final class SystemUidResolver {

    /**
     * 获取格式化后的 UID
     *
     * 执行命令并从输出中解析 UID，失败时使用应用自身的 UID
     */
    private static String getUid() {
        // Zero is the failure sentinel, so a parsed value of 0 is treated the same as no value.
        int uidInt = 0;
        try {
            String commandOutput = runCommand(StringDecryptor.decryptString(new byte[]{54, 73, 110, 57, 51, 102, 75, 67, 56, 74, 47, 56, 48, 54, 68, 70, 113, 99, 47, 103, 103, 43, 83, 87, 43, 89, 122, 56, 10}, 139));

            if (TextUtils.isEmpty(commandOutput)) {
                // 返回为空退出
            } else {
                // Both markers are searched from the end, so only their last occurrences in the
                // output count.
                int startIndex = commandOutput.lastIndexOf(StringDecoder.decode(new byte[]{}, 146));
                int endIndex = commandOutput.lastIndexOf(StringDecoder.decode(new byte[]{}, 104));
                if (startIndex >= 0) {
                    // Skips four characters past the start marker and reads up to the end marker,
                    // or to the end of the text when that marker is missing. For example,
                    // startIndex 10 and endIndex 20 give substring(14, 20). An end marker that
                    // comes before startIndex + 4 makes substring throw, which leaves uidInt at 0.
                    commandOutput = commandOutput.substring(startIndex + 4, endIndex <= 0 ? commandOutput.length() : endIndex);
                    // The decoded argument is used as a regex, and every match is removed before
                    // the digit check.
                    commandOutput = commandOutput.replaceAll(StringDecoder.decode(new byte[]{}, 68), "");
                    if (SystemUidResolver.isNumeric(commandOutput)) {
                        // More digits than an int can hold make valueOf throw; the catch then
                        // leaves uidInt at 0.
                        uidInt = Integer.valueOf(commandOutput);
                    }
                }
            }

        } catch (Exception e) {
        }

        // 获取失败 再次尝试获取
        if (uidInt == 0) {
            try {
                Context c = AppContextHolder.context;
                if (c != null) {
                    uidInt = c.getApplicationInfo().uid;
                }
            } catch (Exception e) {
            }
        }
        // Null only when both the command and the application uid give 0.
        return uidInt != 0 ? SystemUidResolver.formatUid(uidInt) : null;
    }

    /**
     * 格式化 UID
     * @param uid 原始 UID
     * @return 格式化后的 UID
     *
     * 根据 Android 版本和包 UID 格式化为标准格式
     */
    private static String formatUid(int uid) {
        String finalUid;
        // Above SDK 27 the name comes from a decoded format pattern applied to uid - 10000, so
        // 10123 is passed in as 123.
        if (Build.VERSION.SDK_INT > 27) {
            finalUid = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, 133), uid - 10000);
        } else {
            try {
                Class<?> owm = Class.forName(StringDecryptor.decryptString(new byte[]{}, 81));
                Field ip = owm.getDeclaredField(StringDecoder.decode(new byte[]{}, 14));
                if (!ip.isAccessible()) {
                    ip.setAccessible(true);
                }
                // Reading with a null target means the decoded field is static.
                Object owmops = ip.get(null);
                if (owmops != null) {
                    Class<?> ownops = owmops.getClass();
                    Method lookupMethod = ownops.getMethod(StringDecryptor.decryptString(new byte[]{}, 44), int.class);
                    if (lookupMethod != null) {
                        if (!lookupMethod.isAccessible()) {
                            lookupMethod.setAccessible(true);
                        }
                        // Calls the decoded one-int method with the raw uid, and then reads a
                        // decoded String field of its result as the name.
                        Object placeholder = lookupMethod.invoke(owmops, uid);
                        if (placeholder != null) {
                            Class<?> placeholderClazz = placeholder.getClass();
                            Field pmv = placeholderClazz.getDeclaredField(StringDecoder.decode(new byte[]{}, 236));
                            if (!pmv.isAccessible()) {
                                pmv.setAccessible(true);
                            }
                            return (String) pmv.get(placeholder);
                        }
                        return null;
                    }
                }
                // Null is returned without reaching the formatted fallback when the static field
                // holds null.
                return null;
            } catch (Exception e) {
            }
            // Reached only when the reflective path throws; it uses a second decoded pattern with
            // the same uid - 10000 offset.
            finalUid = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, 23), uid - 10000);
        }
        return finalUid;
    }

    /**
     * 读取输入流内容
     * @param bufferedIs 输入流
     * @return 内容字符串
     *
     * 从输入流读取所有数据并合并为字符串
     */
    private static String readStream(BufferedInputStream bufferedIs) {
        byte[] buffer = new byte[512];
        int length;
        StringBuilder sb = new StringBuilder();
        try {
            do {
                // Reads in 512-byte chunks and loops only while a read fills the whole buffer, so
                // the first short read ends the loop (a read of -1 at end of stream also stops
                // it). Each chunk is decoded with the platform default charset.
                length = bufferedIs.read(buffer);
                if (length > 0) {
                    sb = sb.append(new String(buffer, 0, length));
                }
            } while (length >= 512);
        } catch (Exception localException) {
        }
        return sb.toString();
    }

    /**
     * 执行命令
     * @param cmd 命令字符串
     * @return 命令输出
     *
     * 执行系统命令并读取输出
     */
    private static String runCommand(String cmd) {
        BufferedInputStream bufferedIs = null;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec(cmd);
            bufferedIs = new BufferedInputStream(p.getInputStream());
            // The process must finish before its standard output is read.
            p.waitFor();
            String result = SystemUidResolver.readStream(bufferedIs);
            return result;
        } catch (Exception localException) {
        } finally {
            if (bufferedIs != null) {
                try {
                    bufferedIs.close();
                } catch (IOException localIOException) {
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return null;
    }

    /**
     * 收集系统 UID 到 DeviceInfo
     * @param deviceInfo DeviceInfo 对象
     *
     * 获取 UID 并执行校验命令，命令输出非空时写入
     */
    public static void collectUid(DeviceInfo deviceInfo) {
        try {
            String uid = SystemUidResolver.getUid();

            if (!TextUtils.isEmpty(uid)) {
                // The UID is written only when this second decoded command produces non-empty
                // output.
                String ph = SystemUidResolver.runCommand(StringDecryptor.decryptString(new byte[]{}, 141));

                if (!TextUtils.isEmpty(ph)) {
                    // split drops trailing empty strings, so output made up only of separator
                    // matches gives length 0 and is rejected.
                    if (ph.split(StringDecryptor.decryptString(new byte[]{}, 82)).length > 0) {
                        deviceInfo.setUid(uid);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 另一种 UID 收集方式
     * @param deviceInfo DeviceInfo 对象
     *
     * 使用另一条命令校验后收集 UID
     */
    private static void collectUidFallback(DeviceInfo deviceInfo) {
        // Same flow as collectUid, differing only in the decoded command and separator.
        try {
            String uid = SystemUidResolver.getUid();

            if (!TextUtils.isEmpty(uid)) {
                String ph = SystemUidResolver.runCommand(StringDecryptor.decryptString(new byte[]{}, 162));

                if (!TextUtils.isEmpty(ph)) {
                    if (ph.split(StringDecryptor.decryptString(new byte[]{}, 134)).length > 0) {
                        deviceInfo.setUid(uid);
                    }
                }
            }
        } catch (Exception localException) {
        }
    }

    /**
     * 判断字符串是否为数字
     * @param str 输入字符串
     * @return true 表示纯数字
     */
    private static boolean isNumeric(String str) {
        // Null and empty input count as non-numeric, so getUid never calls valueOf on them.
        if (str == null || str.length() == 0)
            return false;
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i)))
                return false;
        }
        return true;
    }
}
