/*
 * Builds the set of data-type keys that the anti-fraud SDK must not collect, then creates that SDK
 * with the set. init clears the set, reads the host's custom controller from the VivoAdManager
 * config, runs the permission checks, and passes the set inside a VivoOption to
 * VivoAntiFraud.create. Each check reads two bit masks that setPermissionBits replaces. If a
 * permission's bit is declared, its grant bit decides; otherwise the delegating controller's
 * answer decides. With the default masks no bit is declared, so every check that has a fallback
 * asks the controller.
 */
package com.vivo.mobilead.util;

import android.app.Application;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;

import java.util.HashSet;
import java.util.Set;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class AntiFraudManager {

    private static AntiFraudManager instance;

    /**
     * This is the host-supplied controller, read during init. It stays null before init or when
     * VivoAdManager has no config.
     */
    private VCustomController customController;
    /**
     * Cleared and rebuilt on each init, then handed to VivoOption as the not-collect set.
     */
    private Set<String> notCollect = new HashSet<>();

    /**
     * Forwards each query to customController when one is set. If it is null or throws, the
     * VCustomController default is used instead, so an exception from the host controller never
     * reaches the checks.
     */
    private VCustomController delegatingController = new VCustomController() {
        @Override
        public boolean isCanUseWifiState() {
            try {
                if (customController != null) {
                    return customController.isCanUseWifiState();
                }
            } catch (Exception e) {
            }
            return super.isCanUseWifiState();
        }

        @Override
        public boolean isCanPersonalRecommend() {
            try {
                if (customController != null) {
                    return customController.isCanPersonalRecommend();
                }
            } catch (Exception e) {
            }
            return super.isCanPersonalRecommend();
        }

        @Override
        public boolean isCanUseLocation() {
            try {
                if (customController != null) {
                    return customController.isCanUseLocation();
                }
            } catch (Exception e) {
            }
            return super.isCanUseLocation();
        }

        @Override
        public boolean isCanUseApplist() {
            try {
                if (customController != null) {
                    return customController.isCanUseApplist();
                }
            } catch (Exception e) {
            }
            return super.isCanUseApplist();
        }

        @Override
        public boolean isCanUseWriteExternal() {
            try {
                if (customController != null) {
                    return customController.isCanUseWriteExternal();
                }
            } catch (Exception e) {
            }
            return super.isCanUseWriteExternal();
        }

        @Override
        public boolean isCanUsePhoneState() {
            try {
                if (customController != null) {
                    return customController.isCanUsePhoneState();
                }
            } catch (Exception e) {
            }
            return super.isCanUsePhoneState();
        }

        @Override
        public boolean isCanUseImsi() {
            try {
                if (customController != null) {
                    return customController.isCanUseImsi();
                }
            } catch (Exception e) {
            }
            return super.isCanUseImsi();
        }

        @Override
        public String getImei() {
            try {
                if (customController != null) {
                    return customController.getImei();
                }
            } catch (Exception e) {
            }
            return super.getImei();
        }

        @Override
        public VLocation getLocation() {
            try {
                if (customController != null) {
                    return customController.getLocation();
                }
            } catch (Exception e) {
            }
            return super.getLocation();
        }
    };

    /**
     * Lazily creates the single instance with a double null check around a lock on
     * SingletonLock.class.
     */
    public static AntiFraudManager getInstance() {
        if (instance == null) {
            synchronized (SingletonLock.class) {
                if (instance == null) {
                    instance = new AntiFraudManager();
                }
            }
        }
        return instance;
    }

    /**
     * 4095 sets bits 1 to 12, so every permission counts as granted. The declare mask starts at 0,
     * so until setPermissionBits runs, the checks rely on the controller.
     */
    private volatile int permissionGrants = 4095;
    private volatile int permissionDeclares = 0;

    /**
     * Both masks are replaced together and only take effect at the next init, which reruns the
     * checks.
     */
    public void setPermissionBits(int grantBits, int declareBits) {
        this.permissionGrants = grantBits;
        this.permissionDeclares = declareBits;
    }

    // 取 bits 的第 index 位（从 1 开始计）
    private int bitAt(int bits, int index) {
        // The index is 1-based: for bits 4095 and index 5, the shift by 4 gives 255, and masking
        // with 1 yields 1.
        return (bits >> (index - 1)) & 1;
    }

    private boolean hasBit(int bits, int index) {
        return bitAt(bits, index) != 0;
    }

    public void checkWifiStateBits() {
        // If bit 2 is declared but not granted, the key is added. If it is undeclared, the
        // controller's Wi-Fi answer decides, and that branch adds a different key.
        if (hasBit(permissionDeclares, 2)) {
            if (!hasBit(permissionGrants, 2)) {
                notCollect.add(StringDecryptor.decryptString(new byte[]{}, 6));
            }
        }
    else{
            if (!delegatingController.isCanUseWifiState()) {
                notCollect.add(StringDecoder.decryptString(new byte[]{}, 43));
            }
        }
    }

    public void checkWifiPermission() {
        // Same rule as checkWifiStateBits but on bit 1. Both checks ask isCanUseWifiState when
        // their bit is undeclared.
        boolean hasDeclaredWifiState = hasBit(permissionDeclares, 1);
        if (hasDeclaredWifiState) {
            if (!hasBit(permissionGrants, 1)) {
                notCollect.add(StringDecoder.decryptString(new byte[]{}, 182));
            }
        }
    else{
            if (!delegatingController.isCanUseWifiState()) {
                notCollect.add(StringDecryptor.decryptString(new byte[]{}, 107));
            }
        }
    }

    /**
     * Uses bit 5. When the bit is undeclared, isCanUseLocation decides, and each branch adds its
     * own key.
     */
    public void checkLocationPermission() {
        // 定位
        if (hasBit(permissionDeclares, 5)) {
            if (!hasBit(permissionGrants, 5)) {
                notCollect.add(StringDecoder.decryptString(new byte[]{}, 174));
            }
        }
    else{
            if (!delegatingController.isCanUseLocation()) {
                notCollect.add(StringDecoder.decryptString(new byte[]{}, 165));
            }
        }
    }

    public void checkExtraFlags() {
        // Only a declared bit 10 matters here. There is no controller fallback, so an undeclared
        // bit adds nothing.
        if (hasBit(permissionDeclares, 10)) {
            if (!hasBit(permissionGrants, 10)) {
                notCollect.add(StringDecryptor.decryptString(new byte[]{}, 139));
            }
        }
    }

    public void checkApplistPermission() {
        // Uses bit 3. When the bit is undeclared, isCanUseApplist decides.
        boolean declared = hasBit(permissionDeclares, 3);
        if (declared) {
            if (!hasBit(permissionGrants, 3)) {
                notCollect.add(StringDecryptor.decryptString(new byte[]{}, 20));
            }
        }
    else{
            if (!delegatingController.isCanUseApplist()) {
                notCollect.add(StringDecoder.decryptString(new byte[]{}, 148));
            }
        }
    }

    /**
     * The set is a HashSet, so the call order does not affect its contents. The final key is added
     * on every run, whatever the masks say.
     */
    private void initPermissionChecks() {
        checkWifiStateBits();
        checkWifiPermission();
        checkApplistPermission();
        checkExtraFlags();
        checkLocationPermission();
        notCollect.add(StringDecryptor.decryptString(new byte[]{}, 91));
    }

    public void init(Application application) {
        // Clearing first stops keys from an earlier init call from carrying over.
        notCollect.clear();
        // When the config is null, customController becomes null and the delegating controller
        // falls back to its defaults.
        customController = VivoAdManager.getInstance().getConfig() == null ? null : VivoAdManager.getInstance().getConfig().getCustomController();

        // 初始化权限集合
        initPermissionChecks();

        VivoAntiFraud.VivoOption option = new VivoAntiFraud.VivoOption();
        option.setOrganization(StringDecoder.decryptString(new byte[]{}, 83));
        option.setAppId(StringDecoder.decryptString(new byte[]{}, 224));
        option.setPublicKey(StringDecoder.decryptString(new byte[]{}, 38));
        option.setUrl(StringDecoder.decryptString(new byte[]{}, 51));
        option.setConfUrl(StringDecryptor.decryptString(new byte[]{}, 212));
        // 不上传类型
        option.setNotCollect(notCollect);
        // The result is only logged. The callback is registered whether or not create succeeded.
        boolean result = VivoAntiFraud.create(application, option);
        String msg = StringDecoder.decryptString(new byte[]{}, 244) + result;
        LogHelper.logInfo(StringDecoder.decryptString(new byte[]{}, 112), msg);
        VivoAntiFraud.registerServerIdCallback(new VivoAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String smId) {
            }

            @Override
            public void onError(int bussCode) {
            }
        });
    }

    /**
     * Reads the private field of the given instance. It returns null before init or when no config
     * was present.
     */
    public static VCustomController getCustomController(AntiFraudManager manager) {
        return manager.customController;
    }
}
