/*
 * Keeps one process-wide disk cache for ad data that init builds once and the instance methods
 * wrap. init builds the cache under a directory chosen by getCacheDir and passes the count and
 * size limits to the builder only when they are positive. Each wrapper first checks the static
 * cache for null, so calls made before init do nothing or return null (an empty string for
 * getCacheString). The cache and its flag are static, so every instance shares them.
 */
package com.vivo.mobilead.cache4;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.vivo.mobilead.diskcache.AdCacheEntry;
import com.vivo.mobilead.diskcache.CacheItem;
import com.vivo.mobilead.diskcache.DiskCache;
import com.vivo.mobilead.util.ConfigManager;

import java.io.File;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class CacheManager {
    /**
     * Shared by all instances; null until init runs buildCache.
     */
    private static DiskCache diskCache;
    /**
     * Set to true before the cache is built, so any later init call returns at once and the first
     * caller's limits are the ones kept.
     */
    private static boolean CACHE_INITIALIZED = false;
    public static CacheManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static DiskCache getCache() {
        if (!CACHE_INITIALIZED) {
            return null;
        }
        return diskCache;
    }

    /**
     * Synchronized so threads racing through the first call build a single cache; for example
     * init(ctx, 50, 0) sets a max count of 50 and makes no size call on the builder.
     */
    public synchronized void init(Context context, int cacheMaxCount, int cacheMaxSize) {
        if (!CACHE_INITIALIZED) {
            CACHE_INITIALIZED = true;
            context.getApplicationContext();
            diskCache = buildCache(context, cacheMaxCount, cacheMaxSize);
        }
    }

    public AdCacheEntry getCacheEntry(String id) {
        if (diskCache != null) {
            return diskCache.getEntry(id);
        }
        return null;
    }

    public void remove(String key) {
        if (diskCache != null) {
            diskCache.remove(key);
        }
    }

    /**
     * Zero or negative limits are skipped rather than passed to the builder, so only positive
     * values reach setMaxCount and setMaxSize.
     */
    private static DiskCache buildCache(Context contex, int cacheMaxCount, int cacheMaxSize) {
        DiskCache.DiskCacheBuilder diskCacheBuilder = new DiskCache.DiskCacheBuilder(contex).setCacheDir(getCacheDir(contex));
        if (cacheMaxCount > 0) {
            diskCacheBuilder.setMaxCount(cacheMaxCount);
        }
        if (cacheMaxSize > 0) {
            diskCacheBuilder.setMaxSize((long) cacheMaxSize);
        }
        return diskCacheBuilder.build();
    }

    public void putCacheItem(String url, CacheItem cacheItem) {
        if (diskCache != null && cacheItem != null) {
            diskCache.put(url, cacheItem);
        }
    }

    /**
     * Returns an empty string rather than null when there is no cache, so callers can use the
     * result without a null check.
     */
    public String getCacheString(String url) {
        if (diskCache != null) {
            return diskCache.getString(url, true);
        }
        return "";
    }

    public void clear() {
        if (diskCache != null) {
            diskCache.clear();
        }
    }

    /**
     * 获取缓存路径
     */
    private static File getCacheDir(Context context) {
        // From Android M both runtime permissions must report 0
        // (PackageManager.PERMISSION_GRANTED); below M the permission is treated as granted at
        // install.
        boolean isPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isPermission = context.checkSelfPermission(StringDecryptor.decryptString(new byte[]{},96)) == 0
                    && context.checkSelfPermission(StringDecoder.decode(new byte[]{},117)) == 0;
        } else {
            isPermission = true;
        }

        // On Android R and later the result above is replaced, not combined: all-files access
        // alone decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            isPermission = Environment.isExternalStorageManager();
        }
        // External storage is chosen only when access is allowed and the config switch is on;
        // otherwise the internal cache directory is used.
        boolean externalStorageAvailable = isPermission && ConfigManager.getInstance().isExternalCacheEnabled();
        File cacheDir = null;
        try {
            if (externalStorageAvailable) {
                cacheDir = new File(context.getExternalCacheDir(), StringDecryptor.decryptString(new byte[]{},50));
            } else {
                cacheDir = new File(context.getCacheDir(), StringDecryptor.decryptString(new byte[]{},211));
            }
        } catch (Exception e) {
            // Any exception while resolving the chosen directory falls back to the app's internal
            // cache directory.
            cacheDir = new File(context.getCacheDir(), StringDecryptor.decryptString(new byte[]{},97));
        }
        return cacheDir;
    }


    /**
     * Holder idiom: the JVM creates the instance when this class is first loaded, and class
     * loading is thread-safe.
     */
    public static class InstanceHolder {

        private static final CacheManager instance = new CacheManager();

        public static CacheManager getInstance() {
            return instance;
        }

    }
}
