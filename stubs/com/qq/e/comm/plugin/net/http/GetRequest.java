/* Stand-in for the second ad SDK's GET request (its network layer is not rebuilt). */
package com.qq.e.comm.plugin.net.http;

public class GetRequest extends HttpRequest {
    public GetRequest(String url, HttpMethod method, byte[] body) {
        super(url, method, body);
    }
}
