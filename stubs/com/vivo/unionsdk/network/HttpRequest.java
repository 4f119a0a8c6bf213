/*
 * Stand-in for the billing SDK's request entry (not in the first commit): each request runs the SDK's own
 * HttpLoadTask, which posts the parameters and hands the parsed answer to the callback.
 */
package com.vivo.unionsdk.network;

import java.util.HashMap;
import java.util.Map;

public final class HttpRequest {
    private HttpRequest() {}

    public static void post(String url, Map<String, String> params, DataLoadCallback callback, BaseParser parser) {
        new HttpLoadTask(params == null ? null : new HashMap<>(params), url, callback, parser).execute();
    }

    public static void send(String url, Map<String, String> params, DataLoadCallback callback, BaseParser parser) {
        post(url, params, callback, parser);
    }

    public static void request(String url, Map<String, String> params, DataLoadCallback callback, BaseParser parser) {
        post(url, params, callback, parser);
    }
}
