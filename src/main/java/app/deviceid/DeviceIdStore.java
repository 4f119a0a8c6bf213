/*
 * Derives a persistent device id and keeps it in MMKV, together with a label saying which source
 * produced it. Callers reach the store through the lazily created singleton. getDeviceId and
 * setCustomId both lead into saveId. saveId either hashes a supplied string into the id or falls
 * through to resolveDeviceIds, which tries hardware, Android-id, unique-id, brand-specific,
 * serial-plus-build and boot-time sources in turn. Each candidate is turned into a UUID with
 * UUID.nameUUIDFromBytes, so the same input always gives the same id. getSourceId returns the
 * stored source label, encoded.
 */
package app.deviceid;

import android.os.Build;
import android.text.TextUtils;

import com.adid.DeviceInfo;
import com.tencent.mmkv.MMKV;

import java.util.UUID;
import java.util.regex.Pattern;

import app.asset.cipher.MmkvStore;
import app.asset.cipher.Logger;
import app.asset.cipher.AdCore;
import ad.sdk.core.AppContextHolder;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class DeviceIdStore {

    public static DeviceIdStore instance;
    /**
     * Gate used by saveId: the first call with an empty source only increments this and returns;
     * getDeviceId increments it before retrying so that its own calls pass the gate.
     */
    public int failCount = 0;
    public String deviceId;
    public String sourceId;
    /**
     * Wall-clock milliseconds of the first getDeviceId call that found no stored id; zero means
     * not yet recorded.
     */
    public long lastRequestTime;

    public static DeviceIdStore getInstance() {
        if (instance == null) {
            instance = new DeviceIdStore();
        }
        return instance;
    }

    /**
     * The parameter shadows the sourceId field; the field is only written through this.sourceId.
     */
    public void saveId(String sourceId, boolean practice) {
        deviceId = MmkvStore.getString(StringDecoder.decode(new byte[]{},0xBC), "");
        // isInvalidId is false for an empty stored value, so a missing id never stops the method
        // here.
        if (isInvalidId(deviceId)) {
            return;
        }

        // Example: with failCount at 0 and an empty source, failCount becomes 1 and nothing is
        // stored; the next such call continues.
        if (failCount <= 0 && TextUtils.isEmpty(sourceId)) {
            failCount++;
            return;
        }

        String data = StringDecoder.decode(new byte[]{},0x22) + sourceId;
        Logger.e2(StringDecoder.decode(new byte[]{},0xE8), data);
        // A non-empty source that fails the pattern is hashed directly into the id and saved under
        // two keys, skipping device lookup.
        if (isInvalidId(sourceId)) {
            this.sourceId = StringDecoder.decode(new byte[]{},0x66);
            this.deviceId = UUID.nameUUIDFromBytes(sourceId.getBytes()).toString();
            MMKV mmkv = MmkvStore.getMMKV();
            mmkv.putString(StringDecoder.decode(new byte[]{},0x6C), this.deviceId);
            MMKV mmkv1 = MmkvStore.getMMKV();
            mmkv1.putString(StringDecoder.decode(new byte[]{},0xA3), this.sourceId);
            return;
        }

        // Device lookup needs either an application context or the practice flag, which
        // getDeviceId always sets.
        if (AppContextHolder.getInstance().getContext() != null || practice) {
            resolveDeviceIds();
        }
    }

    // Tries the device sources one after another until a usable id is found, then stores it.
    public final void resolveDeviceIds() {
        String source = "";
        // The pre-Oreo hardware source runs unconditionally; every later source runs only while
        // the current id is still empty or matches the pattern.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.O) {
            source = DeviceInfo.getOrCreateDeviceId() + DeviceInfo.getHardware();
            if (!TextUtils.isEmpty(source)) {
                sourceId = DeviceInfo.getHardware() + StringDecoder.decode(new byte[]{},0x6A);
                deviceId = UUID.nameUUIDFromBytes(source.getBytes()).toString();
            }

            String content = StringDecryptor.decode(new byte[]{},0xC7) + source;
            Logger.e2(StringDecoder.decode(new byte[]{},0x2D), content);
        }

        if (!isInvalidId(deviceId)) {
            source = DeviceInfo.getCachedAndroidId();
            if (!TextUtils.isEmpty(source)) {
                this.sourceId = source + StringDecoder.decode(new byte[]{},0xEA);
                deviceId = UUID.nameUUIDFromBytes(source.getBytes()).toString();
            }

            String content = StringDecoder.decode(new byte[]{},0x57) + source;
            Logger.e2(StringDecoder.decode(new byte[]{},0xFA), content);
        }

        if (!isInvalidId(deviceId)) {
            source = DeviceInfo.getUniqueId();
            if (!TextUtils.isEmpty(source)) {
                this.sourceId = source + StringDecryptor.decode(new byte[]{},0x36);
                deviceId = UUID.nameUUIDFromBytes(source.getBytes()).toString();
            }

            String content = StringDecoder.decode(new byte[]{},0xE0) + source;
            Logger.e2(StringDecryptor.decode(new byte[]{},0x79), content);
        }

        // This source is tried only when the lower-cased brand equals one of two decoded names.
        if (!isInvalidId(deviceId)) {
            String brand = DeviceInfo.getBrand();
            if (!TextUtils.isEmpty(brand) && (
                                        brand.toLowerCase().equals(StringDecryptor.decode(new byte[]{},0x46)) ||
                                                brand.toLowerCase().equals(StringDecryptor.decode(new byte[]{},0x0D)))) {
                source = DeviceInfo.getSystemProperty("") + DeviceInfo.getHardware();
                if (!TextUtils.isEmpty(source)) {
                    this.sourceId = DeviceInfo.getHardware() + StringDecryptor.decode(new byte[]{},0xB5);
                    deviceId = UUID.nameUUIDFromBytes(source.getBytes()).toString();
                }

                String content = StringDecryptor.decode(new byte[]{},0x28) + source;
                Logger.e2(StringDecryptor.decode(new byte[]{},0xA8), content);
            }
        }

        // The serial-number source is used only on Oreo and later, and only when the serial is
        // non-empty and differs from a decoded placeholder value.
        if (!isInvalidId(deviceId)) {
            if (sdkInt >= Build.VERSION_CODES.O) {
                source = DeviceInfo.getSerialNumber();
                if (!TextUtils.isEmpty(source) && !source.equals(StringDecoder.decode(new byte[]{},0xD8))) {
                    source = DeviceInfo.getSerialNumber() + DeviceInfo.getBuildId();
                    if (!TextUtils.isEmpty(source)) {
                        this.sourceId = DeviceInfo.getBuildId() + StringDecryptor.decode(new byte[]{},0x0B);
                        deviceId = UUID.nameUUIDFromBytes(source.getBytes()).toString();
                    }

                    String content = StringDecryptor.decode(new byte[]{},0x0D) + source;
                    Logger.e2(StringDecryptor.decode(new byte[]{},0xDE), content);
                }
            }
        }

        if (!isInvalidId(deviceId)) {
            source = DeviceInfo.getBootTimeOffset() + DeviceInfo.getHardware();
            if (!TextUtils.isEmpty(source)) {
                this.sourceId = DeviceInfo.getHardware() + StringDecryptor.decode(new byte[]{},0x99);
                deviceId = UUID.nameUUIDFromBytes(source.getBytes()).toString();
            }

            String content = StringDecoder.decode(new byte[]{},0x14) + source;
            Logger.e2(StringDecoder.decode(new byte[]{},0x3B), content);
        }

        // Reached when no source changed the state; the id becomes a decoded constant.
        if (!isInvalidId(deviceId)) {
            String content = StringDecoder.decode(new byte[]{},0xB5);
            String data = StringDecryptor.decode(new byte[]{},0xC0);
            Logger.e2(content, data);
            deviceId = StringDecoder.decode(new byte[]{},0x34);
        }

        // Results are persisted only when the id differs from a decoded constant, so that value is
        // never written to storage.
        if (!deviceId.equals(StringDecoder.decode(new byte[]{},0xD7))) {
            MMKV mmkv = MmkvStore.getMMKV();
            mmkv.putString(StringDecoder.decode(new byte[]{},0x23), deviceId);
            MMKV mmkv1 = MmkvStore.getMMKV();
            mmkv1.putString(StringDecryptor.decode(new byte[]{},0x66), sourceId);
        }
    }

    /**
     * Returns true only for a non-empty id that does not fully match the decoded pattern; null and
     * empty give false.
     */
    public boolean isInvalidId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }

        boolean matches = Pattern.compile(StringDecoder.decode(new byte[]{},0x69)).matcher(id).matches();
        return !matches;
    }

    public String getDeviceId() {
        // Re-reads storage on every call, so the field reflects MMKV rather than any earlier
        // in-memory value.
        deviceId = MmkvStore.getString(StringDecryptor.decode(new byte[]{},0x44), "");
        if (TextUtils.isEmpty(deviceId) && AppContextHolder.getInstance().isReady()) {
            long lastRequestTime = this.lastRequestTime;
            long currentTimeMillis = System.currentTimeMillis();
            // Example: the first empty read at t=1000 records 1000; a call at 2400 (1400 ms later)
            // waits, and one at 2600 (1600 ms) retries.
            if (lastRequestTime == 0) {
                this.lastRequestTime = currentTimeMillis;
            } else if (currentTimeMillis - this.lastRequestTime > 1500) {
                failCount++;
                // lastRequestTime is not reset here, so every later call past the 1500 ms mark
                // retries again while storage stays empty.
                saveId(DeviceInfo.getCachedLocationString(), true);
            }
        }
        return deviceId;
    }

    public void setCustomId(String customId) {
        saveId(customId, false);
    }

    /**
     * Loads the label from MMKV only when the field is empty, then falls back to a decoded
     * constant, so the returned value is never built from null.
     */
    public String getSourceId() {
        if (TextUtils.isEmpty(sourceId)) {
            sourceId = MmkvStore.getMMKV().getString(StringDecoder.decode(new byte[]{},0x48), "");
            if (TextUtils.isEmpty(sourceId)) {
                sourceId = StringDecoder.decode(new byte[]{},0xF1);
            }
        }

        // The field keeps the raw label; only the returned and logged copy is encoded.
        String id = AdCore.encodeBytes(sourceId.getBytes());
        String data = StringDecoder.decode(new byte[]{},0x4C) + id;
        Logger.e2(StringDecoder.decode(new byte[]{},0x4E), data);
        return id;
    }
}
