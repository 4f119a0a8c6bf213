/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * A GET of a page or resource, whose body goes to the resource cache.
 */
package com.vivo.mobilead.network;

import com.vivo.mobilead.cache3.ResourceCache;

import java.util.Map;

public class PageRequest extends BaseRequest<PageRequest.Result> {

    /** Whether the body reached the cache. */
    public static class Result {
        public boolean success;
    }

    public PageRequest(String url, RequestCallback callback) {
        super(1, url, callback);
    }

    @Override
    public Result parseResponse(HttpResponse response) {
        Result result = new Result();
        result.success = response != null && response.stream != null
                && ResourceCache.getInstance().putFileToDir(getUrl(), response.stream);
        return result;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
