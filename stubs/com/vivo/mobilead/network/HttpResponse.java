/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). An HTTP answer: its body stream and its headers. */
package com.vivo.mobilead.network;

import java.io.InputStream;
import java.util.Map;

public class HttpResponse {
    public final InputStream stream;
    public final Map<String, String> headers;

    public HttpResponse(InputStream stream, Map<String, String> headers) {
        this.stream = stream;
        this.headers = headers;
    }
}
