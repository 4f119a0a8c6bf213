/* Stand-in for the second ad SDK's HTTP response (its network layer is not rebuilt): the status code. */
package com.qq.e.comm.plugin.net.http;

public class HttpResponse {
    private final int statusCode;

    public HttpResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
