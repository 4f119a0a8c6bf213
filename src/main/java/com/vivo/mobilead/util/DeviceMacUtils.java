package com.vivo.mobilead.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

/**
 * Desc: 获取设备ＭＡＣ地址
 */
public class DeviceMacUtils {
    private static final String logTag = StringDecryptor.decryptString(new byte[]{}, 192);


    /**
     * 获取wifi的mac地址
     */
    private static String getWifiMacAddress(Context context) {
        String macAddress = "";
        try {
            WifiManager wifiMgr = (WifiManager) context.getApplicationContext()
                    .getSystemService(StringDecoder.decryptString(new byte[]{}, 165));
            if (wifiMgr != null) {
                WifiInfo info = wifiMgr.getConnectionInfo();
                if (info != null) {
                    macAddress = info.getMacAddress();
                }
            }
        } catch (Exception e) {
            VOpenLog.w(logTag, "" + e.getMessage());
        }
        return macAddress;
    }

    /**
     * 获取移动设备（手机、pad等）的mac地址，兼容7.0的特殊处理
     */
    public static String getDeviceId(Context context) {
        String macStr = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 13), StringDecryptor.decryptString(new byte[]{}, 39));
            macStr = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogHelper.logError(StringDecoder.decryptString(new byte[]{}, 204), StringDecoder.decryptString(new byte[]{}, 45));
            macStr = getMacAddressFromShell(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 77), StringDecryptor.decryptString(new byte[]{}, 189));
            String macDeviceInfo = getMacAddressFromShell(context);
            if (!TextUtils.isEmpty(macDeviceInfo)) {
                LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 14), StringDecryptor.decryptString(new byte[]{}, 91));
                macStr = getMacAddressFromShell(context);
            } else {
                String macNetInfo = getMacFromNetworkInterface();
                if (!TextUtils.isEmpty(macNetInfo)) {
                    LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 87), StringDecryptor.decryptString(new byte[]{}, 117));
                    macStr = getMacFromNetworkInterface();
                } else {
                    LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 176), StringDecoder.decryptString(new byte[]{}, 124));
                    macStr = getMacAddressFromIfconfig();
                }
            }
        }
        return macStr;
    }

    /**
     * 从shell中获取mac地址
     */
    private static String getMacAddressFromShell(Context context) {
        String macSerial = "";
        if (Build.VERSION.SDK_INT < 23) {
            String macAddress = getMacAddressFromWifi(context);
            if (!TextUtils.isEmpty(macAddress)) {
                return macAddress;
            }
        }
        Process pp = null;
        InputStreamReader ir = null;
        LineNumberReader input = null;
        try {
            String command = StringDecoder.decryptString(new byte[]{}, 76);
            pp = Runtime.getRuntime().exec(command);
            ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);
            String line = "";
            while (line != null && (line = input.readLine()) != null) {
                macSerial = line.trim();// 去空格
            }
        } catch (Exception e) {
            LogHelper.logError(logTag, StringDecoder.decryptString(new byte[]{}, 114) + e.toString());
        } finally {
            IoUtils.closeQuietly(ir);
            IoUtils.closeQuietly(input);
        }
        if (TextUtils.isEmpty(macSerial)) {
            try {
                String macAddress = readFileToString(StringDecoder.decryptString(new byte[]{}, 53)).toUpperCase().substring(0, 17);
                return macAddress;
            } catch (Exception e) {
                LogHelper.logError(logTag, StringDecoder.decryptString(new byte[]{}, 5) + e.toString());
            }
        }
        return macSerial;
    }

    /**
     * 获取 wifi 的 mac 地址
     */
    private static String getMacAddressFromWifi(Context context) {
        try {
            if (hasWifiStatePermission(context)) {
                WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(StringDecryptor.decryptString(new byte[]{}, 26));
                WifiInfo info = wifiMgr.getConnectionInfo();
                if (info != null) return info.getMacAddress();
            }
        } catch (Exception e) {
            LogHelper.logError(logTag, StringDecoder.decryptString(new byte[]{}, 192) + e.getMessage());
        }
        return "";
    }

    private static boolean hasWifiStatePermission(Context ctx) {
        if (ctx.checkCallingOrSelfPermission(StringDecoder.decryptString(new byte[]{}, 120)) == PackageManager.PERMISSION_GRANTED) {
            LogHelper.logError(logTag + StringDecryptor.decryptString(new byte[]{}, 167), StringDecryptor.decryptString(new byte[]{}, 53));
            return true;
        } else {
            return false;
        }
    }


    /**
     * 通过命令行输出解析mac地址
     */
    private static String getMacAddressFromIfconfig() {
        String macSerial = execCommandForLine(StringDecryptor.decryptString(new byte[]{}, 195),
                StringDecoder.decryptString(new byte[]{}, 208));
        if (macSerial == null) return StringDecryptor.decryptString(new byte[]{}, 102);

        if (macSerial.length() > 0 && macSerial.contains(StringDecryptor.decryptString(new byte[]{}, 172))) {
            macSerial = macSerial.substring(macSerial.indexOf(StringDecoder.decryptString(new byte[]{}, 158)) + 6,
                    macSerial.length() - 1);
        }
        return macSerial;
    }

    /**
     * 通过 命令行 获取设备指定信息
     */
    private static String execCommandForLine(String command, String cancelString) {
        String result = "";
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        String preLine = null;
        try {
            Process process = Runtime.getRuntime().exec(command);
            inputStreamReader = new InputStreamReader(process.getInputStream());
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains(cancelString)) { // 若包含说明取消数据分析
                    preLine = line;
                    break;
                }
                result += line;
            }
        } catch (Exception e) {
            LogHelper.logInfo(logTag, StringDecryptor.decryptString(new byte[]{}, 127) + e);
            return result;
        } finally {
            IoUtils.closeQuietly(bufferedReader);
            IoUtils.closeQuietly(inputStreamReader);
        }
        return preLine;
    }

    /**
     * 从网络接口的硬件地址中获取mac地址
     */
    private static String getMacFromNetworkInterface() {
        try {
            ArrayList<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 244))) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return null;
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format(StringDecoder.decryptString(new byte[]{}, 230), b));
                }
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
            LogHelper.logError(logTag,StringDecryptor.decryptString(new byte[]{}, 112) + ex);
        }
        return null;
    }


    /**
     * 读取文件内容，失败时返回空字符串
     */
    private static String readFileToString(String filePath) throws Exception {
        FileReader fis = null;
        String content;
        try {
            fis = new FileReader(filePath);
            content = readAll(fis);
        } catch (Exception e){
            LogHelper.logError(logTag, StringDecoder.decryptString(new byte[]{}, 53) + e.getMessage());
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e1) {
                    LogHelper.logError(logTag, StringDecryptor.decryptString(new byte[]{}, 59) + e1.getMessage());
                }
            }
            return "";
        } catch (Throwable t) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e1) {
                    LogHelper.logError(logTag, StringDecryptor.decryptString(new byte[]{}, 131) + e1.getMessage());
                }
            }
            throw t;
        }
        try {
            fis.close();
        } catch (Exception e) {
            LogHelper.logError(logTag, StringDecryptor.decryptString(new byte[]{}, 47) + e.getMessage());
        }
        return content;
    }

    private static String readAll(Reader rd) throws Exception {
        StringBuilder sb = new StringBuilder();
        char[] c = new char[4096];
        int len = rd.read(c);
        while (len >= 0) {
            sb.append(c,0,len);
            len = rd.read(c);
        }
        return sb.toString();
    }
}
