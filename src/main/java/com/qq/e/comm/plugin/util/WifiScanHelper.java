/*
 * Reads Wi-Fi details from the system Wi-Fi service: the SSID of the current connection and a
 * ranked list of nearby access points. getScanResults times the fetch of scan results, reports
 * slow fetches through reportScanDuration, sorts the results by signal strength with the nested
 * comparator, and turns each one into an uppercased BSSID plus signal level. Both public methods
 * log what they read and catch exceptions raised while reading instead of throwing them.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.qq.e.comm.plugin.stat.EventReporter;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class WifiScanHelper {
    public static String getSsid(Context context) {
        String str = null;
        try {
            // This goes through the application context; a null manager or null connection info
            // leaves the result null.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecryptor.decryptString(new byte[]{}, 203));
            if (wifiManager != null) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    str = connectionInfo.getSSID();
                    Logger.log(StringDecoder.decode(new byte[]{}, 151) + str, new Object[0]);
                    // The raw value is logged first. On API 17 and later, one leading and one
                    // trailing character are cut when they match the two marker strings, so a
                    // 6-character value becomes 4 characters.
                    if (Build.VERSION.SDK_INT >= 17 && str != null && str.startsWith(StringDecryptor.decryptString(new byte[]{}, 71)) && str.endsWith(StringDecryptor.decryptString(new byte[]{}, 195))) {
                        str = str.substring(1, str.length() - 1);
                    }
                }
            }
        } catch (Exception e) {
            // Failures are logged, and the method returns whatever str held at that point.
            Logger.log(StringDecryptor.decryptString(new byte[]{}, 27) + e.getMessage(), new Object[0]);
        }
        return str;
    }

    // Strongest networks first; stops once i entries have been collected.
    public static List<String> getScanResults(Context context, int i) {
        List<String> list = null;
        // Without the permission this returns null before touching the Wi-Fi service.
        if (!PermissionUtil.hasCallingPermission(context)) {
            return null;
        }
        try {
            long currentTimeMillis = System.currentTimeMillis();
            List<ScanResult> scanResults = ((WifiManager) context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 166))).getScanResults();
            // Only the getScanResults call itself is timed, not the sorting or formatting below.
            reportScanDuration((int) (System.currentTimeMillis() - currentTimeMillis));
            if (scanResults == null || scanResults.size() == 0) {
                return null;
            }
            // list is created before the loop, so an exception part-way through returns the
            // entries already added, while one before this point returns null.
            int i2 = 0;
            list = new ArrayList<>();
            Collections.sort(scanResults, new ScanResultComparator());
            for (ScanResult scanResult : scanResults) {
                StringBuilder sb = new StringBuilder();
                sb.append(scanResult.SSID);
                sb.append(StringDecryptor.decryptString(new byte[]{}, 193)).append(scanResult.BSSID).append(StringDecoder.decode(new byte[]{}, 42)).append(scanResult.level);
                Logger.log(sb.toString(), new Object[0]);
                StringBuilder sb2 = new StringBuilder();
                // Each entry is the BSSID with one separator string removed and uppercased, then a
                // separator, then the signal level.
                sb2.append(scanResult.BSSID.replace(StringDecoder.decode(new byte[]{}, 88), "").toUpperCase());
                sb2.append(StringDecryptor.decryptString(new byte[]{}, 189));
                sb2.append(scanResult.level);
                list.add(sb2.toString());
                int i3 = i2 + 1;
                // Counting starts at 1, so a limit of zero or less never matches and every result
                // is kept.
                if (i3 == i) {
                    break;
                }
                i2 = i3;
            }
        } catch (Exception e) {
            Logger.log(StringDecoder.decode(new byte[]{}, 151) + e.getMessage(), new Object[0]);
        }
        return list;
    }

    private static void reportScanDuration(int i) {
        // Bucket codes: 101–1000 ms map to 1–10 via i/100 (350 ms gives 3), and longer times map
        // to i/1000 + 10 (2500 ms gives 12); 100 ms or less reports nothing.
        if (i > 100) {
            EventReporter.report(9120001, null, i > 100 && i <= 1000 ? i / 100 : i / 1000 + 10);
        }
    }

    public static class ScanResultComparator implements Comparator {
        /**
         * The private constructor can still be called from the enclosing class, which is where the
         * sort creates one.
         */
        private ScanResultComparator() {
        }

        @Override
        public int compare(Object obj, Object obj2) {
            // Subtracting the first level from the second sorts by descending level: for -40 and
            // -70 dBm, compare gives -30, so -40 comes first.
            return ((ScanResult) obj2).level - ((ScanResult) obj).level;
        }
    }
}
