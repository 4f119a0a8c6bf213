/* Stand-in for the second ad SDK's request queue (its network layer is not rebuilt): hands each request to okhttp. */
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.HttpRequest;
import com.qq.e.comm.plugin.net.http.HttpResponse;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class RequestDispatcher {
    private static final RequestDispatcher INSTANCE = new RequestDispatcher();
    private final OkHttpClient client = new OkHttpClient();

    private RequestDispatcher() {}

    public static RequestDispatcher getInstance() {
        return INSTANCE;
    }

    public void enqueue(HttpRequest request, RequestPriorityHolder.Priority priority, RequestCallback callback) {
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(request.getUrl());
        } catch (IllegalArgumentException e) {
            callback.onException(e);
            return;
        }
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        if (request.getMethod() == HttpRequest.HttpMethod.POST) {
            byte[] body = request.getBody() == null ? new byte[0] : request.getBody();
            builder.post(RequestBody.create(null, body));
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                callback.onResponse(request, new HttpResponse(response.code()));
            }
        });
    }
}
