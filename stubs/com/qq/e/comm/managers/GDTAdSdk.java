/*
 * Stand-in for the second ad SDK's entry (the SDK's core is an ad service and is not rebuilt): its init
 * keeps the context and app id; its manager has no buyer id and no SDK info to give.
 */
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private static final GDTAdManger MANAGER = new GDTAdManger();
    private static Context context;
    private static String appId;

    private GDTAdSdk() {}

    public static void init(Context ctx, String id) {
        context = ctx.getApplicationContext();
        appId = id;
    }

    public static GDTAdManger getGDTAdManger() {
        return MANAGER;
    }

    public static final class GDTAdManger {
        public String getBuyerId() {
            return "";
        }

        public String getSDKInfo(String placementId) {
            return "";
        }
    }
}
