package sdk.bridge.api.device;

import android.os.Build;
import android.text.TextUtils;

import com.adid.DeviceUtils;
import com.remoteconfig.ConfigClient;

import java.util.Locale;

import sdk.bridge.api.device.config.AdCore;
import executor.ServiceLocator;
import app.deviceid.DeviceIdStore;
import sdk.bridge.spi.service.prefs.PrefsStore;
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

    public static DeviceInfo instance;

    //******************* 单例模式 ************************
    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public String getHardwareId() {
        return DeviceUtils.getHardwareId();
    }


    public void loadDeviceInfo() {

        this.deviceId = DeviceUtils.getOrCreateUuid();
        this.channel = AdCore.getInstance().getChannel();
        this.androidId = DeviceUtils.getAppKey();
        this.macAddress = DeviceUtils.getDeviceKey();
        this.serialNumber = DeviceUtils.getEffectiveDeviceId();

        this.countryCode = DeviceUtils.getStoredId();

        this.appVersion = DeviceUtils.getAppVersionName();

        this.osVersion = Build.VERSION.RELEASE;
        this.brand = Build.BRAND;
        this.model = Build.MODEL;

        this.timeZone = DeviceUtils.getAppPackageName();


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
        return DeviceUtils.getChannelName();
    }

    public String getDeviceName() {
        return DeviceUtils.getSavedToken();
    }

    public String getConnectionTypeName() {
        return ServiceLocator.getInstance()
                .resolveConnectionName(AdCore.getInstance().launched);
    }

    public String getProductId() {
        return DeviceUtils.getWifiSsid();
    }

    public String decodeString() {
        return ConfigClient.fetchConfig(StringDecoder.decode(new byte[]{}, 176));
    }

    public String getStoredString() {
        return PrefsStore.getString(StringDecoder.decode(new byte[]{}, 6), "");
    }

    public String getStoredCountry() {
        return PrefsStore.getString(StringDecryptor.decryptString(new byte[]{}, 158), "");
    }

    public String getMemoryInfo() {
        return String.valueOf(DeviceUtils.getOperatorType());
    }

    public String getStoredDeviceId() {
        return DeviceIdStore.getInstance()
                .getStoredId();
    }

    public String getCountryCode() {
        String country = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 201), "");
        return TextUtils.isEmpty(country) ? Locale.getDefault().getCountry() : country;
    }

    public String getChannel() {
        return DeviceUtils.getStoredString();
    }

    public String getUserAgent() {
        return DeviceUtils.getUniqueId();
    }

    public int getStoredFlag() {
        return DeviceUtils.getStoredFlag();
    }

    public int getStoredInt() {
        return PrefsStore.getInt(StringDecoder.decode(new byte[]{}, 212), 0);
    }

    public String getSerial() {
        return DeviceUtils.getOrCreateDeviceId();
    }

    public String getPlatform() {
        return DeviceUtils.getCachedLocationString();
    }

    public String getBrand() {
        return ServiceLocator.getInstance().getBrandName();
    }

    public String getSignature() {
        return DeviceUtils.getStoredToken(AdCore.getInstance().launched);
    }
}
