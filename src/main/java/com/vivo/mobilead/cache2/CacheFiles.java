/*
 * Manages a media cache for downloads run through DownloadManager. Cache paths are built from an
 * encoded form of a key, and findDownloadId matches that same encoded form against a download's
 * hint. The two pruning methods cap tracked downloads at five, then thin the cache directory,
 * skipping any file whose path equals a still-tracked download's file name. Before API 24, paths
 * move to external storage. Every method swallows exceptions, so a failure part way keeps earlier
 * deletions and skips the rest.
 */
package com.vivo.mobilead.cache2;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.mobilead.manager.SdkManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

public class CacheFiles {

    /**
     * Path is the cache directory, a decoded segment and encodeKey(key). A null context or empty
     * key yields "", which deleteCache then hands to File unchanged.
     */
    public static String getCachePath(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return "";
        }
        String path = context.getCacheDir() + StringDecoder2.timer(new byte[]{},104) + encodeKey(key);
        // If the external storage lookup throws, the internal path built above is kept.
        if (Build.VERSION.SDK_INT < 24) {
            try {
                path = Environment.getExternalStorageDirectory().getPath() + StringDecoder3.dbHelper(new byte[]{},242) + StringDecoder3.dbHelper(new byte[]{},240) + encodeKey(key);
            } catch (Exception e) {
            }
        }
        return path;
    }

    /**
     * The try wraps the whole loop, so an exception on one pause leaves the later downloads
     * running.
     */
    public static void pauseAllDownloads() {
        try {
            List<DownloadInfo> downloadInfos = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (downloadInfos != null && downloadInfos.size() > 0) {
                for (DownloadInfo downloadInfo : downloadInfos) {
                    DownloadManager.getInstance().pause(downloadInfo.getId());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns single-line Base64 (NO_WRAP, no newlines) of the key's default-charset bytes plus a
     * decoded suffix. The same key always gives the same result, which lets getCachePath and
     * findDownloadId agree.
     */
    public static String encodeKey(String key) {
        // This decoded default is returned when encoding throws, for example on a null key, so all
        // failing keys share one value.
        String rKey = StringDecoder2.timer(new byte[]{},65);
        try {
            rKey = new String(Base64.encode(key.getBytes(), Base64.NO_WRAP), StringDecoder3.dbHelper(new byte[]{},220));
            rKey += StringDecoder2.timer(new byte[]{},153);
        } catch (Exception e) {
        }
        return rKey;
    }

    /**
     * Caps tracked downloads at five, then prunes the cache directory toward five video files and
     * five other files.
     */
    public static void trimDownloadCache() {
        // File names of downloads still tracked; the directory pruning below leaves these files
        // alone.
        List<String> loadingFiles = new ArrayList<>();
        try {
            List<DownloadInfo> downloadInfos = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (downloadInfos != null && downloadInfos.size() > 0) {
                for (DownloadInfo info : downloadInfos) {
                    loadingFiles.add(info.getFileName());
                }
                // Cancels entries from the front of the manager's list until five remain, deleting
                // each file and its suffixed companion. For example, 8 entries leaves the last 5.
                while (downloadInfos.size() > 5) {
                    DownloadInfo info = downloadInfos.remove(0);
                    DownloadManager.getInstance().cancel(info.getId());
                    deleteFile(info.getFileName());
                    deleteFile(info.getFileName() + StringDecoder2.timer(new byte[]{},128));
                    loadingFiles.remove(info.getFileName());
                }
            }
            Context context = SdkManager.getInstance().getContext();
            if (context != null) {
                File dir = new File(context.getCacheDir() + StringDecoder3.dbHelper(new byte[]{},16));
                if (Build.VERSION.SDK_INT < 24) {
                    try {
                        dir = new File(Environment.getExternalStorageDirectory().getPath() + StringDecoder2.timer(new byte[]{},115) + StringDecoder3.dbHelper(new byte[]{},169));
                    } catch (Exception e) {
                    }
                }
                File[] files = dir.listFiles();
                List<String> videoList = new ArrayList<>();
                List<String> imageList = new ArrayList<>();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        String filePath = file.getPath();
                        if (!TextUtils.isEmpty(filePath)) {
                            // Names ending in the decoded suffix count as video; everything else,
                            // subdirectories included, counts as other files.
                            if (filePath.endsWith(StringDecoder3.dbHelper(new byte[]{},82))) {
                                videoList.add(filePath);
                            } else {
                                imageList.add(filePath);
                            }
                        }
                    }
                    // Walks back from the last index and stops once five or fewer remain. Index 0
                    // is never visited, and removing at the current index leaves lower indices
                    // valid. With 8 untracked videos, indices 7, 6 and 5 go. listFiles order is
                    // unspecified, so which files go does not follow age.
                    int tmpVLen = videoList.size();
                    for (int i = 1; videoList.size() > 5 && i < tmpVLen; i++) {
                        // A decoded substring is stripped before both the tracked check and the
                        // delete, so the deleted path lacks it.
                        String tmpFile = videoList.get(tmpVLen - i).replace(StringDecoder2.timer(new byte[]{},144), "");
                        if (!loadingFiles.contains(tmpFile)) {
                            new File(tmpFile).delete();
                            videoList.remove(tmpVLen - i);
                        }
                    }
                    int tmpILen = imageList.size();
                    for (int i = 1; imageList.size() > 5 && i < tmpILen; i++) {
                        String tmpFile = imageList.get(tmpILen - i);
                        if (!loadingFiles.contains(tmpFile)) {
                            new File(tmpFile).delete();
                            imageList.remove(tmpILen - i);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The size is in KB. The file length is integer-divided by 1024 and must lie strictly within
     * 10 KB of it. For size 500, 495 passes; 490, 510 or a missing file fail.
     */
    public static boolean isCacheComplete(Context context, String key, long size/*KB*/) {
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }
        String path = getCachePath(context, key);
        File cacheFile = new File(path);
        long len = cacheFile.length() / 1024l;
        if (cacheFile.exists() &&
                len > size - 10l && len < size + 10l) {
            return true;
        }
        return false;
    }

    /**
     * Lets callers delete possibly absent companion files without checking first.
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            new File(path).delete();
        } catch (Exception e) {
        }
    }

    /**
     * Before pruning as trimDownloadCache does, this cancels downloads last modified over
     * 172,800,000 ms ago. Those are left out of loadingFiles, so their files get no protection.
     */
    public static void cleanExpiredCache() {
        List<String> loadingFiles = new ArrayList<>();
        try {
            List<DownloadInfo> downloadInfos = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (downloadInfos != null && downloadInfos.size() > 0) {
                for (DownloadInfo info : downloadInfos) {
                    long lastMod = info.getLastMod();
                    // downloads untouched for more than two days are dropped
                    if (System.currentTimeMillis() - lastMod > 2l * 24l * 60l * 60l * 1000l) {
                        DownloadManager.getInstance().cancel(info.getId());
                        deleteFile(info.getFileName());
                        deleteFile(info.getFileName() + StringDecoder2.timer(new byte[]{},131));
                    } else {
                        loadingFiles.add(info.getFileName());
                    }
                }
                // Entries already cancelled as expired are still in downloadInfos and count toward
                // this cap.
                while (downloadInfos.size() > 5) {
                    DownloadInfo info = downloadInfos.remove(0);
                    DownloadManager.getInstance().cancel(info.getId());
                    deleteFile(info.getFileName());
                    deleteFile(info.getFileName() + StringDecoder2.timer(new byte[]{},98));
                    loadingFiles.remove(info.getFileName());
                }
            }
            Context context = SdkManager.getInstance().getContext();
            if (context != null) {
                File dir = new File(context.getCacheDir() + StringDecoder2.timer(new byte[]{},80));
                if (Build.VERSION.SDK_INT < 24) {
                    try {
                        dir = new File(Environment.getExternalStorageDirectory().getPath() + StringDecoder2.timer(new byte[]{},150) + StringDecoder2.timer(new byte[]{},36));
                    } catch (Exception e) {
                    }
                }
                File[] files = dir.listFiles();
                List<String> videoList = new ArrayList<>();
                List<String> imageList = new ArrayList<>();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        String filePath = file.getPath();
                        if (!TextUtils.isEmpty(filePath)) {
                            if (filePath.endsWith(StringDecoder2.timer(new byte[]{},134))) {
                                videoList.add(filePath);
                            } else {
                                imageList.add(filePath);
                            }
                        }
                    }
                    int tmpVLen = videoList.size();
                    for (int i = 1; videoList.size() > 5 && i < tmpVLen; i++) {
                        // The decoded substring is stripped before the check and delete, as in
                        // trimDownloadCache.
                        String tmpFile = videoList.get(tmpVLen - i).replace(StringDecoder3.dbHelper(new byte[]{},2), "");
                        if (!loadingFiles.contains(tmpFile)) {
                            new File(tmpFile).delete();
                            videoList.remove(tmpVLen - i);
                        }
                    }
                    int tmpILen = imageList.size();
                    for (int i = 1; imageList.size() > 5 && i < tmpILen; i++) {
                        String tmpFile = imageList.get(tmpILen - i);
                        if (!loadingFiles.contains(tmpFile)) {
                            new File(tmpFile).delete();
                            imageList.remove(tmpILen - i);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the id of the first download for the URL whose hint equals encodeKey(key), bare or
     * with a decoded suffix. Returns -1 for an empty URL, no match, or any exception.
     */
    public static long findDownloadId(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return -1L;
        }
        try {
            List<DownloadInfo> downloadInfos = DownloadManager.getInstance().queryDownloads(null, new String[]{
                    url
            }, null);
            if (downloadInfos != null && downloadInfos.size() > 0) {
                for (DownloadInfo downloadInfo : downloadInfos) {
                    if (encodeKey(key).equals(downloadInfo.getHint()) ||
                            (encodeKey(key) + StringDecoder3.dbHelper(new byte[]{},149)).equals(downloadInfo.getHint())) {
                        return downloadInfo.getId();
                    }
                }
            }
        } catch (Exception e) {
        }
        return -1L;
    }

    /**
     * The URL serves as the cache key. Without an SDK context, getCachePath gives "" and the
     * delete removes nothing.
     */
    public static void deleteCache(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Context context = SdkManager.getInstance().getContext();
            String path = getCachePath(context, url);
            new File(path).delete();
        } catch (Exception e) {
        }
    }
}
