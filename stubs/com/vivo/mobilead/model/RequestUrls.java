/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The ad server's addresses. The server is part of the ad service; the setting
 * vivo.ad.server (a system property) points them at a server, and with none set they are empty.
 */
package com.vivo.mobilead.model;

public final class RequestUrls {
    private static final String SERVER = System.getProperty("vivo.ad.server", "");
    public static final String AD_CONFIG_URL = SERVER.isEmpty() ? "" : SERVER + "/config";

    private RequestUrls() {}
}
