/*
 * Abstract request description shared by the network layer. It holds the target URL, method code
 * and flags, while subclasses supply the parameters and turn an HttpResponse into T, which deliver
 * then hands to the callback.
 */
package com.vivo.mobilead.network;

import java.util.Map;

import app.crypto.strings.StringDecoder;

public abstract class BaseRequest<T> extends BaseHttp {
    private final String url;
    private final int method;
    /**
     * Volatile, so a cancel or completion set on one thread is seen by the thread running the
     * request.
     */
    private volatile boolean cancelled = false;
    private volatile boolean completed = false;
    private boolean needEncrypt;
    private boolean cacheable;
    public RequestCallback callback;

    public BaseRequest(int method, String url, RequestCallback callback) {
        this.method = method;
        this.url = url;
        this.callback = callback;
    }


    public void deliver(T response) {
        // Reading the public field once into a local keeps the null check and the call on the same
        // object, even if another thread replaces callback in between.
        RequestCallback callback = this.callback;
        if (callback != null) {
            callback.onResponse(response);
        }
    }
    /**
     * Subclasses signal a bad response by throwing RequestException instead of returning a value.
     */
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

    /** The address the request goes to; subclasses add to it. */
    public String getResult() {
        return url;
    }

    public boolean isNeedEncrypt() {
        return needEncrypt;
    }

    public void setNeedEncrypt(boolean needEncrypt) {
        this.needEncrypt = needEncrypt;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    /** Whether the request must pass a check before it is sent; none by default. */
    public boolean isCheckEnabled() {
        return false;
    }

    /**
     * Defaults to true, matching isCheckEnabled returning false, so a plain request is never held
     * back.
     */
    public boolean isCheckPassed() {
        return true;
    }

    public String getCharset() {
        return "UTF-8";
    }

}
