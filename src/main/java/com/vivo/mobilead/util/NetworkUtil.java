/*
 * Classifies the device's active connection into an integer code and exposes two complementary
 * checks of the SDK's configured mode. The code is 0 when there is no connectivity service or no
 * connected network, and 100, 101 or 102 for specific non-mobile types. Mobile links give 2, 3 or
 * 4 by radio generation. The default of 1 covers any other connected type, unrecognised mobile
 * subtypes and any exception thrown along the way.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class NetworkUtil {

    public static int getNetworkType2(Context context) {
        // Starts at 1 so every path that neither returns early nor reassigns it, including the
        // catch block, reports 1.
        int netType = 1;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecryptor.decode(new byte[]{}, 60));
            if (cm == null) {
                return 0;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active or connected network gives 0, which is kept distinct from the default 1.
            if (info == null || !info.isConnected()) {
                return 0;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 100;
            } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return 101;
            } else if (info.getType() == 7) {
                return 102;
            }

            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // If this lookup gives null, the call below throws, and the catch turns that into
                // the default 1.
                TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(StringDecryptor.decode(new byte[]{}, 224));
                int networkType = mTelephonyManager.getNetworkType();
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS: // 2G
                    case TelephonyManager.NETWORK_TYPE_EDGE: // 2G
                    case TelephonyManager.NETWORK_TYPE_CDMA: // 2G
                    case TelephonyManager.NETWORK_TYPE_1xRTT: // 2G
                    case TelephonyManager.NETWORK_TYPE_IDEN: // 2G
                        netType = 2;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS: // 3G
                    case TelephonyManager.NETWORK_TYPE_HSDPA: // 3G
                    case TelephonyManager.NETWORK_TYPE_HSUPA: // 3G
                    case TelephonyManager.NETWORK_TYPE_HSPA: // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_0: // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_A: // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_B: // 3G
                    case TelephonyManager.NETWORK_TYPE_EHRPD: // 3G
                    case TelephonyManager.NETWORK_TYPE_HSPAP: // 3G
                        netType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE: // 4G
                        netType = 4;
                        break;
                    default:
                        // Radio types not listed above fall back to the subtype name: a match with
                        // any of the three decoded names counts as 3G, and anything else keeps 1.
                        String subtypeName = info.getSubtypeName();
                        if (subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 32))
                                || subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 116))
                                || subtypeName.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 43))) {
                            netType = 3;
                        }
                        break;
                }
            }
        } catch (Exception e) {
            // Concatenating with "" turns a null message into the text "null", so the log call
            // never receives null.
            String message = "" + e.getMessage();
            VOpenLog.w(StringDecryptor.decode(new byte[]{}, 113), message);
            // networkType is 1
        }
        return netType;
    }

    /**
     * The context is not used; the result depends only on whether the SdkConfig mode is 0, and
     * isMobileMode returns the exact opposite.
     */
    public static boolean isNonMobileMode(Context context) {
        return SdkConfig.getInstance().getMode() == 0;
    }

    public static boolean isMobileMode(Context context) {
        return SdkConfig.getInstance().getMode() != 0;
    }

}
