/*
 * Caches device, network and identifier values in one shared DeviceInfo and hands them out as
 * never-null strings, computing each one on demand. Each getter reads the cache and, when the
 * value is empty, runs a matching load method, either inline or by posting a message to a private
 * background handler thread. Each load method retries at most a fixed number of times, tracked by
 * its own AtomicInteger counter, and holds its own lock while fetching. Loads that read telephony
 * values run only on API 23 to 28 and only when the needed runtime permission has not been denied.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.device.identifier.DeviceIdManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.unified.base.annotation.RequiresApi;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class DeviceInfoProvider {
    /**
     * Holder-class singleton: INSTANCE_OBJ is created when the JVM first initializes this class,
     * which is the first getInstance call, so the constructor and its background thread start
     * lazily and exactly once.
     */
    public static class InstanceHolder {
        private static final DeviceInfoProvider INSTANCE_OBJ = new DeviceInfoProvider();

        public static DeviceInfoProvider getInstance() {
            return INSTANCE_OBJ;
        }
    }

    /**
     * Attempt counters, one per load method; a load stops for good once its counter reaches its
     * limit (3, or 1 for IP and network), whether or not earlier attempts produced a value.
     */
    private final AtomicInteger      rawFetchCount        = new AtomicInteger(0);
    private final AtomicInteger      ipFetchCount         = new AtomicInteger(0);
    private final AtomicInteger      settingsFetchCount   = new AtomicInteger(0);
    private final AtomicInteger      networkFetchCount    = new AtomicInteger(0);
    private final AtomicInteger      idFetchCount         = new AtomicInteger(0);
    private final AtomicInteger      userAgentFetchCount  = new AtomicInteger(0);
    private final AtomicInteger      imeiFetchCount       = new AtomicInteger(0);
    private final AtomicInteger      imsiFetchCount       = new AtomicInteger(0);
    private final AtomicInteger      operatorFetchCount   = new AtomicInteger(0);

    /**
     * Empty arrays used only as monitors, so each kind of value is fetched under its own lock and
     * different loads never block one another.
     */
    private final byte[] rawLock = new byte[0];
    private final byte[] ipLock = new byte[0];
    private final byte[] settingsLock = new byte[0];
    private final byte[] networkLock = new byte[0];
    private final byte[] idLock = new byte[0];
    private final byte[] userAgentLock = new byte[0];
    private final byte[] imeiLock = new byte[0];
    private final byte[] imsiLock = new byte[0];
    private final byte[] operatorLock = new byte[0];

    /**
     * Shared cache written by the load methods on both caller threads and the handler thread;
     * getters read it directly.
     */
    private DeviceInfo deviceInfo = new DeviceInfo();

    // app context
    private              Context        context;
    /**
     * Handler bound to the background looper; it stays null if creating the thread or handler
     * throws in the constructor.
     */
    private              Handler        handler;

    /**
     * get instance method
     */
    public static DeviceInfoProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Takes the context from SdkManager up front; it may be replaced later through setContext.
     */
    private DeviceInfoProvider() {
        context = SdkManager.getInstance().getContext();

        try {
            HandlerThread handlerThread = new HandlerThread(StringDecryptor.decrypt(new byte[]{}, 114));
            handlerThread.start();
            // Message codes: 1 runs every load, 3 reloads identifiers (posted by getOaid), 7 loads
            // the user agent (posted by getUserAgent).
            handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.M)
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            loadImei();
                            loadSerial();
                            loadIpAddress();
                            loadOperator();
                            loadSubscriberId();
                            loadNetworkInfo();
                            loadSettingsValue();
                            loadIdentifiers();
                            loadUserAgent();
                            break;
                        case 3:
                            loadIdentifiers();
                            break;
                        case 7:
                            loadUserAgent();
                            break;
                    }

                    // Returning false lets the Handler's own handleMessage run after this
                    // callback.
                    return false;
                }
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * A null argument keeps the current context, but the argument itself, even null, is still
     * passed to DeviceIdManager.init.
     */
    public void setContext(Context context) {
        if (context != null) {
            this.context = context;
        }
        DeviceIdManager.getInstance().init(context);
    }

    /**
     * getOperatorName
     */
    public String getOperatorName() {
        String operatorName;
        // From API 29 the operator is not read at all and the cache is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }

        // An empty cached value triggers a synchronous loadOperator; the non-empty branch only
        // writes back the value it just read.
        operatorName = deviceInfo.getOperator();
        if (TextUtils.isEmpty(operatorName)) {
            loadOperator();
        } else {
            deviceInfo.setOperator(operatorName);
        }

        return deviceInfo.getOperator() != null ? deviceInfo.getOperator() : "";
    }

    /**
     * getNetworkType
     */
    public int getNetworkType() {
        // Returns 0 when no context has been set yet; otherwise NetworkUtil decides the type.
        if (null != context) {
            return NetworkUtil.getNetworkType2(context);
        } else {
            return 0;
        }
    }

    /**
     * getImei
     */
    public String getImei() {
        String imei;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }

        imei = deviceInfo.getImei();
        // An empty IMEI or one equal to the fixed marker string from isInvalidImei is treated as
        // missing and reloaded inline.
        if (isInvalidImei(imei)) {
            loadImei();
        } else {
            deviceInfo.setImei(imei);
        }

        return deviceInfo.getImei() != null ? deviceInfo.getImei() : "";
    }

    /**
     * getIpAddress
     */
    public String getIpAddress() {
        // The IP is looked up inline, but loadIpAddress allows only one attempt, so after a failed
        // first lookup this keeps returning "".
        if (TextUtils.isEmpty(deviceInfo.getIpAddress())) {
            loadIpAddress();
        }

        return deviceInfo.getIpAddress() == null ? "" : deviceInfo.getIpAddress();
    }

    /**
     * getMacAddress
     */
    public String getMacAddress() {
        // Despite the field name, the value comes from loadNetworkInfo, which stores a location
        // description from LocationHelper.
        if (TextUtils.isEmpty(deviceInfo.getMacAddress())) {
            loadNetworkInfo();
        }

        return deviceInfo.getMacAddress() == null ? "" : deviceInfo.getMacAddress();
    }

    /**
     * getSerial
     */
    public String getSerial() {
        String serial;

        serial = deviceInfo.getSerial();
        // The serial is not limited by API level; loadSerial retries up to three times while the
        // value stays empty.
        if (TextUtils.isEmpty(serial)) {
            loadSerial();
        } else {
            deviceInfo.setSerial(serial);
        }

        return deviceInfo.getSerial() == null ? "" : deviceInfo.getSerial();
    }

    /**
     * getSubscriberId2
     */
    public String getSubscriberId2() {
        String subscribeId2;
        // On API 29 and above this returns "" without loading, matching getImei and
        // getOperatorName.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }

        subscribeId2 = deviceInfo.getSubscriberId2();
        if (TextUtils.isEmpty(subscribeId2)) {
            loadSubscriberId();
        } else {
            deviceInfo.setSubscriberId2(subscribeId2);
        }

        return deviceInfo.getSubscriberId2() != null ? deviceInfo.getSubscriberId2() : "";
    }

    /**
     * getOaid
     */
    public String getOaid() {
        String oaid;
        oaid = deviceInfo.getOaid();
        // First copies the three identifier values from DeviceIdManager synchronously; only if the
        // OAID is still empty is a background reload queued, so this call can return "" and a
        // later call the loaded value.
        if (TextUtils.isEmpty(oaid)) {
            deviceInfo.setOaid(DeviceIdManager.getInstance().getOaid());
            deviceInfo.setFallbackValue(DeviceIdManager.getInstance().getFallbackValue());
            deviceInfo.setSettingsValue(DeviceIdManager.getInstance().getSettingsValue());
            if (TextUtils.isEmpty(deviceInfo.getOaid())) {
                handler.sendEmptyMessage(0x03);
            }
        } else {
            deviceInfo.setOaid(oaid);
        }

        return deviceInfo.getOaid() == null ? "" : deviceInfo.getOaid();
    }

    /**
     * getSettingsValue
     */
    public String getSettingsValue() {
        String settingsValue;
        settingsValue = deviceInfo.getSettingsValue();
        // The settings value can be filled either here from system settings or by loadIdentifiers
        // from DeviceIdManager, whichever writes last.
        if (TextUtils.isEmpty(settingsValue)) {
            loadSettingsValue();
        } else {
            deviceInfo.setSettingsValue(settingsValue);
        }

        return deviceInfo.getSettingsValue() == null ? "" : deviceInfo.getSettingsValue();
    }

    /**
     * getCachedFlag
     */
    public int getCachedFlag() {
        return deviceInfo.getCachedFlag();
    }

    /**
     * getUserAgent
     */
    public String getUserAgent() {
        String userAgent;
        userAgent = deviceInfo.getUserAgent();
        // The user agent is never loaded on the caller's thread: an empty cache posts message 7
        // and this call returns "", while later calls see the value once the handler thread stores
        // it.
        if (TextUtils.isEmpty(userAgent)) {
            handler.sendEmptyMessage(0x07);
        } else {
            deviceInfo.setUserAgent(userAgent);
        }

        return deviceInfo.getUserAgent() == null ? "" : deviceInfo.getUserAgent();
    }

    /**
     * getFallbackValue
     */
    public String getFallbackValue() {
        // Only filled by getOaid or loadIdentifiers; no load is triggered here.
        return deviceInfo.getFallbackValue() == null ? "" : deviceInfo.getFallbackValue();
    }

    private void loadSettingsValue() {
        // Unlocked pre-check so callers skip the lock once three attempts are used; the
        // incrementAndGet below is the real guard. With the counter at 2 and two threads racing,
        // the first one inside the lock counts 3 and loads, the second counts 4 and returns.
        if (context == null || settingsFetchCount.get() >= 3) {
            return;
        }

        synchronized (settingsLock) {
            if (settingsFetchCount.incrementAndGet() > 3) {
                return;
            }

            // Reads a system setting whose key comes from a decoded string; a missing key stores
            // null, which the getter turns into "".
            deviceInfo.setSettingsValue(Settings.System.getString(context.getContentResolver(),
                    StringDecoder.decode(new byte[]{}, 250)));
        }
    }

    private void loadOperator() {
        String operator = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }

        // Together with the check above, the operator is read only on API 23 through 28, since
        // checkSelfPermission needs API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (operatorFetchCount.get() >= 3) {
            return;
        }

        // -1 is PERMISSION_DENIED, so any other result lets the read go on.
        if (context == null || context.checkSelfPermission(StringDecoder.decode(new byte[]{}, 254)) == -1) {
            return;
        }

        synchronized (operatorLock) {
            if (operatorFetchCount.incrementAndGet() > 3) {
                return;
            }

            try {
                // get IMSI
                String IMSI = null;
                TelephonyManager telManager =
                        (TelephonyManager)context.getSystemService(
                                StringDecryptor.decrypt(new byte[]{}, 131));
                if (telManager != null) {
                    IMSI = telManager.getSubscriberId();
                }

                // Maps the subscriber ID to an operator label by prefix: an empty ID gets a fixed
                // label, two prefixes share one label, two more each have their own, and any other
                // prefix stores "". Any exception is swallowed after the attempt has already been
                // counted.
                if (TextUtils.isEmpty(IMSI)) {
                    operator = StringDecryptor.decrypt(new byte[]{}, 4);
                } else if ((IMSI.startsWith(StringDecryptor.decrypt(new byte[]{}, 112)))
                        || (IMSI.startsWith(StringDecryptor.decrypt(new byte[]{}, 173)))) {
                    operator = StringDecryptor.decrypt(new byte[]{}, 10);
                } else if (IMSI.startsWith(StringDecryptor.decrypt(new byte[]{}, 154))) {
                    operator = StringDecoder.decode(new byte[]{}, 138);
                } else if (IMSI.startsWith(StringDecryptor.decrypt(new byte[]{}, 218))) {
                    operator = StringDecryptor.decrypt(new byte[]{}, 125);
                } else {
                    operator = "";
                }
                deviceInfo.setOperator(operator);
            } catch (Exception e) {
            }
        }
    }


    private void loadIdentifiers() {
        // Up to three attempts; each one recopies the values from DeviceIdManager and, while the
        // OAID is still empty, asks it to load the IDs with the current context.
        if (context == null || idFetchCount.get() >= 3) {
            return;
        }

        synchronized (idLock) {
            if (idFetchCount.incrementAndGet() > 3) {
                return;
            }

            deviceInfo.setOaid(DeviceIdManager.getInstance().getOaid());
            deviceInfo.setFallbackValue(DeviceIdManager.getInstance().getFallbackValue());
            deviceInfo.setSettingsValue(DeviceIdManager.getInstance().getSettingsValue());
            if (TextUtils.isEmpty(deviceInfo.getOaid())) {
                DeviceIdManager.getInstance().loadIds(context);
            }
        }
    }

    private void loadImei() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (imeiFetchCount.get() >= 3) {
            return;
        }

        // Same API 23 to 28 window and denied-permission check as loadOperator, with its own
        // permission string.
        if (context == null || context.checkSelfPermission(StringDecoder.decode(new byte[]{}, 242)) == -1) {
            return;
        }

        synchronized (imeiLock) {
            if (imeiFetchCount.incrementAndGet() > 3) {
                return;
            }

            // SystemUtils supplies the IMEI; the attempt is used even if it returns an empty
            // value.
            deviceInfo.setImei(SystemUtils.getImei(context));
        }
    }

    private void loadIpAddress() {
        // One attempt only: once any thread has counted it, later calls return at once even if no
        // address was found.
        if (ipFetchCount.get() >= 1) {
            return;
        }

        synchronized (ipLock) {
            if (ipFetchCount.incrementAndGet() > 1) {
                return;
            }

            try {
                Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
                // Walks every interface, skipping IPv6 addresses and one fixed address string. The
                // break leaves only the inner loop, so each later interface with a matching
                // address overwrites the stored one, and the last such interface wins.
                while (nis.hasMoreElements()) {
                    NetworkInterface ni = nis.nextElement();
                    Enumeration<InetAddress> ia = ni.getInetAddresses();
                    while (ia.hasMoreElements()) {
                        InetAddress ipAddress = ia.nextElement();
                        if (ipAddress instanceof Inet6Address) {
                            continue;
                        }

                        if (ipAddress != null) {
                            String ipString = ipAddress.getHostAddress();
                            if (StringDecoder.decode(new byte[]{}, 244).equals(ipString)) {
                                continue;
                            }
                            deviceInfo.setIpAddress(ipAddress.getHostAddress());
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {

            }
        }
    }

    private void loadNetworkInfo() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (networkFetchCount.get() >= 1) {
            return;
        }

        // Returns only when both permissions are not granted (0 is PERMISSION_GRANTED), so either
        // one is enough to continue.
        if (context == null || (context.checkSelfPermission(StringDecoder.decode(new byte[]{}, 67)) != 0
                && context.checkSelfPermission(StringDecoder.decode(new byte[]{}, 141)) != 0)) {
            return;
        }

        synchronized (networkLock) {
            if (networkFetchCount.incrementAndGet() > 1) {
                return;
            }

            // Refreshes the last known location first so describeLocation reports the refreshed
            // state; one attempt only.
            LocationHelper.getInstance().refreshLastLocation(context);
            deviceInfo.setMacAddress(LocationHelper.getInstance().describeLocation());
        }
    }

    private void loadSerial() {
        if (rawFetchCount.get() >= 3 || context == null) {
            return;
        }

        synchronized (rawLock) {
            if (rawFetchCount.incrementAndGet() > 3) {
                return;
            }

            // Stores whatever DeviceMacUtils returns for the context as the serial value.
            deviceInfo.setSerial(DeviceMacUtils.getDeviceId(context));
        }
    }

    private void loadSubscriberId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (imsiFetchCount.get() >= 3) {
            return;
        }

        if (context == null || context.checkSelfPermission(StringDecoder.decode(new byte[]{}, 32)) == -1) {
            return;
        }

        synchronized (imsiLock) {
            if (imsiFetchCount.incrementAndGet() > 3) {
                return;
            }

            try {
                TelephonyManager telephonyManager =
                        (TelephonyManager)context.getSystemService(
                                StringDecryptor.decrypt(new byte[]{}, 153));
                // A null TelephonyManager throws here and the exception is caught, using one of
                // the three attempts.
                String sub_id = telephonyManager.getSubscriberId();
                // Keeps only the first five characters with a decoded separator after the third,
                // e.g. an ID starting "46001" becomes "460", separator, "01"; IDs shorter than
                // five characters are not stored.
                if (!TextUtils.isEmpty(sub_id) && (sub_id.length() >= 5)) {
                    deviceInfo.setSubscriberId2(sub_id.substring(0, 3) + StringDecryptor.decrypt(new byte[]{}, 135) + sub_id
                            .substring(3, 5));
                }
            } catch (Exception ignored) {

            }
        }
    }


    private void loadUserAgent() {
        if (userAgentFetchCount.get() >= 3 || context == null) {
            return;
        }

        synchronized (userAgentLock) {
            if (userAgentFetchCount.incrementAndGet() > 3) {
                return;
            }

            // Normally runs on the handler thread through message 7, so the WebSettings lookup
            // stays off the caller's thread.
            deviceInfo.setUserAgent(WebSettings.getDefaultUserAgent(context));
        }
    }
    /**
     * Used only by getImei: an empty string or the fixed decoded marker value counts as no IMEI.
     */
    private boolean isInvalidImei(String imei) {
        return TextUtils.isEmpty(imei)
                || StringDecoder.decode(new byte[]{}, 4).equals(imei);
    }
}
