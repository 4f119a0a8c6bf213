/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The ad server's addresses. The server is part of the ad service; the setting vivo.ad.server (a system
 * property, read at each request) points them at a server, and with none set they are empty.
 */
package com.vivo.mobilead.model;

public final class RequestUrls {
    private RequestUrls() {}

    private static String url(String path) {
        String server = System.getProperty("vivo.ad.server", "");
        return server.isEmpty() ? "" : server + path;
    }

    public static String adConfigUrl() {
        return url("/config");
    }

    public static String adRequestUrl() {
        return url("/ads");
    }
}
