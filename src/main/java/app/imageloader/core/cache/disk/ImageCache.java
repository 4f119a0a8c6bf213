/*
 * Downloads images by URL with OkHttp, stores each one as a file in a private app directory, and
 * keeps an LruCache that maps each URL to that file's absolute path. load() picks one of three
 * paths. If the file is already cached, it is decoded on a background executor. If a download for
 * the URL is already in flight, the caller joins it. Otherwise it registers a listener set and
 * enqueues a request. The response is either downsampled and compressed by compressBitmap or
 * written raw by writeToDiskCache. notifySuccess or notifyError then posts to the HandlerUtils
 * handler, calls each waiting PageTask and drops the URL's listener entry.
 */
package app.imageloader.core.cache.disk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import app.asset.cipher.HandlerUtils;
import app.asset.cipher.HashUtils;
import app.asset.cipher.Logger;
import app.common.base.security.singleton.SingletonBase;
import app.common.base.security.concurrent.BackgroundExecutor;
import app.imageloader.core.cache.task.LoadTask;

/**
 * Shared through SingletonBase; callers reach the single instance with sharedInstance(), and every
 * field below is shared by all callers.
 */
public class ImageCache extends SingletonBase {
    public OkHttpClient client;
    /**
     * Holds file paths, not bitmaps; with LruCache's default entry size of 1, up to 500 URLs are
     * kept before the least recently used mapping is evicted (the file itself stays on disk).
     */
    public LruCache<String, String> memoryCache;
    /**
     * A key here means a download for that URL is in flight; the set holds every PageTask waiting
     * for it and is removed once the result is delivered.
     */
    public ConcurrentHashMap<String, CopyOnWriteArraySet<PageTask>> listeners;

    @Deprecated
    public ImageCache() {
        this.client = new OkHttpClient();
        this.memoryCache = new LruCache<>(500);
        this.listeners = new ConcurrentHashMap<>();
        new LruCache<>(500);
    }

    /**
     * Returns whatever SingletonBase.getInstance holds for this class, cast back to ImageCache.
     */
    public static ImageCache sharedInstance() {
        return (ImageCache) SingletonBase.getInstance(ImageCache.class);
    }

    public static String humanReadableSize(long size) {
        return formatByteSize(size);
    }

    /**
     * Picks a unit by binary thresholds (1024, 1024², 1024³), divides the size by that unit,
     * formats it with the DecimalFormat pattern and appends that range's suffix. For example, 1536
     * falls in the second range and gives 1536 / 1024.0 = 1.5. A size of zero returns the fixed
     * string early, and negative sizes fall into the first branch.
     */
    public static String formatByteSize(long size) {
        DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, 143));
        String result = StringDecryptor.decryptString(new byte[]{}, 111);
        if (size == 0) {
            return result;
        }
        if (size < 1024) {
            result = new StringBuilder().append(decimalFormat.format(((double) size))).append(StringDecryptor.decryptString(new byte[]{}, 127)).toString();
        } else if (size < 1048576) {
            result = new StringBuilder().append(decimalFormat.format(((double) size) / 1024.0)).append(StringDecryptor.decryptString(new byte[]{}, 68)).toString();
        } else if (size < 1073741824) {
            result = new StringBuilder().append(decimalFormat.format(((double) size) / 1048576.0)).append(StringDecryptor.decryptString(new byte[]{}, 252)).toString();
        } else {
            result = new StringBuilder().append(decimalFormat.format(((double) size) / 1073741824.0)).append(StringDecoder.decode(new byte[]{}, 228)).toString();
        }
        return result;
    }

    /**
     * Rounds the raw sample size up so decoders get friendly values: results up to 8 go to the
     * next power of two (3 becomes 4, 5 becomes 8), and larger ones go to the next multiple of 8
     * ((9 + 7) / 8 * 8 = 16, (17 + 7) / 8 * 8 = 24). A raw value of 0 or less skips the loop and
     * yields 1.
     */
    public static int computePowerOfTwoSampleSize(BitmapFactory.Options options, int minSideLength, int maxPixels) {
        int initialSize = ImageCache.computeSampleSize(options, minSideLength, maxPixels);

        if (initialSize <= 8) {
            int roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize = roundedSize << 1;
            }
            initialSize = roundedSize;
        } else {
            initialSize = (initialSize + 7) / 8 * 8;
        }

        return initialSize;
    }

    /**
     * Reads only outWidth and outHeight, so options should come from an inJustDecodeBounds pass.
     * -1 disables either limit.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxPixels) {

        double width = options.outWidth;
        double height = options.outHeight;
        // lowerBound is the smallest factor that keeps the decoded pixel count within maxPixels.
        // For 2000x1500 and 262144, 3,000,000 / 262144 ≈ 11.44, its square root ≈ 3.38, and the
        // ceiling is 4, giving 500x375 = 187,500 pixels.
        int lowerBound = maxPixels == -1 ? 1 : ((int) Math.ceil(Math.sqrt((width * height) / ((double) maxPixels))));
        // upperBound is the largest factor that keeps both sides at or above minSideLength;
        // without that limit, 128 acts as a cap.
        int upperBound = minSideLength == -1 ? 128 : ((int) Math.min(Math.floor(width / ((double) minSideLength)), Math.floor(height / ((double) minSideLength))));

        if (upperBound < lowerBound) {
            return lowerBound;
        }

        // With no limits this gives 1; with only a pixel limit it gives lowerBound (4 in the
        // example above); otherwise it gives upperBound, which the check above has already made at
        // least lowerBound.
        return maxPixels == -1 && minSideLength == -1 ? 1 : minSideLength == -1 ? lowerBound : upperBound;
    }

    /**
     * Decodes the bytes at full size (inSampleSize 1) and returns null if they are not a decodable
     * image.
     */
    public static Bitmap decodeBytes(byte[] imageData) {
        BitmapFactory.Options options = new BitmapFactory.Options(); // Create new options
        options.inSampleSize = 1;

        InputStream is = new ByteArrayInputStream(imageData);
        // The SoftReference is read straight away, so the caller receives an ordinary strong
        // reference to the decoded bitmap.
        Bitmap bitmap = new SoftReference<Bitmap>(BitmapFactory.decodeStream(is, null, options)).get();
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * True only when a path is mapped and that file fully decodes. A missing or corrupt file
     * therefore counts as uncached, and load() downloads again; each call pays for a full decode.
     */
    public final boolean isCached(String url) {
        return this.memoryCache.get(url) != null && BitmapFactory.decodeFile(this.memoryCache.get(url)) != null;
    }

    /**
     * Does nothing unless a download for the URL registered listeners. Otherwise, on the handler,
     * it calls onError on every waiter, then clears the set and removes the key so the next load()
     * starts a fresh request.
     */
    public final void notifyError(String url, String msg) {
        if (this.listeners.containsKey(url)) {
            HandlerUtils.getHandler().post(new Runnable() {
                public void run() {
                    CopyOnWriteArraySet<PageTask> listeners;
                    listeners = getListeners(ImageCache.this).get(url);
                    if (listeners != null && listeners.size() > 0) {
                        Iterator<ImageCache.PageTask> it = listeners.iterator();
                        while (it.hasNext()) {
                            it.next().onError(url, msg);
                        }

                        listeners.clear();
                    }
                    removeListenersOf(ImageCache.this, url);
                }

            });
        }
    }

    /**
     * Same delivery pattern as notifyError, except that each waiter gets its own copy. The passed
     * bitmap is recycled after all waiters are served, so callers must not use it once this has
     * run.
     */
    public final void notifySuccess(String url, Bitmap bitmap) {
        if (this.listeners.containsKey(url)) {
            HandlerUtils.getHandler().post(new Runnable() {
                public void run() {
                    CopyOnWriteArraySet<PageTask> listeners;
                    listeners = getListeners(ImageCache.this).get(url);
                    if (listeners != null && listeners.size() > 0) {
                        Iterator<ImageCache.PageTask> it = listeners.iterator();
                        while (true) {
                            PageTask listener;
                            while (true) {
                                if (!it.hasNext()) {
                                    listeners.clear();
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        bitmap.recycle();
                                    }

                                    removeListenersOf(ImageCache.this, url);
                                    return;
                                }
                                listener = it.next();
                                try {
                                    // Each listener gets a separate mutable RGB_565 copy, so
                                    // listeners cannot affect each other's bitmap; RGB_565 has no
                                    // alpha, so transparency is lost in the copies.
                                    Bitmap copy = bitmap.copy(Bitmap.Config.RGB_565, true);
                                    if (copy != null) {
                                        listener.onLoaded(url, copy);
                                    } else {
                                        // A failed copy or an exception only reports an error to
                                        // that one listener; the loop goes on with the rest.
                                        listener.onError(url, StringDecoder.decode(new byte[]{}, 8));
                                    }
                                } catch (Exception ex) {
                                    listener.onError(url, StringDecryptor.decryptString(new byte[]{}, 238));
                                }
                            }
                        }

                    }

                    // Reached when the set is null or empty; the key is still removed so the URL
                    // is not treated as in flight.
                    removeListenersOf(ImageCache.this, url);
                }

            });
        }
    }

    /**
     * Serves a single listener from the cached file and does not touch the listeners map. Decoding
     * runs on BackgroundExecutor and success is posted to the handler, but the error callbacks run
     * directly on the worker thread, or on the caller's thread when no path is mapped.
     */
    public final void loadFromMemory(final String url, final PageTask listener) {
        if (this.memoryCache != null && this.memoryCache.get(url) != null) {
            BackgroundExecutor.getInstance().execute(new LoadTask() {
                @Override
                public void execute() {
                    // The path is looked up again inside the task because the LruCache entry may
                    // have been evicted since the check above.
                    File file = new File(getMemoryCache(ImageCache.this).get(url));
                    if (file.exists()) {
                        try {
                            Logger.log(StringDecryptor.decryptString(new byte[]{}, 44), StringDecoder.decode(new byte[]{}, 243) + getMemoryCache(ImageCache.this).get(url));
                            final Bitmap bitmap = BitmapFactory.decodeFile(getMemoryCache(ImageCache.this).get(url));
                            Logger.log(StringDecryptor.decryptString(new byte[]{}, 23), StringDecryptor.decryptString(new byte[]{}, 145) + (bitmap == null));
                            Logger.log(StringDecryptor.decryptString(new byte[]{}, 83), StringDecryptor.decryptString(new byte[]{}, 222) + bitmap.getByteCount() + StringDecoder.decode(new byte[]{}, 144) + humanReadableSize(bitmap.getByteCount()));

                            if (bitmap != null) {
                                // The result is handed to the listener on the handler's thread,
                                // and a throwable from the listener is only printed, so it cannot
                                // reach the catch below and cause a second, onError callback.
                                HandlerUtils.getHandler().post(new Runnable() {
                                    public void run() {
                                        try {
                                            listener.onLoaded(url, bitmap);
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                            return;
                        } catch (Throwable ex) {
                            // Any throwable from decoding or logging becomes an onError for this
                            // listener.
                            listener.onError(url, StringDecryptor.decryptString(new byte[]{}, 245));
                            ex.printStackTrace();
                        }
                    } else {
                        listener.onError(url, StringDecoder.decode(new byte[]{}, 124));
                    }
                }
            });
        } else {
            listener.onError(url, StringDecoder.decode(new byte[]{}, 192));
        }
    }

    /**
     * Creates the cache directory if needed. If the directory exists but no URL is mapped yet, as
     * with a freshly created instance, every file in it is deleted because nothing refers to them.
     * Only entries at the top level are removed.
     */
    public final void prepareDirectory(File directory) {
        if (!directory.exists()) {
            directory.mkdirs();
        } else if (memoryCache.size() == 0) {
            File[] files = directory.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Because the file name is a hash of the URL, the same URL always overwrites the same file.
     */
    public final void writeToDiskCache(Context context, String url, byte[] imageData) {
        File directory = context.getDir(StringDecryptor.decryptString(new byte[]{}, 203), Context.MODE_PRIVATE);
        prepareDirectory(directory);

        File file;
        try {
            String fileName = HashUtils.hashString(url);
            file = new File(directory.getAbsolutePath(), fileName);

            Logger.log(StringDecoder.decode(new byte[]{}, 186), StringDecryptor.decryptString(new byte[]{}, 46) + file.getAbsolutePath());
            FileOutputStream outStream = new FileOutputStream(file);
            outStream.write(imageData);

            Logger.log(StringDecoder.decode(new byte[]{}, 116), StringDecoder.decode(new byte[]{}, 37) + formatByteSize(file.length()));
            outStream.flush();
            outStream.close();
            // The mapping is recorded only after the bytes are flushed and closed, so isCached and
            // loadFromMemory never see a file that this call is still writing; on an IOException
            // no mapping is added.
            this.memoryCache.put(url, file.getAbsolutePath());
        } catch (IOException e) {
            Logger.log(StringDecoder.decode(new byte[]{}, 215), StringDecryptor.decryptString(new byte[]{}, 96) + e.getMessage());
        }


    }

    /**
     * Shrinks the bitmap toward 81920 bytes (80 KiB) before storing it with writeToDiskCache.
     * Opaque bitmaps become JPEG at falling quality, while bitmaps with alpha become PNG and are
     * downsampled if still too big. It returns the bitmap that was encoded, which in the PNG
     * downsampling case is a new, smaller one.
     */
    public final Bitmap compressBitmap(Context context, int quality, String url, Bitmap bitmap) {
        ByteArrayOutputStream stream;
        try {
            stream = new ByteArrayOutputStream();
            if (!bitmap.hasAlpha()) {
                Logger.log(StringDecoder.decode(new byte[]{}, 187), StringDecryptor.decryptString(new byte[]{}, 183));
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

                // With the stream still empty the first check passes, so only a starting quality
                // of exactly 90 forces the first compression, and load() always passes 90. Each
                // pass then steps down by 5. For example, if 90 gives 120 KB and 85 gives 70 KB,
                // the loop stops holding the 85 output. Reaching quality 5 or below also stops it.
                while (true) {
                    if (stream.toByteArray().length <= 81920 || quality <= 5) {
                        if (quality != 90) {
                            break;
                        }
                    }
                    stream.reset();
                    bitmap.compress(format, quality, stream);
                    quality -= 5;

                }
            } else {
                Logger.log(StringDecoder.decode(new byte[]{}, 141), StringDecoder.decode(new byte[]{}, 42));
                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                // PNG is lossless, so the quality argument has no effect on this output.
                bitmap.compress(format, quality, stream);
                if (stream.toByteArray().length <= 81920) {
                    writeToDiskCache(context, url, stream.toByteArray());
                    stream.close();
                    return bitmap;
                } else {
                    Logger.log(StringDecoder.decode(new byte[]{}, 104), StringDecryptor.decryptString(new byte[]{}, 12) + formatByteSize(stream.toByteArray().length));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()), null, options);
                    // Targets at most 65536 pixels. For a 1024x1024 image, sqrt(1048576 / 65536) =
                    // 4, which stays 4, giving 256x256.
                    options.inSampleSize = computePowerOfTwoSampleSize(options, -1, 65536);
                    options.inJustDecodeBounds = false;
                    // RGB_565 uses half the memory of ARGB_8888 but drops the alpha channel that
                    // sent this bitmap down the PNG path.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()), null, options);
                    stream.reset();
                    bitmap.compress(format, quality, stream);
                }
            }
            // Reached by the JPEG loop and by the downsampled PNG branch.
            writeToDiskCache(context, url, stream.toByteArray());
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * The branches run in this order so a usable cached file wins over a running download, and a
     * running download wins over starting a new one.
     */
    public void load(final Context context, final String url, final PageTask listener) {
        if (isCached(url)) {
            Logger.log(StringDecryptor.decryptString(new byte[]{}, 93), StringDecoder.decode(new byte[]{}, 62) + url);
            loadFromMemory(url, listener);
        } else if (this.listeners.containsKey(url)) {
            Logger.log(StringDecoder.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 240) + url);
            CopyOnWriteArraySet<PageTask> listeners = this.listeners.get(url);
            if (listeners == null) {
                listeners = new CopyOnWriteArraySet<>();
            }
            listeners.add(listener);
        } else {
            try {
                // If the separator is not found, lastIndexOf returns -1 and slashIndex becomes 0,
                // so the URL is used unchanged. Otherwise only the last segment is
                // percent-encoded, and only when needsEncoding finds a match.
                int slashIndex = url.lastIndexOf(StringDecoder.decode(new byte[]{}, 230)) + 1;
                String finalUrl = url;
                if (slashIndex > 0) {
                    String fileName = url.substring(slashIndex);
                    if (needsEncoding(fileName)) {
                        fileName = URLEncoder.encode(fileName, StringDecryptor.decryptString(new byte[]{}, 21));
                    }

                    finalUrl = url.substring(0, slashIndex) + fileName;
                }

                Request request = new okhttp3.Request.Builder().get().url(finalUrl).build();
                Logger.log(StringDecryptor.decryptString(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 188) + url);
                Logger.log(StringDecryptor.decryptString(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 57) + finalUrl);
                // The set is stored before the call is enqueued, so the callbacks can find it and
                // later load() calls for the same URL join it instead of downloading again.
                CopyOnWriteArraySet<PageTask> listeners = new CopyOnWriteArraySet<>();
                listeners.add(listener);
                this.listeners.put(url, listeners);
                // OkHttp runs these callbacks on its own worker threads; notifySuccess and
                // notifyError move delivery to the handler.
                this.client.newCall(request).enqueue(new Callback() {
                    public void onFailure(Call call, IOException e) {
                        ImageCache.this.notifyError(url, StringDecoder.decode(new byte[]{}, 159) + e.getMessage());
                    }

                    public void onResponse(Call call, Response response) {
                        try {
                            byte[] imageData = response.body().bytes();

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            InputStream is = new ByteArrayInputStream(imageData);
                            BitmapFactory.decodeStream(is, null, options);
                            is.close();

                            // imageLevel rates the download in 81920-byte units minus one. For
                            // example, 300,000 bytes gives 3 - 1 = 2, and anything under 81920
                            // bytes gives -1.
                            int imageLevel = (imageData.length / 81920) - 1;
                            // Limits decoding to 262144 pixels (512x512); options already holds
                            // the bounds from the pass above.
                            int powerOfTwoSampleSize = computePowerOfTwoSampleSize(options, -1, 262144);
                            options.inSampleSize = powerOfTwoSampleSize;

                            if (powerOfTwoSampleSize > 1) {
                                // The byte count is divided by the square of the sample size to
                                // estimate the decoded size. With 300,000 bytes and a sample of 4,
                                // 300,000 / 16 = 18,750, which is below one unit and gives -1.
                                imageLevel = (imageData.length / (powerOfTwoSampleSize * powerOfTwoSampleSize) / 81920) - 1;
                            }
                            Logger.log(StringDecoder.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 220) + ImageCache.humanReadableSize(imageData.length));

                            if (imageLevel > 1) {
                                Logger.log(StringDecryptor.decryptString(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 9) + options.inSampleSize);
                            }

                            options.inJustDecodeBounds = false;

                            // Images that need downsampling or are at least 81920 bytes go through
                            // compressBitmap; smaller ones are written to disk byte for byte
                            // below.
                            if (powerOfTwoSampleSize >= 2 || imageLevel >= 0) {
                                is = new ByteArrayInputStream(imageData);
                                Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
                                is.close();
                                if (bitmap != null) {
                                    Logger.log(StringDecoder.decode(new byte[]{}, 17), StringDecryptor.decryptString(new byte[]{}, 164));
                                    // The returned bitmap is not used; notifySuccess gets the
                                    // bitmap decoded here, which it copies for each listener and
                                    // then recycles.
                                    ImageCache.compressBitmapOf(ImageCache.this, context, 90, url, bitmap);
                                    if (bitmap != null) {
                                        ImageCache.this.notifySuccess(url, bitmap);
                                        return;
                                    }
                                }
                                ImageCache.notifyErrorOf(ImageCache.this, url, StringDecoder.decode(new byte[]{}, 55));
                                return;
                            } else {
                                Logger.log(StringDecoder.decode(new byte[]{}, 239), StringDecryptor.decryptString(new byte[]{}, 9));
                                ImageCache.writeToDiskCacheOf(ImageCache.this, context, url, imageData);
                            }
                            // After writeToDiskCache the URL should map to the new file; the next
                            // lines log its path and existence.
                            Logger.log(StringDecoder.decode(new byte[]{}, 29), StringDecryptor.decryptString(new byte[]{}, 237) + ImageCache.getMemoryCache(ImageCache.this).get(url));
                            File file = new File(ImageCache.getMemoryCache(ImageCache.this).get(url));
                            Logger.log(StringDecryptor.decryptString(new byte[]{}, 99), file.exists() + StringDecryptor.decryptString(new byte[]{}, 197) + ImageCache.getMemoryCache(ImageCache.this).get(url) + StringDecryptor.decryptString(new byte[]{}, 234) + file.getTotalSpace());

                            if (BitmapFactory.decodeFile(ImageCache.getMemoryCache(ImageCache.this).get(url)) == null) {
                                Logger.log(StringDecryptor.decryptString(new byte[]{}, 164), StringDecryptor.decryptString(new byte[]{}, 134));
                                ImageCache.decodeBytes(imageData);
                            }

                            is = new ByteArrayInputStream(imageData);
                            // Decodes the raw bytes at full size for delivery; notifySuccess
                            // copies and then recycles this bitmap.
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            is.close();
                            if (bitmap != null) {
                                ImageCache.notifySuccessOf(ImageCache.this, url, bitmap);
                            } else {
                                // If BitmapFactory cannot decode the bytes, Glide loads the URL
                                // again. Future.get blocks this OkHttp worker thread until Glide
                                // finishes, which is allowed here because this is not the main
                                // thread.
                                Future<Bitmap> bitmapFuture = Glide.with(context)
                                        .asBitmap()
                                        .load(url)
                                        .submit();
                                bitmap = null;

                                try {
                                    bitmap = bitmapFuture.get();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }

                                if (bitmap != null) {
                                    ImageCache.notifySuccessOf(ImageCache.this, url, bitmap);
                                } else {
                                    ImageCache.notifyErrorOf(ImageCache.this, url, StringDecoder.decode(new byte[]{}, 55));
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            ImageCache.notifyErrorOf(ImageCache.this, url, StringDecoder.decode(new byte[]{}, 123) + e.getMessage());
                        }

                    }
                });
            } catch (Throwable e) {
                notifyError(url, StringDecoder.decode(new byte[]{}, 102) + e.getMessage());
            }
        }

    }

    /**
     * Uses a fixed priority of 2; loadWithPriority passes everything except the priority on to
     * load().
     */
    public void loadDefault(Context context, String url, final PageTask listener) {
        loadWithPriority(context, url, 2, listener);
    }

    public void loadWithPriority(Context context, String url, int priority, final PageTask listener) {
        load(context, url, listener);
    }

    /**
     * Compiles the pattern on every call and is true if it matches anywhere in the text.
     */
    public boolean needsEncoding(String text) {
        Matcher matcher = Pattern.compile(StringDecryptor.decryptString(new byte[]{}, 186)).matcher(text);
        return matcher.find();
    }

    /**
     * The static helpers from here down each forward to one instance member and are what the
     * anonymous callbacks above call.
     */
    public static ConcurrentHashMap<String, CopyOnWriteArraySet<PageTask>> getListeners(ImageCache imageCache) {
        return imageCache.listeners;
    }

    public static void notifyErrorOf(ImageCache imageCache, String url, String msg) {
        imageCache.notifyError(url, msg);
    }

    public static void notifySuccessOf(ImageCache imageCache, String url, Bitmap bitmap) {
        imageCache.notifySuccess(url, bitmap);
    }

    public static void removeListenersOf(ImageCache imageCache, String key) {
        imageCache.removeListeners(key);
    }

    public final void removeListeners(String url) {
        this.listeners.remove(url);
    }

    public static Bitmap compressBitmapOf(ImageCache imageCache, Context context, int quality, String url, Bitmap bitmap) {
        return imageCache.compressBitmap(context, quality, url, bitmap);
    }

    public static void writeToDiskCacheOf(ImageCache imageCache, Context context, String url, byte[] data) {
        imageCache.writeToDiskCache(context, url, data);
    }

    public static LruCache<String, String> getMemoryCache(ImageCache imageCache) {
        return imageCache.memoryCache;
    }

    /**
     * The callback for load(). In the network path, onLoaded receives a per-listener copy of the
     * image. Calls may arrive on the handler's thread or, for some errors from loadFromMemory, on
     * a background thread.
     */
    public interface PageTask {
        void onLoaded(String url, Bitmap bitmap);

        void onError(String url, String msg);
    }

}
