/*
 * Decides whether the current Wi-Fi network reaches the internet or sits behind a captive portal
 * by fetching a probe URL and inspecting the reply. A caller uses isOnline, startCheck or
 * ensureChecked; startCheck runs checkNetwork, which picks the probe URL and filters by network
 * type, then runProbe loops over openConnection and checkResponse, following redirects through
 * handleRedirect. The result is kept in the volatile state and tagged with a network identity from
 * resolveNetworkId, so a cached "online" is reused only while the SSID or operator code is
 * unchanged. Waiters in isOnline block on lock until the check's runnable publishes a final state
 * and calls notifyAll.
 */
package com.vivo.ic.dm.portal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.network.ConnectionFactory;
import com.vivo.ic.dm.thread.ThreadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * Checker for Captive Portal
 */
public class PortalChecker {
    /**
     * Probe lifecycle values; state holds CHECKING while a probe is in flight and ONLINE or
     * OFFLINE once it ends. CHECKING and OFFLINE are also passed as the mode of the two
     * singletons.
     */
    private static final int STATE_UNKNOWN = 0;
    private static final int STATE_CHECKING = 1;
    private static final int STATE_OFFLINE = 2;

    private static final int STATE_ONLINE = 3;

    /**
     * Same value as STATE_UNKNOWN; state starts here and is never set back to it, so ensureChecked
     * triggers at most one successful start per instance.
     */
    public static final int STATE_IDLE = 0;

    /**
     * Applied to both connect and read, so one stalled attempt can take up to about 12 seconds.
     */
    private static final int TIMEOUT_MS = 6 * 1000;

    /**
     * Consecutive socket timeouts allowed in runProbe before it gives up with a false result.
     */
    private static final int MAX_RETRIES = 3;

    /**
     * Redirect limit to prevent infinite loops
     */
    public static final int MAX_REDIRECTS = 7;

    public static final String CHECK_URL = StringDecryptor.decryptString(new byte[]{}, 111);
    private static final String LOG_TAG = StringDecoder.decodeString(new byte[]{}, 13);

    /**
     * Operator code max length
     */
    private static final int MAX_OPERATOR_DIGITS = 6;

    /**
     * Singleton created with mode STATE_CHECKING; checkNetwork probes only over a connected Wi-Fi
     * network in this mode.
     */
    private static PortalChecker mInstance;

    /**
     * Singleton created with mode STATE_OFFLINE; checkNetwork skips the network-type filter for it
     * and probes directly.
     */
    private static PortalChecker mSecondaryInstance;

    private static final String CHECK_PATH = StringDecoder.decodeString(new byte[]{}, 31);

    /**
     * Fixed at construction; forwarded to checkNetwork and to ConnectionFactory when opening
     * connections.
     */
    private int mode = STATE_IDLE;

    /**
     * Monitor shared by isOnline waiters and the check runnable, which assigns state and networkId
     * under it and calls notifyAll.
     */
    private final Object lock = new Object();

    /**
     * Null means not yet resolved; checkNetwork fills it lazily, and an empty value makes every
     * later check return false.
     */
    public String probeUrl = null;

    /**
     * Volatile so a state written by the check thread is seen by callers polling it outside the
     * lock.
     */
    private volatile int state = STATE_IDLE;

    /**
     * Identity of the network the last result belongs to, set together with state when a check
     * finishes.
     */
    private String networkId = null;

    private PortalChecker(int mode) {
        this.mode = mode;
        // A system property read with a fallback default decides the probe source: any value other
        // than the reference constant selects a fixed probe URL, otherwise probeUrl stays null and
        // is built from config in checkNetwork.
        boolean useFixedProbeUrl = !getSystemProperty(StringDecryptor.decryptString(new byte[]{}, 56)
                , StringDecoder.decodeString(new byte[]{}, 254)).equals(StringDecryptor.decryptString(new byte[]{}, 231));
        if (useFixedProbeUrl) {
            probeUrl = StringDecoder.decodeString(new byte[]{}, 20);
        }
    }

    public void ensureChecked(Context context) {
        // Only an instance that has never started a check is kicked off; after the first start the
        // state stays CHECKING, ONLINE or OFFLINE.
        if (STATE_IDLE == this.state) {
            startCheck(context);
        }
    }

    /**
     * Execute portal check
     */
    public boolean isOnline(final Context context) {
        // Before DownloadManager is initialised no check runs and the answer is false.
        boolean check = DownloadManager.getInstance().isInit();
        if (!check) {
            return false;
        }
        String match = resolveNetworkId(context);
        // A cached ONLINE is trusted only for the same network; a changed identity or any
        // non-online state forces a fresh check. A null identity from resolveNetworkId never
        // equals a stored one, so it also rechecks.
        if (this.networkId == null || !this.networkId.equals(match)
                || STATE_ONLINE != this.state) {
            // Off the main thread startCheck runs the probe inline, so the state is already final
            // here and the wait is skipped.
            startCheck(context);
            synchronized (lock) {
                // Waits at most 5 seconds for the running check; on timeout the state is still
                // CHECKING and the method returns false.
                if (state != STATE_OFFLINE && state != STATE_ONLINE) {
                    try {
                        lock.wait(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return STATE_ONLINE == this.state;
    }

    public static PortalChecker getInstance() {
        // Double-checked lazy creation under the class lock so concurrent first calls share one
        // instance.
        if (null == mInstance) {
            synchronized (PortalChecker.class) {
                if (null == mInstance) {
                    mInstance = new PortalChecker(STATE_CHECKING);
                }
            }
        }
        return mInstance;
    }

    /**
     * Derives a numeric operator code from the SIM: null when the context is null or on an outer
     * exception, "0" when no telephony service or the code has fewer than five characters,
     * otherwise the digits found in the first six characters.
     */
    private String getOperatorId(Context context) {
        if (context == null) {
            return null;
        }
        try {
            byte[] contentByte = new byte[]{75, 48, 77, 115, 81, 105, 99, 61, 10};
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecryptor.decryptString(contentByte, 91));
            if (null == tm) {
                return String.valueOf(0);
            }

            String operator = tm.getSimOperator();
            if (operator == null || operator.length() < MAX_OPERATOR_DIGITS - 1) {
                return String.valueOf(0);
            }

            StringBuilder sb = new StringBuilder();
            try {
                // Leading non-digits are skipped and the first non-digit after a digit ends the
                // scan. For example "46001" gives "46001", and "ab460019" is cut to "ab4600" and
                // gives "4600".
                for (int i = 0, len = Math.min(operator.length(), MAX_OPERATOR_DIGITS); i < len; i++) {
                    if (!Character.isDigit(operator.charAt(i))) {
                        if (sb.length() > 0) {
                            break;
                        }
                    } else {
                        sb.append(operator.charAt(i));
                    }
                }
                return sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return String.valueOf(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the connected SSID only when the active network is Wi-Fi; any other type, a missing
     * service or an exception yields null.
     */
    private String getWifiSsid(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(StringDecoder.decodeString(new byte[]{}, 210));
            if (null == connMgr) {
                return null;
            }
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            if (null == info || ConnectivityManager.TYPE_WIFI != info.getType()) {
                return null;
            }
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(StringDecryptor.decryptString(new byte[]{}, 105));
            if (null == wm) {
                return null;
            }
            WifiInfo wi = wm.getConnectionInfo();
            if (null == wi) {
                return null;
            }
            return wi.getSSID();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Prefers the SSID and falls back to the operator code, so the same SSID on any access point
     * counts as one network for the cached result.
     */
    private String resolveNetworkId(Context context) {
        String wifiSsid = getWifiSsid(context);
        return TextUtils.isEmpty(wifiSsid) ? getOperatorId(context) : wifiSsid;
    }

    public static PortalChecker getSecondaryInstance() {
        if (null == mSecondaryInstance) {
            synchronized (PortalChecker.class) {
                if (null == mSecondaryInstance) {
                    mSecondaryInstance = new PortalChecker(STATE_OFFLINE);
                }
            }
        }
        return mSecondaryInstance;
    }

    /**
     * Lazily builds probeUrl from a config value wrapped in a fixed prefix and suffix. When the
     * config has no value it is set to empty instead of left null, so the config lookup happens
     * once per instance and later calls return false at the emptiness check.
     */
    private boolean checkNetwork(Context c, int mode) {
        // do not have main url probe, use config server info instead
        if (null == probeUrl) {
            String urlBasePath = ConfigManager.getInstance().getString(StringDecoder.decodeString(new byte[]{}, 244), null);
            if (null == urlBasePath) {
                probeUrl = "";
            } else {
                probeUrl = StringDecryptor.decryptString(new byte[]{}, 15) + urlBasePath + StringDecoder.decodeString(new byte[]{}, 72);
            }
        }
        if (TextUtils.isEmpty(probeUrl)) {
            return false;
        }
        // The secondary instance probes whatever network is active, skipping the Wi-Fi filter
        // below.
        if (STATE_OFFLINE == mode) {
            return runProbe(mode);
        }
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(StringDecryptor.decryptString(new byte[]{}, 202));
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // Mobile data is never probed in this mode and counts as not online.
        if (activeNetwork != null &&
                activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            return false;
        }

        if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED &&
                activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            return runProbe(mode);
        }

        return false;
    }

    /**
     * Looks up a static single-String method by reflection and calls it with the key. Any
     * Throwable, or a null or empty result, falls back to sysDef, so callers always get a non-null
     * value when sysDef is non-null.
     */
    private static String getSystemProperty(String key, String sysDef) {
        String ret;
        try {
            Class sysProp = Class.forName(StringDecryptor.decryptString(new byte[]{}, 111));
            Method prop = sysProp.getMethod(StringDecryptor.decryptString(new byte[]{}, 123), String.class);
            ret = (String) prop.invoke(null, key);
        } catch (Throwable e) {
            ret = sysDef;
            e.printStackTrace();
        }
        if (ret == null || ret.length() == 0) {
            ret = sysDef;
        }
        return ret;
    }

    /**
     * Loops until an attempt finishes (the retry flag means done) or ten attempts pass. A redirect
     * bumps the counter and retries at the new URL; a socket timeout bumps it and stops on the
     * third; any other Exception ends the loop with the result so far.
     */
    private boolean runProbe(int mode) {

        boolean result = false;

        RedirectState state = new RedirectState();
        state.currentUrl = probeUrl;
        state.originalUrl = probeUrl;

        boolean retry = false;
        int retryCount = 0;
        while (!retry && retryCount < 10) {
            HttpURLConnection conn = null;
            try {
                try {
                    conn = openConnection(state.currentUrl, mode);
                    if (conn != null) {
                        result = checkResponse(state, conn);
                        retry = true;
                    } else {
                        // A null connection from ConnectionFactory ends the probe at once as not
                        // online.
                        return false;
                    }
                } catch (RedirectException e) {
                    VLog.i(StringDecoder.decodeString(new byte[]{}, 232), StringDecoder.decodeString(new byte[]{}, 140) + retryCount);
                    // Redirects share retryCount with timeouts; redirects alone stop earlier
                    // because handleRedirect refuses an eighth, making that attempt finish with
                    // false.
                    retryCount++;
                } catch (SocketTimeoutException e) {
                    VLog.i(StringDecryptor.decryptString(new byte[]{}, 113), StringDecoder.decodeString(new byte[]{}, 229) + retryCount);
                    // Example: timeouts move retryCount 0 to 1, 1 to 2, then 2 to 3, which reaches
                    // MAX_RETRIES and ends the loop with false after three attempts.
                    if (++retryCount >= MAX_RETRIES) {
                        retry = true;
                        result = false;
                    }
                } finally {
                    if (conn != null) {
                        // Each attempt disconnects its own connection, including when a redirect
                        // or timeout is being handled.
                        conn.disconnect();
                    }
                }
            } catch (Exception ex) {
                VLog.i(StringDecoder.decodeString(new byte[]{}, 190), StringDecoder.decodeString(new byte[]{}, 194) + ex);
                ex.printStackTrace();
                break;
            }
        }
        VLog.i(StringDecoder.decodeString(new byte[]{}, 152), StringDecoder.decodeString(new byte[]{}, 173) + result + StringDecryptor.decryptString(new byte[]{}, 173) + mode);
        return result;
    }

    /**
     * open connection for check
     */
    private HttpURLConnection openConnection(String url, int mode) throws IOException {
        // Only prepares the request; nothing is sent until checkResponse asks for the response
        // code.
        URL u = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) ConnectionFactory.getInstance().createConnection(u, null, mode);
        if (conn == null) {
            return null;
        }
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestProperty(StringDecoder.decodeString(new byte[]{}, 59), StringDecoder.decodeString(new byte[]{}, 187));
        conn.setRequestProperty(StringDecryptor.decryptString(new byte[]{}, 162), StringDecryptor.decryptString(new byte[]{}, 187));
        // Both flags are set on every probe connection along with two fixed request headers.
        conn.setDoOutput(true);
        conn.setDoInput(true);
        return conn;
    }



    /**
     * Returns true only for a 200 or 204 body that matches one of PORTAL_PATTERNS. Redirect codes
     * go to handleRedirect, which may throw RedirectException to make runProbe retry at the new
     * URL; other codes, SSL peer failures and I/O errors return false.
     */
    private boolean checkResponse(RedirectState state, HttpURLConnection conn) throws RedirectException {
        boolean result = true;
        InputStream inputStream = null;
        BufferedReader reader = null;
        boolean m = false;
        try {
            int responseCode = conn.getResponseCode();
            VLog.d(StringDecoder.decodeString(new byte[]{}, 0), StringDecoder.decodeString(new byte[]{}, 238) + responseCode);
            if ((responseCode == HttpURLConnection.HTTP_NO_CONTENT) || (responseCode == HttpURLConnection.HTTP_OK)) {
                inputStream = conn.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream, StringDecoder.decodeString(new byte[]{}, 195)));
                StringBuilder sb = new StringBuilder();
                String line = null;
                // Lines are joined with no separator, so a pattern must not depend on line breaks.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                String response = sb.toString();
                VLog.d(StringDecoder.decodeString(new byte[]{}, 150), StringDecryptor.decryptString(new byte[]{}, 182) + response);
                if (!TextUtils.isEmpty(response)) {
                    for (String pattern : PORTAL_PATTERNS) {
                        // Each pattern is compiled per call and matched case-insensitively with
                        // find, so a match anywhere in the body counts; the first match stops the
                        // search.
                        Matcher matcher = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE)
                                .matcher(response);
                        if (matcher.find()) {
                            VLog.d(StringDecryptor.decryptString(new byte[]{}, 93), StringDecoder.decodeString(new byte[]{}, 243) + matcher.group());
                            m = true;
                            break;
                        }
                    }
                }
                if (!m) {
                    result = false;
                }
            } else if (responseCode == HttpURLConnection.HTTP_MOVED_PERM
                    || responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || responseCode == HttpURLConnection.HTTP_SEE_OTHER
                    || responseCode == 307) {
                // Returns normally when no redirect is followed, leaving this attempt as not
                // online.
                handleRedirect(state, conn, responseCode);
                result = false;
            } else {
                result = false;
            }
        } catch (SSLPeerUnverifiedException ex) {
            VLog.i(StringDecryptor.decryptString(new byte[]{}, 3), StringDecoder.decodeString(new byte[]{}, 123) + ex);
            result = false;
        } catch (IOException ex) {
            VLog.i(StringDecoder.decodeString(new byte[]{}, 90), StringDecoder.decodeString(new byte[]{}, 15) + ex);
            ex.printStackTrace();
            result = false;
        } finally {
            // Both the raw stream and its reader are closed independently so a failure closing one
            // does not skip the other.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Follows at most MAX_REDIRECTS hops. A missing Location header, or one that cannot be parsed,
     * ends the redirect chain silently; otherwise the new URL is recorded and RedirectException
     * unwinds to runProbe.
     */
    private void handleRedirect(RedirectState state, HttpURLConnection conn, int responseCode) throws RedirectException {
        VLog.i(StringDecoder.decodeString(new byte[]{}, 135), StringDecoder.decodeString(new byte[]{}, 195) + responseCode);
        if (state.redirectCount >= MAX_REDIRECTS) {
            return;
        }

        // here check redirect info
        String redirLocation = conn.getHeaderField(StringDecoder.decodeString(new byte[]{}, 84));
        if (TextUtils.isEmpty(redirLocation)) {
            return;
        }

        VLog.d(StringDecryptor.decryptString(new byte[]{}, 161), StringDecryptor.decryptString(new byte[]{}, 114) + redirLocation);
        try {
            // Relative locations are resolved against the original probe URL rather than the
            // previous hop.
            URI current = new URI(state.originalUrl);
            URI location = new URI(redirLocation);
            redirLocation = current.resolve(location).toString();
        } catch (URISyntaxException e) {
            VLog.d(StringDecryptor.decryptString(new byte[]{}, 50), StringDecryptor.decryptString(new byte[]{}, 71) + redirLocation + StringDecryptor.decryptString(new byte[]{}, 159) + state.originalUrl);
            return;
        }

        state.redirectCount++;
        state.currentUrl = redirLocation;
        throw new RedirectException();
    }

    /**
     * Execute portal check
     */
    public void startCheck(final Context context) {
        // Does nothing before DownloadManager is initialised, leaving state unchanged so a later
        // call can still start.
        boolean check = DownloadManager.getInstance().isInit();
        if (!check) {
            return;
        }
        // Only one check per instance runs at a time; callers arriving meanwhile rely on the lock
        // notification from the running one.
        if (STATE_CHECKING == state) {
            VLog.i(StringDecryptor.decryptString(new byte[]{}, 137), StringDecryptor.decryptString(new byte[]{}, 120) + mode);
            return;
        }
        // Set before the runnable exists so a second caller sees CHECKING even when the work is
        // posted for later.
        state = STATE_CHECKING;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                boolean online = checkNetwork(context, mode);
                synchronized (lock) {
                    state = online ? STATE_ONLINE : STATE_OFFLINE;
                    // The identity is read after the probe, so it reflects the network current
                    // when the result is published.
                    networkId = resolveNetworkId(context);
                    VLog.i(StringDecryptor.decryptString(new byte[]{}, 141), StringDecoder.decodeString(new byte[]{}, 212) + networkId + StringDecryptor.decryptString(new byte[]{}, 1) + state);
                    lock.notifyAll();
                }
            }
        };
        // On the main thread the work is posted through ThreadManager; on any other thread it runs
        // inline and startCheck returns only after the result is published.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadManager.getInstance().post2(runnable, StringDecryptor.decryptString(new byte[]{}, 214));
        } else {
            runnable.run();
        }
    }

    // Patterns that identify a portal page in a response body
    private static final String[] PORTAL_PATTERNS = {};

    /**
     * Extends Throwable rather than Exception, so the outer catch of Exception in runProbe does
     * not swallow it; only the dedicated catch counts it as a redirect.
     */
    public static class RedirectException extends Throwable {
    }


    /**
     * Redirect tracking state of a probe
     */
    public static class RedirectState {
        /**
         * Number of redirects followed so far in one probe run, capped by MAX_REDIRECTS.
         */
        public int redirectCount;
        /**
         * URL the next attempt opens; starts as the probe URL and is replaced by each resolved
         * Location.
         */
        public String currentUrl;
        /**
         * Probe URL the run began with, used as the base for resolving relative Location headers.
         */
        public String originalUrl;
    }

}
