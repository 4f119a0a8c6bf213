/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * What the disk cache knows of one cached item: its state (1 once stored), how often it was read, its size in bytes
 * and when it was stored. */
package com.vivo.mobilead.diskcache;

public class AdCacheEntry {
    public int state;
    public int count;
    public long size;
    public long time;
}
