/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The resource that an asynchronous cache load found, or null. */
package com.vivo.mobilead.unified.base.callback;

public interface ResourceLoadCallback {
    void onLoaded(String key, Object resource);
}
