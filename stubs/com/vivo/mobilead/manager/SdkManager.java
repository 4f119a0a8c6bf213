/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The SDK's context and the third-party ad networks that its config turns on.
 */
package com.vivo.mobilead.manager;

import android.content.Context;

public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private static final int SDK_VERSION = 1;

    private final Config config = new Config();
    private Context context;
    private int sdkStatus;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        this.sdkStatus = 1;
    }

    public Context getContext() {
        return context;
    }

    public Config getConfig() {
        return config;
    }

    /** 0 before init, 1 after. */
    public int getSdkStatus() {
        return sdkStatus;
    }

    public int getSdkVersion() {
        return SDK_VERSION;
    }

    /** Which other ad networks the SDK may use; none until a config turns them on. */
    public static class Config {
        private boolean gdt;
        private boolean ks;
        private boolean tt;

        public boolean isGdt() {
            return gdt;
        }

        public boolean isKs() {
            return ks;
        }

        public boolean isTt() {
            return tt;
        }

        public boolean isThird() {
            return gdt || ks || tt;
        }
    }
}
