/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Loads a cached resource off the main thread: type 1 as a bitmap, any other type as its bytes.
 */
package com.vivo.mobilead.util;

import com.vivo.mobilead.cache3.ResourceCache;
import com.vivo.mobilead.unified.base.callback.ResourceLoadCallback;

public class ResourceLoadTask implements Runnable {
    public static final int TYPE_BITMAP = 1;

    private final String key;
    private final int type;
    private final ResourceLoadCallback callback;

    public ResourceLoadTask(String key, int type, ResourceLoadCallback callback) {
        this.key = key;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        ResourceCache cache = ResourceCache.getInstance();
        Object resource = type == TYPE_BITMAP ? cache.getBitmap(key) : cache.getBytes(key);
        if (callback != null) {
            callback.onLoaded(key, resource);
        }
    }
}
