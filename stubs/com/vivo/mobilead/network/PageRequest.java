/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * A GET of a page or resource, whose body goes to the resource cache.
 */
package com.vivo.mobilead.network;

import com.vivo.mobilead.cache3.ResourceCache;

import java.util.Map;

public class PageRequest extends BaseRequest<Boolean> {

    public PageRequest(String url, RequestCallback callback) {
        super(1, url, callback);
    }

    @Override
    public Boolean parseResponse(HttpResponse response) {
        return response != null && response.stream != null
                && ResourceCache.getInstance().putFileToDir(getUrl(), response.stream);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
