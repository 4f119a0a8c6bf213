/*
 * Stand-in for the second ad SDK's entry (the SDK's core is an ad service and is not rebuilt): its init gives the
 * stand-in core the context and starts the plug-in's SdkInitializer; its manager hands on to the plug-in's
 * InfoEncoder for the buyer id and the SDK info.
 */
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.plugin.util.InfoEncoder;
import com.qq.e.comm.plugin.util.SdkInitializer;

public final class GDTAdSdk {
    private static final GDTAdManger MANAGER = new GDTAdManger();

    private GDTAdSdk() {}

    public static void init(Context ctx, String id) {
        GDTADManager.getInstance().initWith(ctx);
        SdkInitializer.initSdk();
    }

    public static GDTAdManger getGDTAdManger() {
        return MANAGER;
    }

    public static final class GDTAdManger {
        public String getBuyerId() {
            return InfoEncoder.buildSdkInfo();
        }

        public String getSDKInfo(String placementId) {
            return InfoEncoder.buildReportInfo(placementId);
        }
    }
}
