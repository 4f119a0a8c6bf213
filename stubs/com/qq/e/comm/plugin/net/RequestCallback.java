/* Stand-in for the second ad SDK's request callback (its network layer is not rebuilt). */
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.HttpRequest;
import com.qq.e.comm.plugin.net.http.HttpResponse;

public interface RequestCallback {
    void onResponse(HttpRequest request, HttpResponse response);

    void onException(Exception e);
}
