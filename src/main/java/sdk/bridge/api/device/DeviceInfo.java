/*
 * Collects device and app values into a shared, lazily created instance. loadDeviceInfo fills the
 * public fields. The other getters query DeviceUtils, MmkvStore, ConfigClient, ServiceLocator and
 * the other helpers again on each call rather than reading those fields. Until loadDeviceInfo
 * runs, the fields keep their initial values: empty strings, 0, or two decoded constants set at
 * construction.
 */
package sdk.bridge.api.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.adid.DeviceUtils;
import com.qq.e.comm.plugin.util.DeviceInfoUtil2;
import com.remoteconfig.ConfigClient;
import com.vivo.unionsdk.utils.AppInfo2;

import java.util.Locale;

import ad.sdk.core.AppContextHolder;
import executor.ServiceLocator;
import app.deviceid.DeviceIdStore;
import app.asset.cipher.MmkvStore;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class DeviceInfo {


    public String appKey = "";
    public String deviceId = "";
    public String channel = "";
    public String androidId = "";
    public String macAddress = "";
    public String serialNumber = "";
    public String countryCode = "";
    public String appVersion = "";
    public String fallbackValue = StringDecryptor.decryptString(new byte[]{}, 29);
    public String osVersion = "";
    public String brand = "";
    public String model = "";
    public String connectionType = StringDecryptor.decryptString(new byte[]{}, 121);
    public String timeZone = "";
    public int platformCode = 0;

    /**
     * This field is public and mutable, and getInstance builds a new object only while it is null.
     */
    public static DeviceInfo instance;

    //******************* 单例模式 ************************
    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    /**
     * Every context-dependent call uses the context held by AppContextHolder rather than one
     * supplied by the caller.
     */
    private static Context context() {
        return AppContextHolder.getInstance().getContext();
    }

    public String getHardwareId() {
        return DeviceUtils.getHardware();
    }


    /**
     * Each call overwrites every field except appKey, fallbackValue and platformCode, which keep
     * their construction values.
     */
    public void loadDeviceInfo() {

        this.deviceId = DeviceUtils.getOrCreateDeviceId();
        // channel and macAddress both come from the same getDeviceKey call, and androidId comes
        // from getAppKey.
        this.channel = DeviceUtils.getDeviceKey();
        this.androidId = DeviceUtils.getAppKey();
        this.macAddress = DeviceUtils.getDeviceKey();
        // serialNumber and countryCode both take getStoredId, so they end up holding the same
        // value.
        this.serialNumber = DeviceUtils.getStoredId();

        this.countryCode = DeviceUtils.getStoredId();

        this.appVersion = AppInfo2.getVersionName(context());

        this.osVersion = Build.VERSION.RELEASE;
        this.brand = Build.BRAND;
        this.model = Build.MODEL;

        // timeZone receives the app's package name here.
        this.timeZone = context().getPackageName();


        // Only network type code 2 selects the first decoded label, and every other code gets the
        // second.
        if (DeviceUtils.getNetworkType() == 2) {
            this.connectionType = StringDecoder.decode(new byte[]{}, 175);
        } else {
            this.connectionType = StringDecryptor.decryptString(new byte[]{}, 160);
        }


    }

    public String getBuildId() {
        return DeviceUtils.getCachedAndroidId();
    }

    public String getDeviceId() {
        return DeviceUtils.getDeviceKey();
    }

    public String getDeviceName() {
        return DeviceUtils.getStoredToken();
    }

    /**
     * This is resolved afresh through ServiceLocator and is independent of the connectionType
     * field set by loadDeviceInfo.
     */
    public String getConnectionTypeName() {
        return ServiceLocator.getInstance()
                .resolveConnectionName(context());
    }

    public String getProductId() {
        return DeviceUtils.getWifiSsid();
    }

    public String decodeString() {
        return ConfigClient.fetchConfig(StringDecoder.decode(new byte[]{}, 176));
    }

    /**
     * A missing key yields the empty-string default passed to MmkvStore.
     */
    public String getStoredString() {
        return MmkvStore.getString(StringDecoder.decode(new byte[]{}, 6), "");
    }

    public String getStoredCountry() {
        return MmkvStore.getString(StringDecryptor.decryptString(new byte[]{}, 158), "");
    }

    /**
     * The integer operator type is converted to its decimal text, so 3 becomes "3".
     */
    public String getMemoryInfo() {
        return String.valueOf(DeviceInfoUtil2.getOperatorType(context()));
    }

    public String getStoredDeviceId() {
        return DeviceIdStore.getInstance()
                .getDeviceId();
    }

    /**
     * A country stored in MmkvStore is preferred. If it is null or empty, the default locale's
     * country is used instead, so "US" comes back under en_US.
     */
    public String getCountryCode() {
        String country = MmkvStore.getString(StringDecoder.decode(new byte[]{}, 201), "");
        return TextUtils.isEmpty(country) ? Locale.getDefault().getCountry() : country;
    }

    public String getChannel() {
        return DeviceUtils.resolveStoredValue();
    }

    public String getUserAgent() {
        return DeviceUtils.getUniqueId();
    }

    public int getStoredFlag() {
        return DeviceUtils.getStoredFlag();
    }

    /**
     * Returns 0 when the key is absent.
     */
    public int getStoredInt() {
        return MmkvStore.getInt(StringDecoder.decode(new byte[]{}, 212), 0);
    }

    /**
     * Calls the same DeviceUtils method that loadDeviceInfo uses for the deviceId field.
     */
    public String getSerial() {
        return DeviceUtils.getOrCreateDeviceId();
    }

    public String getPlatform() {
        return DeviceUtils.getCachedLocationString();
    }

    public String getBrand() {
        return ServiceLocator.getInstance().getBrandName();
    }

    /**
     * Calls the same method as getDeviceName, so both getters return the same value.
     */
    public String getSignature() {
        return DeviceUtils.getStoredToken();
    }
}
