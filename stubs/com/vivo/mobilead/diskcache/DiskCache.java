/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The SDK's disk cache: each item's text in a file of the cache folder, named by the key's MD5; the oldest-read
 * items go first once the count or size limit is passed. The index of items lives in memory. */
package com.vivo.mobilead.diskcache;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class DiskCache {
    private final File dir;
    private final int maxCount;
    private final long maxSize;
    private final LinkedHashMap<String, AdCacheEntry> entries = new LinkedHashMap<>(16, 0.75f, true);
    private long size;

    private DiskCache(File dir, int maxCount, long maxSize) {
        this.dir = dir;
        this.maxCount = maxCount;
        this.maxSize = maxSize;
    }

    public synchronized AdCacheEntry getEntry(String key) {
        return entries.get(key);
    }

    public synchronized void put(String key, CacheItem item) {
        if (key == null || item.getValue() == null) {
            return;
        }
        remove(key);
        byte[] bytes = item.getValue().getBytes(StandardCharsets.UTF_8);
        try {
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file(key))) {
                out.write(bytes);
            }
        } catch (IOException e) {
            return;
        }
        AdCacheEntry entry = new AdCacheEntry();
        entry.state = 1;
        entry.size = bytes.length;
        entry.time = System.currentTimeMillis();
        entries.put(key, entry);
        size += entry.size;
        Iterator<Map.Entry<String, AdCacheEntry>> oldest = entries.entrySet().iterator();
        while ((entries.size() > maxCount || size > maxSize) && oldest.hasNext()) {
            Map.Entry<String, AdCacheEntry> evicted = oldest.next();
            size -= evicted.getValue().size;
            file(evicted.getKey()).delete();
            oldest.remove();
        }
    }

    /** The item's text, or "" when none is kept; a read counts on the item's entry when countRead is set. */
    public synchronized String getString(String key, boolean countRead) {
        AdCacheEntry entry = key == null ? null : entries.get(key);
        if (entry == null) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file(key))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            String value = new String(out.toByteArray(), StandardCharsets.UTF_8);
            if (countRead) {
                entry.count++;
            }
            return value;
        } catch (IOException e) {
            return "";
        }
    }

    public synchronized void remove(String key) {
        AdCacheEntry entry = entries.remove(key);
        if (entry != null) {
            size -= entry.size;
            file(key).delete();
        }
    }

    public synchronized void clear() {
        for (String key : entries.keySet()) {
            file(key).delete();
        }
        entries.clear();
        size = 0;
    }

    private File file(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(dir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            return new File(dir, String.valueOf(key.hashCode()));
        }
    }

    public static class DiskCacheBuilder {
        private File cacheDir;
        private int maxCount = Integer.MAX_VALUE;
        private long maxSize = Long.MAX_VALUE;

        public DiskCacheBuilder(Context context) {
            cacheDir = context.getCacheDir();
        }

        public DiskCacheBuilder setCacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public DiskCacheBuilder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public DiskCacheBuilder setMaxSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public DiskCache build() {
            return new DiskCache(cacheDir, maxCount, maxSize);
        }
    }
}
