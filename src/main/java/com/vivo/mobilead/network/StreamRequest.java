/*
 * Downloads a resource, works out its length and stores the stream in the resource cache under the
 * request URL. parseResponse takes a length from the stream's available() count, lets a parsed
 * header value override it, then hands the stream to ResourceCache. A static lock makes these
 * steps run one response at a time across all instances.
 */
package com.vivo.mobilead.network;

import android.text.TextUtils;

import com.vivo.mobilead.cache3.ResourceCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import app.crypto.strings.StringDecryptor;

/**
 * Design: 下载文件，获取文件长度
 */

public class StreamRequest extends BaseRequest<StreamRequest.ParseResult> {

    /**
     * Shared by every instance, so concurrent downloads serialise both length parsing and cache
     * writes.
     */
    private static byte[] lock = new byte[0];

    /**
     * Kept as the cache key used when the body is stored.
     */
    private String url;

    public StreamRequest(String url, RequestCallback requestCallback) {
        super(1, url, requestCallback);
        this.url = url;
    }

    @Override
    public ParseResult parseResponse(HttpResponse response) {
        synchronized (lock) {
            ParseResult result = new ParseResult();
            if (response != null) {
                try {
                    InputStream stream = response.stream;
                    if (stream != null) {
                        // available() only estimates the bytes readable without blocking, so it is
                        // a fallback used when no header value replaces it.
                        result.contentLength = stream.available();
                    }
                } catch (IOException e) {
                    // ignore
                }
            }
            try {
                if (response != null && response.headers != null &&
                        response.headers.containsKey(StringDecryptor.decryptString(new byte[]{ }, 201))) {
                    String len = response.headers.get(StringDecryptor.decryptString(new byte[]{ }, 0));
                    if (!TextUtils.isEmpty(len)) {
                        // A header value that is not a number throws, the exception is ignored and
                        // the available() estimate stays.
                        result.contentLength = Long.parseLong(len);
                    }
                }
            } catch (Exception e) {
                // ignore
            }
            if (response != null && response.stream != null) {
                // Caching runs after the length is read, so the stream is handed over without
                // anything having been read from it here.
                ResourceCache.getInstance().putFileToDir(this.url, response.stream);
            }
            return result;
        }
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null, so this request sends no query parameters.
        return null;
    }

    public static class ParseResult {
        /**
         * Stays 0 when there is no response, no stream and no usable header.
         */
        public long contentLength; // byte
    }
}
