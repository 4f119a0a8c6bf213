/*
 * Stand-in for the second ad SDK's core manager (the SDK's core is an ad service and is not rebuilt): GDTAdSdk.init
 * gives it the app's context and id; it hands out the settings, the device status and the plug-in version, and
 * names no activity classes of its own.
 */
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.managers.plugin.PM;
import com.qq.e.comm.managers.setting.SM;
import com.qq.e.comm.managers.status.DeviceStatus;

public final class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private final SM settings = new SM();
    private final PM pluginManager = new PM();
    private Context appContext;
    private DeviceStatus deviceStatus;

    private GDTADManager() {}

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    synchronized void initWith(Context context) {
        appContext = context.getApplicationContext();
        deviceStatus = new DeviceStatus(appContext);
    }

    public Context getAppContext() {
        return appContext;
    }

    public SM getSM() {
        return settings;
    }

    public PM getPM() {
        return pluginManager;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public String getADActivityClazz() {
        return null;
    }

    public String getDownLoadClazz() {
        return null;
    }

    public String getLandscapeADActivityClazz() {
        return null;
    }

    public String getPortraitADActivityClazz() {
        return null;
    }

    public String getRewardvideoLandscapeADActivityClazz() {
        return null;
    }

    public String getRewardvideoPortraitADActivityClazz() {
        return null;
    }
}
