/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * What the device's network is: its type, carrier and Wi-Fi link, read from the system.
 */
package com.vivo.mobilead.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public final class NetworkTypeUtils {
    private final NetworkInfo network;
    private final TelephonyManager telephony;
    private final WifiInfo wifi;

    private NetworkTypeUtils(Context context) {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        telephony = context.getSystemService(TelephonyManager.class);
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi = wifiManager == null ? null : wifiManager.getConnectionInfo();
    }

    public static NetworkTypeUtils from(Context context) {
        return new NetworkTypeUtils(context);
    }

    /** ConnectivityManager's type of the active network, or -1 without one. */
    public int getNetworkType() {
        return network == null ? -1 : network.getType();
    }

    public int getNetworkSubtype() {
        return network == null ? -1 : network.getSubtype();
    }

    public String getExtraState() {
        return network == null || network.getExtraInfo() == null ? "" : network.getExtraInfo();
    }

    public boolean isRoaming() {
        return network != null && network.isRoaming();
    }

    public String getOperatorName() {
        return telephony == null ? "" : telephony.getNetworkOperatorName();
    }

    public String getCarrierCode() {
        return telephony == null ? "" : telephony.getNetworkOperator();
    }

    /** The signal level, 0 to 4, or -1 when it can't be read. */
    public int getSignalStrength() {
        return telephony == null || telephony.getSignalStrength() == null ? -1 : telephony.getSignalStrength().getLevel();
    }

    public String getSsid() {
        return wifi == null || wifi.getSSID() == null ? "" : wifi.getSSID().replace("\"", "");
    }

    public String getBssid() {
        return wifi == null || wifi.getBSSID() == null ? "" : wifi.getBSSID();
    }

    @SuppressLint("HardwareIds")
    public String getMacAddress() {
        return wifi == null || wifi.getMacAddress() == null ? "" : wifi.getMacAddress();
    }

    public int getLinkSpeed() {
        return wifi == null ? 0 : wifi.getLinkSpeed();
    }

    public int getIpAddress() {
        return wifi == null ? 0 : wifi.getIpAddress();
    }
}
