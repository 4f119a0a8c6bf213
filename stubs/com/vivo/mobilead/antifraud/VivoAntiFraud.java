/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The anti-fraud client: it keeps its context and options. Its server, which hands out the
 * device's server id, is part of the ad service and is not here: the id callback gets an error.
 */
package com.vivo.mobilead.antifraud;

import android.app.Application;

import com.vivo.mobilead.antifraud.context.AppContextHolder;
import com.vivo.mobilead.antifraud.deviceid.DeviceIdCollector;

import java.util.Collections;
import java.util.Set;

public final class VivoAntiFraud {
    /** Error code given when no server answers. */
    public static final int ERROR_NO_SERVER = -1;

    public static VivoOption option = new VivoOption();

    private VivoAntiFraud() {}

    public static boolean create(Application application, VivoOption vivoOption) {
        AppContextHolder.context = application;
        option = vivoOption;
        return true;
    }

    /** The device id the collector keeps on this device. */
    public static String getDeviceId() {
        return DeviceIdCollector.getInstance().getFirstValue();
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        callback.onError(ERROR_NO_SERVER);
    }

    public interface IServerSmidCallback {
        void onSuccess(String smId);

        void onError(int bussCode);
    }

    public static class VivoOption {
        private String organization;
        private String appId;
        private String publicKey;
        private String url;
        private String confUrl;
        private Set<String> notCollect = Collections.emptySet();

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setConfUrl(String confUrl) {
            this.confUrl = confUrl;
        }

        public void setNotCollect(Set<String> notCollect) {
            this.notCollect = notCollect;
        }

        /** The sources that must not be collected. */
        public Set<String> getDisabledSources() {
            return notCollect;
        }
    }
}
