/*
 * Sends fire-and-forget HTTP GET requests through the shared RequestDispatcher. Each shorter
 * overload fills in defaults and ends in the four-argument get: high priority, no headers and no
 * callback. That method drops empty urls, builds a GetRequest, copies any headers and enqueues it
 * at High or Low priority. With no callback given, a logging-only callback is attached, so the
 * response body is never read.
 */
package com.qq.e.comm.plugin.util;

import android.text.TextUtils;

import java.util.Map;

import app.crypto.strings.u6b1au7e92u8070u7e92u6b1a_2;
import app.crypto.strings.u8975u6b1au6b1au77d8u77d8_2;
import com.qq.e.comm.plugin.net.RequestCallback;
import com.qq.e.comm.plugin.net.RequestDispatcher;
import com.qq.e.comm.plugin.net.RequestPriorityHolder;
import com.qq.e.comm.plugin.net.http.GetRequest;
import com.qq.e.comm.plugin.net.http.HttpRequest;
import com.qq.e.comm.plugin.net.http.HttpResponse;

public class HttpGetUtil {

    /**
     * High priority, no callback.
     */
    public static void get(String url) {
        get(url, true, null);
    }

    public static void get(String url, RequestCallback callback) {
        get(url, true, callback);
    }

    public static void get(String url, boolean isHighPriority) {
        get(url, isHighPriority, null);
    }

    public static void get(String url, boolean isHighPriority, RequestCallback callback) {
        get(url, isHighPriority, null, callback);
    }

    public static void get(final String url, boolean isHighPriority, Map<String, String> headers, RequestCallback callback) {
        // A null or empty url is only logged at debug level. No request is made and no callback is
        // invoked.
        if (TextUtils.isEmpty(url)) {
            Logger.d(u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 67));
            return;
        }
        Logger.d(u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 72) + url);

        HttpRequest request = new GetRequest(url, HttpRequest.HttpMethod.GET, null);
        // Headers are added in the map's iteration order. A null map means no extra headers.
        if(headers != null) {
            for(Map.Entry<String, String> entry : headers.entrySet()) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Logger.d(u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 233), Logger.describe(request));
        
        // Enqueuing returns at once; the result arrives later through the callback.
        RequestDispatcher.getInstance().enqueue(request,
                isHighPriority ? RequestPriorityHolder.Priority.High : RequestPriorityHolder.Priority.Low,
                callback == null
                        ? new RequestCallback() {
                    @Override
                    public void onResponse(HttpRequest request, HttpResponse response) {
                        Logger.d(u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 117)
                                + url + u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 183)
                                + response.getStatusCode());
                    }

                    @Override
                    public void onException(Exception e) {
                        Logger.e(u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 194)
                                + url + u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 94)
                                + e.getMessage());
                    }
                }
                        : callback);
    }

}
