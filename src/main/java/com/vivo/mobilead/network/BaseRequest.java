package com.vivo.mobilead.network;

import java.util.Map;

import app.crypto.strings.StringDecoder;

public abstract class BaseRequest<T> extends BaseHttp {
    private final String url;
    private final int method;
    private volatile boolean cancelled = false;
    private volatile boolean completed = false;
    public RequestCallback callback;

    public BaseRequest(int method, String url, RequestCallback callback) {
        this.method = method;
        this.url = url;
        this.callback = callback;
    }


    public void deliver(T response) {
        RequestCallback callback = this.callback;
        if (callback != null) {
            callback.onResponse(response);
        }
    }
    public abstract T parseResponse(HttpResponse response) throws RequestException;

    public abstract Map<String, String> getParams();
    public String getContentType() {
        return StringDecoder.decode(new byte[]{}, 103);
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public int getMethod() {
        return method;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

}
