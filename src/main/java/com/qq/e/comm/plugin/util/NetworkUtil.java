/*
 * Reports the active mobile network type as a string, tells whether a network is connected, and
 * follows HTTP redirects by hand. getNetworkTypeName reads the type from TelephonyManager and
 * falls back to the NetworkInfo subtype. For LTE on Android 10 and later, when a config switch
 * allows it, resolveNetworkType inspects the service state of the default data subscription and
 * may replace the type with the custom value 10013. followRedirects reopens connections up to a
 * configured limit, carrying timeouts and request headers across each hop, and reports one event
 * for hitting the limit or another for a redirected request. Limits and switches are integers read
 * from GDTADManager's getSM() object.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.StatReporter.ActionTracker;
import com.qq.e.comm.plugin.StatReporter.EventReporter;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.crypto.crypto.strings.strings.StringDecoder2;
import app.crypto.crypto.strings.strings.StringDecoder3;

public class NetworkUtil {

    /**
     * Returns networkType unchanged unless the device status reports the phone-state permission
     * and the service state text matches; any throwable is printed and also leaves the input type.
     */
    private static int resolveNetworkType(Context context, int networkType) {
        if(GDTADManager.getInstance().getDeviceStatus().hasReadPhoneStatePermission()) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder3.decodeString(new byte[]{}, 155));

                // The value -1 means no subscription id, which getDefaultDataSubId always gives
                // below Android 7.0.
                int defaultDataSubId = getDefaultDataSubId();
                ServiceState serviceState = null;
                if (defaultDataSubId != -1) {
                    // Query the service state of the default data subscription via reflection
                    try {
                        // The per-subscription getter is found by reflection and made accessible;
                        // any failure is printed and leaves serviceState null, so the plain
                        // getServiceState() below is used instead.
                        Method method = TelephonyManager.class.getDeclaredMethod(StringDecoder3.decodeString(new byte[]{}, 144), int.class);
                        method.setAccessible(true);
                        serviceState = (ServiceState) method.invoke(telephonyManager, defaultDataSubId);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (serviceState == null) {
                        serviceState = telephonyManager.getServiceState();
                    }
                } else {
                    serviceState = telephonyManager.getServiceState();
                }

                // The match is made on the toString text of the state, through
                // isSpecialServiceState.
                if (serviceState != null && isSpecialServiceState(serviceState.toString())) {
                    // custom network type value
                    return 10013;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return networkType;
    }

    /**
     * Returns null when there is no active network, when it is not mobile (for example Wi-Fi), or
     * on any exception; otherwise the TelephonyManager type as a decimal string, e.g. "13" for
     * LTE, or "10013" when resolveNetworkType overrides it.
     */
    public static String getNetworkTypeName() {
        Context context = GDTADManager.getInstance().getAppContext();
        String networkTypeName = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(StringDecoder2.timer(new byte[]{}, 180));
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager telephonyManager = (TelephonyManager)
                        context.getSystemService(StringDecoder2.timer(new byte[]{}, 233));
                int networkType = telephonyManager.getNetworkType();
                // NETWORK_TYPE_UNKNOWN is 0; in that case the subtype of the active NetworkInfo is
                // used.
                if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                    networkType = info.getSubtype();
                }
                // The config value defaults to 1, so the extra LTE check runs unless that key
                // holds another value; below Android 10 the raw type is always kept.
                if (networkType == TelephonyManager.NETWORK_TYPE_LTE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && GDTADManager.getInstance().getSM().getInteger(StringDecoder3.decodeString(new byte[]{}, 184), 1) == 1) {
                    networkType = resolveNetworkType(context, networkType);
                    networkTypeName = String.valueOf(networkType);
                } else {
                    networkTypeName = networkType + "";
                }
            }
        } catch (Exception ignored) {
        }
        return networkTypeName;
    }

    /**
     * 手动跟随重定向，超出配置的重定向次数时抛异常
     *
     * @param conn HttpURLConnection
     * @return HttpURLConnection
     * @throws IOException 超过限制重定向次数抛异常
     */
    public static HttpURLConnection followRedirects(HttpURLConnection conn) throws IOException {
        if (conn != null) {
            int redirectLimit = GDTADManager.getInstance().getSM().getInteger(StringDecoder2.timer(new byte[]{}, 4), 3);
            int connectTimeout = conn.getConnectTimeout();
            int readTimeout = conn.getReadTimeout();
            // Timeouts and headers are captured before the first connect, since
            // getRequestProperties throws IllegalStateException once a connection is connected.
            Map<String, List<String>> requestProperties = conn.getRequestProperties();
            HttpURLConnection resultConn = conn;
            int redirectCount = 0;
            while (redirectCount < redirectLimit) {
                resultConn.connect();
                int responseCode;
                try {
                    responseCode = resultConn.getResponseCode();
                } catch (IndexOutOfBoundsException e) {
                    throw new IOException(e.getMessage());
                }
                if (!isRedirectCode(responseCode)) {
                    break;
                }
                String location = resultConn.getHeaderField(StringDecoder3.decodeString(new byte[]{}, 56));
                resultConn.disconnect();
                // The target is resolved against the current URL, so relative values work; the old
                // connection is disconnected first.
                resultConn = (HttpURLConnection) new URL(resultConn.getURL(), location).openConnection();
                resultConn.setConnectTimeout(connectTimeout);
                resultConn.setReadTimeout(readTimeout);
                // Each value is added separately so multi-valued headers keep all their values on
                // the new hop.
                if (requestProperties != null) {
                    Set<Map.Entry<String, List<String>>> entries = requestProperties.entrySet();
                    for (Map.Entry<String, List<String>> entry : entries) {
                        String key = entry.getKey();
                        List<String> values = entry.getValue();
                        if (values != null && !values.isEmpty()) {
                            for (String value : values) {
                                resultConn.addRequestProperty(key, value);
                            }
                        }
                    }
                }
                redirectCount++;
            }

            // Trace with limit 3: three redirects in a row raise the count to 3 and this throws,
            // even though the last connection was never connected; with two redirects the third
            // connection is returned and event 100342 is sent with count 2. With a limit of 0 the
            // loop never runs and this throws at once.
            if (redirectCount == redirectLimit) {
                EventReporter.reportEvent(100322, null, redirectLimit);
                throw new IOException(StringDecoder2.timer(new byte[]{}, 220) + redirectLimit + StringDecoder2.timer(new byte[]{}, 60) + resultConn.getURL());
            } else if (redirectCount > 0) {
                // The tracker holds the starting URL and the final URL.
                ActionTracker tracker = new ActionTracker();
                tracker.put(StringDecoder2.timer(new byte[]{}, 211), conn.getURL().toString());
                tracker.put(StringDecoder3.decodeString(new byte[]{}, 78), resultConn.getURL().toString());
                EventReporter.reportEventWithParams(100342, null, redirectCount, tracker);
            }
            return resultConn;
        }
        return conn;
    }

    /**
     * Only 301, 302 and 303 count, so 307 and 308 reach the caller as final responses.
     */
    public static boolean isRedirectCode(int responseCode) {
        return responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_SEE_OTHER;
    }

    /**
     * True only when the active NetworkInfo is both connected and in state CONNECTED; a null
     * context, a null manager or any throwable gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder3.decodeString(new byte[]{}, 74));
            if (cm != null) {
                try {
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()
                            && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;
                    }
                } catch (Throwable e) {
                    // ignore
                }
            }
        }
        return connected;
    }

    /**
     * Null or empty text is never special; otherwise the text only has to contain either of two
     * marker strings.
     */
    private static boolean isSpecialServiceState(String serviceStateString) {
        return !TextUtils.isEmpty(serviceStateString) && (serviceStateString.contains(StringDecoder3.decodeString(new byte[]{}, 152)) || serviceStateString.contains(StringDecoder2.timer(new byte[]{}, 224)));
    }

    /**
     * SubscriptionManager.getDefaultDataSubscriptionId exists from API 24 only.
     */
    private static int getDefaultDataSubId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // Android 7.0
            return SubscriptionManager.getDefaultDataSubscriptionId();
        }
        return -1; // Return invalid subscription ID for older versions
    }
}
