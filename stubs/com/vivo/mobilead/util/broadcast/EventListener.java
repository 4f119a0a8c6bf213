/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). Hears the SDK's cache events. */
package com.vivo.mobilead.util.broadcast;

public interface EventListener {
    void onEvent(CacheEvent cacheEvent);
}
