/*
 * Stand-in for the second ad SDK's ad model (its ad core, which parses ads, is not rebuilt): no ad is parsed here,
 * so each getter gives its empty value.
 */
package com.qq.e.comm.plugin.model;

public class BaseAdInfo {
    public int getAdType() {
        return 0;
    }

    public int getAdTypeCode() {
        return 0;
    }

    public int getProductType() {
        return 0;
    }

    public AppInfo getAppInfo() {
        return null;
    }

    public String getColorKey() {
        return null;
    }

    public DpaFloatingZone getDpaFloatingZone() {
        return null;
    }

    public String getActionReportUrl() {
        return null;
    }

    public String getLoadReportUrl() {
        return null;
    }

    public String getPingUrl() {
        return null;
    }

    public boolean isPingUrlEnabled() {
        return false;
    }

    public boolean isApp() {
        return false;
    }

    public boolean hasTimestamp() {
        return false;
    }

    public long getTimestamp() {
        return 0;
    }
}
