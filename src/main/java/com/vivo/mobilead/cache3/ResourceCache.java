/*
 * Keeps downloaded ad resources on disk and reads them back as bytes, bitmaps, image sizes or file
 * paths. It uses three DiskLruCache stores and one directory of unzipped entries, tracked in
 * memory by pathIndex. Every caller-supplied key goes through hashKey, and the hex digest becomes
 * the entry name in all four stores, so the same key maps to the same name everywhere. init must
 * run once before use, because the cache fields, cacheDir and pathIndex stay null until
 * createCache fills them. Readers open a Snapshot on mainCache and close the stream and the
 * snapshot in finally; writers go through writeStream.
 */
package com.vivo.mobilead.cache3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.vivo.mobilead.unified.base.callback.ResourceLoadCallback;
import com.vivo.mobilead.util.ThreadManager;
import com.vivo.mobilead.util.ResourceLoadTask;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.LogHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

/**
 * Process-wide cache reached only through getInstance, since the constructor is private.
 */
public class ResourceCache {

    /**
     * Log tag shared by every log call in this class and exposed through getTag.
     */
    private static final String TAG = StringDecoder3.decode(new byte[]{}, 165);
    /**
     * Disk caches opened by createCache with types 1, 2 and 3. Each stays null if init was not
     * called or its open failed, and the null checks below return false, null, 1 or -1 in that
     * case.
     */
    private DiskLruCache mainCache;
    private DiskLruCache bitmapCache;
    private DiskLruCache streamCache;
    /**
     * Maps a hashed key to the absolute path of an entry in cacheDir. The capacity of 50 counts
     * entries, not bytes, because sizeOf is not overridden.
     */
    private LruCache<String, String> pathIndex;
    private File cacheDir;

    private ResourceCache() {
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, which happens once, on
     * the first getInstance call.
     */
    public static class InstanceHolder {
        private static final ResourceCache INSTANCE = new ResourceCache();

        public static ResourceCache getInstance() {
            return INSTANCE;
        }
    }

    public static ResourceCache getInstance() {
        return InstanceHolder.getInstance();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * The first three limits are byte sizes: 20 * 1024 * 1024 = 20,971,520 for mainCache and
     * 10,485,760 each for bitmapCache and streamCache. The last value, 50, becomes the entry
     * capacity of pathIndex. Each call is independent, so one failed open leaves only its own
     * field null.
     */
    public void init(Context context) {
        //初始化cache
        createCache(1, context, StringDecoder3.decode(new byte[]{}, 196), 1, 1, 20 * 1024 * 1024);
        createCache(2, context, StringDecoder3.decode(new byte[]{}, 147), 1, 1, 10 * 1024 * 1024);
        createCache(3, context, StringDecoder3.decode(new byte[]{}, 215), 1, 1, 10 * 1024 * 1024);
        createCache(4, context, StringDecoder3.decode(new byte[]{}, 115), 1, 1, 50);

    }

    /**
     * Returns "" for a null or empty key. If the digest cannot be computed, it falls back to the
     * decimal String of key.hashCode(), which can be negative, such as "-1234". The bytes come
     * from the platform default charset.
     */
    private String hashKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance(StringDecoder2.decode(new byte[]{}, 122));
            mDigest.update(key.getBytes());
            cacheKey = toHex(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        } catch (Exception e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    /**
     * Masking with 0xFF maps each signed byte to 0..255 before the hex conversion. For example,
     * byte -1 gives "ff" and byte 10 gives "a", padded to "0a". The output is always twice as long
     * as the digest.
     */
    private String toHex(byte[] digest) {
        if (digest == null) {
            return "";
        }
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            String hex = Integer.toHexString(0xFF & digest[i]);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }

    /**
     * 创建磁盘缓存对象
     *
     * @param type        缓存类型
     * @param context     context
     * @param path        缓存路径
     * @param version     版本号
     * @param valueCount  每个key对应的value数
     * @param maxByteSize 最大字节数
     */
    private void createCache(int type, Context context, String path, int version, int valueCount, long maxByteSize) {
        // The path is appended directly to the cache directory path, so it must carry its own
        // leading separator.
        String cacheDir = context.getCacheDir().getAbsolutePath() + path;
        File dir = new File(cacheDir);
        // mkdir creates only the last directory level. The second exists check below skips opening
        // when creation failed.
        if (!dir.exists()) {
            dir.mkdir();
        }

        if (dir.exists()) {
            try {
                if (type == 1) {
                    mainCache = DiskLruCache.open(dir, version, valueCount, maxByteSize);
                } else if (type == 2) {
                    bitmapCache = DiskLruCache.open(dir, version, valueCount, maxByteSize);
                } else if (type == 3) {
                    streamCache = DiskLruCache.open(dir, version, valueCount, maxByteSize);
                } else if (type == 4) {
                    this.cacheDir = dir;
                    // The (int) cast is lossless here, because type 4 is only given the value 50.
                    this.pathIndex = new LruCache<String, String>((int) maxByteSize) {
                        @Override
                        public void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
                            LogHelper.logError(getTag(), key + StringDecoder2.decode(new byte[]{}, 159) + oldValue + StringDecoder2.decode(new byte[]{}, 78) + newValue);
                            if (evicted) {
                                FileUtils.deleteAsync(oldValue);
                            }
                        }
                    };
                    // Seeds the index from the files already on disk, whose names are the hashed
                    // keys written by putFileToDir. With more than 50 files, the earliest puts are
                    // evicted and their files deleted.
                    File[] temp = dir.listFiles();
                    for (File fi : temp) {
                        pathIndex.put(fi.getName(), fi.getAbsolutePath());
                    }
                }
            } catch (IOException e) {
                LogHelper.logError(TAG, StringDecoder2.decode(new byte[]{}, 9) + e.getMessage());
            } catch (Exception e) {
                LogHelper.logError(TAG, StringDecoder3.decode(new byte[]{}, 106) + e.getMessage());
            }
        }
    }

    /**
     * 保存到图片缓存
     *
     * @param key    key
     * @param stream inputStream
     * @return 是否保存成功
     */
    public boolean putToBitmapCache(String key, InputStream stream) {
        return writeStream(bitmapCache, key, stream);
    }

    /**
     * 保存到主缓存
     *
     * @param key    key
     * @param stream inputStream
     * @return 是否保存成功
     */
    public boolean putToMainCache(String key, InputStream stream) {
        return writeStream(mainCache, key, stream);
    }

    /**
     * 保存到流缓存
     *
     * @param key    key
     * @param stream inputStream
     * @return 是否保存成功
     */
    public boolean putToStreamCache(String key, InputStream stream) {
        return writeStream(streamCache, key, stream);
    }

    /**
     * 保存文件到文件夹
     *
     * @param key    key
     * @param stream inputStream
     * @return 是否成功
     */
    public boolean putFileToDir(String key, InputStream stream) {
        // If the hashed key is already indexed, it returns true without reading the stream.
        // Otherwise it unzips into cacheDir/<hash> and indexes the path only when unzip succeeds.
        // Any exception, including one from a null cacheDir or pathIndex before init, yields
        // false.
        try {
            String hashKey = hashKey(key);
            String tempDir = pathIndex.get(hashKey);
            if (!TextUtils.isEmpty(tempDir)) {
                return true;
            }
            tempDir = cacheDir.getAbsolutePath().concat(File.separator).concat(hashKey);

            if (FileUtils.unzip(tempDir, stream)) {
                pathIndex.put(hashKey, tempDir);
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 保存图片、数据到缓存
     * 使用key的哈希值作为文件名
     */
    public boolean writeStream(DiskLruCache cache, String key, InputStream stream) {
        // Writes stream into value 0 of the entry named by hashKey(key). It returns true only
        // after commit.
        if (cache == null) {
            LogHelper.logError(TAG, StringDecoder3.decode(new byte[]{}, 14));
            return false;
        }

        String hashKey = hashKey(key);

        OutputStream os = null;
        InputStream is = null;
        DiskLruCache.Editor edit = null;
        boolean result = false;
        try {

            // When edit returns null, nothing is written and result stays false, but cache.flush
            // still runs.
            edit = cache.edit(hashKey);
            if (edit != null) {
                int bufferSize = 8 * 1024;
                OutputStream outputStream = edit.newOutputStream(0);
                os = new BufferedOutputStream(outputStream, bufferSize);
                is = new BufferedInputStream(stream, bufferSize);
                int readLen = 0;
                // Copies one byte at a time. The buffered wrappers keep each call from reaching
                // the underlying streams directly.
                while ((readLen = is.read()) != -1) {
                    os.write(readLen);
                }
                os.flush();
                // The buffered output is flushed first so every byte is in the entry before commit
                // publishes it.
                edit.commit();
                result = true;
            }
            cache.flush();
        } catch (IOException e) {
            LogHelper.logError(TAG, StringDecoder2.decode(new byte[]{}, 165) + e.getMessage());
            if (edit != null) {
                try {
                    edit.abort();
                } catch (Exception e1) {
                    LogHelper.logError(TAG, StringDecoder3.decode(new byte[]{}, 169) + e.getMessage());
                }
            }
        } catch (Exception e) {
            LogHelper.logError(TAG, StringDecoder3.decode(new byte[]{}, 245) + e.getMessage());
        } finally {
            // Closing the buffered input also closes the caller's stream, so callers must not
            // reuse it after this call.
            try {
                IoUtils.close(os);
                IoUtils.close(is);
            } catch (Exception e) {
                LogHelper.logError(TAG, StringDecoder3.decode(new byte[]{}, 19) + e.getMessage());
            }
        }
        return result;
    }

    /**
     * Get缓存路径
     *
     * @param context
     * @param key
     * @return
     */
    public String getCacheFilePath(Context context, String key) {
        // Builds a path only when bitmapCache holds the key. The path is the cache dir, two fixed
        // segments, the hashed key and a fixed suffix. Otherwise it returns "".
        if (hasInBitmapCache(key)) {
            try {
                return context.getCacheDir().getAbsolutePath() + StringDecoder2.decode(new byte[]{}, 157) + StringDecoder3.decode(new byte[]{}, 34) + hashKey(key) + StringDecoder3.decode(new byte[]{}, 83);
            } catch (Exception e) {
                LogHelper.logError(TAG, StringDecoder2.decode(new byte[]{}, 49) + e.getMessage());
            }
        }

        return "";
    }

    /**
     * 获取缓存文件
     *
     * @param key
     * @return
     */
    public File getCachedFile(String key) {
        DiskLruCache.Snapshot snapshot = null;
        try {
            String hashKey = hashKey(key);
            // Returns whatever mainCache.a yields for the hashed key and value index 0. Any
            // exception, including a null mainCache, leads to the null below.
            return mainCache.a(hashKey, 0);

        } catch (Exception e) {
            LogHelper.logError(TAG, StringDecoder3.decode(new byte[]{}, 8) + e.getMessage());
        } finally {
            DiskLruCache.a(snapshot);
        }

        return null;
    }

    /**
     * 获取文件对应的路径
     *
     * @param key
     * @return
     */
    public String getFilePath(String key) {
        // Checks the in-memory index first, then the disk. A file found on disk is added back to
        // the index so the next lookup is answered from memory. That put can evict the oldest
        // entry and delete its file.
        String hashKey = hashKey(key);
        String temDir = pathIndex.get(hashKey);
        if (!TextUtils.isEmpty(temDir)) {
            return temDir;
        }
        File file = new File(cacheDir.getAbsolutePath().concat(File.separator).concat(hashKey));
        if (file.exists()) {
            String result = file.getAbsolutePath();
            pathIndex.put(hashKey, result);
            return result;
        }
        return "";
    }

    /**
     * 判断对应的key是否在缓存中
     *
     * @param key key
     * @return 是否在缓存中
     */
    public boolean hasInBitmapCache(String key) {
        return hasEntry(bitmapCache, key);
    }

    /**
     * 判断对应的key是否在缓存中
     *
     * @param key key
     * @return 是否在缓存中
     */
    public boolean hasInMainCache(String key) {
        return hasEntry(mainCache, key);
    }

    /**
     * 判断对应的key是否在缓存中
     *
     * @param key key
     * @return 是否在缓存中
     */
    public boolean hasInStreamCache(String key) {
        return hasEntry(streamCache, key);
    }


    /**
     * 判断对应的缓存中是否有该key的缓存
     *
     * @param cache
     * @param key
     * @return
     */
    public boolean hasEntry(DiskLruCache cache, String key) {
        // A snapshot is opened only to test presence, and finally always closes it. An empty key,
        // a null cache or any exception gives false.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (cache == null) {
            LogHelper.logError(TAG, StringDecoder2.decode(new byte[]{}, 173));
            return false;
        }

        DiskLruCache.Snapshot tempSnapShot = null;


        try {
            String hashKey = hashKey(key);
            // Guards against a hash of "" being used as an entry name.
            if (TextUtils.isEmpty(hashKey)) {
                return false;
            }
            tempSnapShot = cache.get(hashKey);

            if (tempSnapShot != null) {
                return true;
            }

        } catch (IOException e) {
            LogHelper.logError(TAG, StringDecoder2.decode(new byte[]{}, 95) + e.getMessage());
        } catch (Exception e) {
            LogHelper.logError(TAG, StringDecoder3.decode(new byte[]{}, 242) + e.getMessage());
        } finally {
            if (tempSnapShot != null) {
                try {
                    tempSnapShot.close();
                } catch (Exception e) {
                    LogHelper.logError(TAG, StringDecoder2.decode(new byte[]{}, 61) + e.getMessage());
                }
            }
        }

        return false;
    }

    /**
     * 过滤已经缓存的图片
     * 使用Diskcache简单方式匹配key
     *
     * @param url url
     * @return 返回未缓存的图片List
     */
    public ArrayList<String> filterNotCached(ArrayList<String> url) {
        // Returns null for null or empty input, but an empty list when every item is cached.
        // Presence is checked in mainCache, and input order and duplicates are kept.
        if (url == null || url.isEmpty()) {
            return null;
        }

        ArrayList<String> tempList = new ArrayList<String>();
        for (String item : url) {
            if (!hasInMainCache(item)) {
                tempList.add(item);
            }
        }
        return tempList;
    }

    /**
     * 从缓存中读取byteBuffer数组
     *
     * @param key key
     * @return byte数组
     */
    public byte[] getBytes(String key) {
        // Reads all of value 0 of the mainCache entry into a byte array. A missing entry or any
        // failure is logged and returns null.
        String hashKey = hashKey(key);

        InputStream in = null;
        ByteArrayOutputStream byteBuffer = null;
        byte[] result = null;
        DiskLruCache.Snapshot tempSnapShot = null;
        try {
            tempSnapShot = mainCache.get(hashKey);
            in = tempSnapShot.getInputStream(0);
            if (in == null) {
                return null;
            }
            byteBuffer = new ByteArrayOutputStream();

            // 至少1字节，避免空条目时read返回0导致死循环
            byte[] buffer = new byte[Math.max((int) tempSnapShot.getLength(0), 1)];

            int len = 0;
            // Marks the start with a read limit equal to the buffer length. reset is not called in
            // this method.
            in.mark(buffer.length);
            // The buffer is sized to the entry length. A 3000-byte entry gets a 3000-byte buffer
            // and is usually read in one call; the loop then stops when read returns -1.
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
            byteBuffer.flush();
            // result is set only after the whole entry is copied, so a failure midway returns null
            // rather than partial bytes.
            result = byteBuffer.toByteArray();
        } catch (Exception e) {
            LogHelper.logError(TAG, StringDecoder2.decode(new byte[]{}, 23) + e.getMessage());
        } finally {
            DiskLruCache.a(tempSnapShot);

            try {
                if (byteBuffer != null) {
                    byteBuffer.close();
                }
            } catch (Exception e) {
                LogHelper.logError(TAG, StringDecoder2.decode(new byte[]{}, 218) + e.getMessage());
            }

            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                LogHelper.logError(TAG, StringDecoder2.decode(new byte[]{}, 247) + e.getMessage());
            }
        }

        return result;
    }


    /**
     * 获取Bitmap对应的宽高
     *
     * @param key 图片key
     * @return Bitmap的宽高数组
     */
    public int[] getImageSize(String key) {
        // With inJustDecodeBounds set, only the image header is parsed and no pixels are
        // allocated. The result is {outWidth, outHeight}. If decoding fails, BitmapFactory sets
        // both to -1, giving {-1, -1}.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (mainCache == null) {
            LogHelper.logError(TAG, StringDecoder2.decode(new byte[]{}, 80));
            return null;
        }

        InputStream in = null;
        DiskLruCache.Snapshot tempSnapShot = null;

        int[] queuedBitmapSize = null;

        try {
            String hashKey = hashKey(key);

            tempSnapShot = mainCache.get(hashKey);

            if (tempSnapShot == null) {
                return null;
            }

            in = tempSnapShot.getInputStream(0);
            final BitmapFactory.Options op = new BitmapFactory.Options();
            op.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, op);

            queuedBitmapSize = new int[]{op.outWidth, op.outHeight};

        } catch (Exception e) {
            LogHelper.logError(TAG, StringDecoder2.decode(new byte[]{}, 216) + e.getMessage());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                LogHelper.logError(TAG, StringDecoder3.decode(new byte[]{}, 156) + e.getMessage());
            }

            if (tempSnapShot != null) {
                try {
                    tempSnapShot.close();
                } catch (Exception e) {
                    LogHelper.logError(TAG, StringDecoder2.decode(new byte[]{}, 105) + e.getMessage());
                }

            }
        }

        return queuedBitmapSize;
    }

    /**
     * 获取InputStream对应的bitmap
     *
     * @param key key
     * @return bitmap
     */
    public Bitmap getBitmap(String key) {
        // Decodes the full-size image from value 0 of the mainCache entry. A missing entry,
        // undecodable data or an exception returns null.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (mainCache == null) {
            LogHelper.logError(TAG, StringDecoder3.decode(new byte[]{}, 37));
            return null;
        }

        InputStream in = null;
        DiskLruCache.Snapshot tempSnapShot = null;

        Bitmap queuedBitmap = null;

        try {
            String hashKey = hashKey(key);

            tempSnapShot = mainCache.get(hashKey);

            if (tempSnapShot == null) {
                return null;
            }

            in = tempSnapShot.getInputStream(0);
            queuedBitmap = BitmapFactory.decodeStream(in);


        } catch (Exception e) {
            LogHelper.logError(TAG, StringDecoder2.decode(new byte[]{}, 203) + e.getMessage());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                LogHelper.logError(TAG, StringDecoder3.decode(new byte[]{}, 216) + e.getMessage());
            }
            if (tempSnapShot != null) {
                try {
                    tempSnapShot.close();
                } catch (Exception e) {
                    LogHelper.logError(TAG, StringDecoder2.decode(new byte[]{}, 1) + e.getMessage());
                }
            }
        }

        return queuedBitmap;
    }

    /**
     * 计算Bitmap可以压缩的比例
     */
    public int calcSampleSize(String key, float width, float height) {
        // Returns 1 when there is nothing to compute: an empty key, both targets zero or a null
        // mainCache.
        if (TextUtils.isEmpty(key) || (width == 0.0f && height == 0.0f)) {
            return 1;
        }

        if (mainCache == null) {
            LogHelper.logError(TAG, StringDecoder3.decode(new byte[]{}, 183));
            return 1;
        }

        InputStream in = null;
        DiskLruCache.Snapshot tempSnapShot = null;
        try {
            String hashKey = hashKey(key);

            tempSnapShot = mainCache.get(hashKey);
            if (tempSnapShot != null) {
                in = tempSnapShot.getInputStream(0);
                final BitmapFactory.Options op = new BitmapFactory.Options();
                op.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(in, null, op);
                // The size comes from a bounds-only decode, as in getImageSize. An undecodable
                // header gives -1 values, which lead to 1 below.
                int tempWidth = op.outWidth;
                int tempHeight = op.outHeight;
                // Example: a 1080x1920 image with a 300x500 target gives floor(3.6) = 3 and
                // floor(3.84) = 3, so the result is 3. A zero target on one side sets that ratio
                // to 1, so the minimum is at most 1 and the method returns 1.
                int tempWidthSample = width == 0.0f ? 1 : (int) Math.floor(tempWidth / width);
                int tempHeightSample = height == 0.0f ? 1 : (int) Math.floor(tempHeight / height);

                // 是否需要缩放
                int sample = Math.min(tempWidthSample, tempHeightSample);

                // Only factors above 1 are returned. Everything else, including a missing entry,
                // falls through to 1.
                if (sample > 1) {
                    return sample;
                }
            }
        } catch (Exception e) {
            LogHelper.logError(TAG, StringDecoder3.decode(new byte[]{}, 12) + e.getMessage());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                LogHelper.logError(TAG, StringDecoder2.decode(new byte[]{}, 247) + e.getMessage());
            }

            if (tempSnapShot != null) {
                try {
                    tempSnapShot.close();
                } catch (Exception e) {
                    LogHelper.logError(TAG, StringDecoder3.decode(new byte[]{}, 141) + e.getMessage());
                }
            }
        }
        return 1;
    }

    /**
     * 获取可用inSampleSize的图片
     */
    public Bitmap getSampledBitmap(String key, int inSampleSize) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (mainCache == null) {
            LogHelper.logError(TAG, StringDecoder3.decode(new byte[]{}, 5));
            return null;
        }

        InputStream in = null;

        DiskLruCache.Snapshot tempSnapShot = null;
        Bitmap queuedBitmap = null;
        try {
            String hashKey = hashKey(key);
            tempSnapShot = mainCache.get(hashKey);
            if (tempSnapShot != null) {
                // For inSampleSize above 1, the decoder shrinks each side by that factor. Android
                // rounds the factor down to a power of two, so 4 on 1080x1920 gives 270x480. For
                // values of 1 or less, it decodes at full size.
                if (inSampleSize > 1) {
                    in = tempSnapShot.getInputStream(0);
                    // 直接读取SampleSize量级的
                    final BitmapFactory.Options op = new BitmapFactory.Options();
                    op.inJustDecodeBounds = false;
                    op.inSampleSize = inSampleSize;
                    queuedBitmap = BitmapFactory.decodeStream(in, null, op);
                } else {
                    in = tempSnapShot.getInputStream(0);
                    queuedBitmap = BitmapFactory.decodeStream(in);
                }
            }

        } catch (Exception e) {
            LogHelper.logError(TAG, StringDecoder3.decode(new byte[]{}, 120) + e.getMessage());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                LogHelper.logError(TAG, StringDecoder2.decode(new byte[]{}, 13) + e.getMessage());
            }
            if (tempSnapShot != null) {
                try {
                    tempSnapShot.close();
                } catch (Exception e) {
                    LogHelper.logError(TAG, StringDecoder2.decode(new byte[]{}, 67) + e.getMessage());
                }
            }
        }

        return queuedBitmap;
    }

    /**
     * 异步加载对应的资源
     *
     * @param key      加载资源的key
     * @param type     加载类型
     * @param callback 加载完之后的回调方法
     */
    public void loadAsync(String key, int type, ResourceLoadCallback callback) {
        // With an empty key or an uninitialized mainCache, the callback gets null at once on the
        // calling thread. Otherwise a ResourceLoadTask carrying the key, type and callback runs on
        // a worker thread.
        if ((TextUtils.isEmpty(key) || mainCache == null) && callback != null) {
            callback.onLoaded(key, null);
            return;
        }
        ThreadManager.runOnWorkThread(new ResourceLoadTask(key, type, callback));
    }

    /**
     * 构建缓存路径
     *
     * @param context
     * @param key
     * @return
     */
    public String buildCachePath(Context context, String key) {
        // Works like getCacheFilePath, but checks streamCache and uses its own fixed segments and
        // suffix.
        if (hasInStreamCache(key)) {
            try {
                return context.getCacheDir().getAbsolutePath() + StringDecoder2.decode(new byte[]{}, 123) + StringDecoder3.decode(new byte[]{}, 171) + hashKey(key) + StringDecoder3.decode(new byte[]{}, 71);
            } catch (Exception e) {
                LogHelper.logError(TAG, StringDecoder3.decode(new byte[]{}, 181) + e.getMessage());
            }
        }

        return "";
    }

    /**
     * 获取缓存可用大小
     *
     * @param key
     * @return
     */
    public int getAvailableSize(String key) {
        // Returns -1 for an empty key, a null mainCache, a missing entry, a null stream or any
        // exception. Otherwise it returns InputStream.available(), the number of bytes readable
        // without blocking, which need not equal the entry length. The stream and the snapshot are
        // closed together in finally.
        if (TextUtils.isEmpty(key)) {
            return -1;
        }

        InputStream in = null;
        DiskLruCache.Snapshot tempSnapShot = null;
        try {
            if (mainCache == null) {
                return -1;
            }
            tempSnapShot = mainCache.get(hashKey(key));
            if (tempSnapShot == null) {
                return -1;
            }
            in = tempSnapShot.getInputStream(0);
            if (in == null) {
                return -1;
            }

            return in.available();
        } catch (Exception e) {
            LogHelper.logVerbose(TAG, StringDecoder2.decode(new byte[]{}, 23) + e.getMessage());
        } finally {
            try {
                IoUtils.close(in, tempSnapShot);
            } catch (Exception e) {
                LogHelper.logVerbose(TAG, StringDecoder3.decode(new byte[]{}, 38) + e.getMessage());
            }
        }
        return -1;
    }
}
