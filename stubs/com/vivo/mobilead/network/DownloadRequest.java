/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * A GET of an ad's material (an image or animation file), whose body goes to the resource cache's image cache.
 */
package com.vivo.mobilead.network;

import com.vivo.mobilead.cache3.ResourceCache;

import java.util.Map;

public class DownloadRequest extends BaseRequest<Boolean> {
    public DownloadRequest(String url, RequestCallback callback) {
        super(1, url, callback);
    }

    @Override
    public Boolean parseResponse(HttpResponse response) {
        return response != null && response.stream != null
                && ResourceCache.getInstance().putToBitmapCache(getUrl(), response.stream);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
