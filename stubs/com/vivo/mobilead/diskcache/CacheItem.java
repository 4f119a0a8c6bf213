/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). A text to keep in the disk cache. */
package com.vivo.mobilead.diskcache;

public class CacheItem {
    private final String value;

    public CacheItem(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
