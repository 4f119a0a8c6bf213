/* Stand-in for the second ad SDK's HTTP request (its network layer is not rebuilt): a URL, a method and headers. */
package com.qq.e.comm.plugin.net.http;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class HttpRequest {
    private final String url;
    private final HttpMethod method;
    private final byte[] body;
    private final Map<String, String> headers = new LinkedHashMap<>();

    protected HttpRequest(String url, HttpMethod method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public String getUrl() {
        return url;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public byte[] getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String toString() {
        return method + " " + url + " " + headers;
    }

    public enum HttpMethod {
        GET, POST
    }
}
