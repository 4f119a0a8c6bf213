/*
 * Keeps the cache under a configured size by deleting expired files, oldest first. cleanCache, run
 * directly or on the shared pool via cleanAsync, sums the three cache directories and compares the
 * total with the limit from SM. If the limit is reached, it hands the excess to trimCache.
 * trimCache pairs an expiry filter with an oldest-first comparator and walks each directory
 * through deleteFileTree until the freed bytes cover the excess.
 */
package com.qq.e.comm.plugin.util;

import com.qq.e.comm.managers.GDTADManager;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class CacheCleaner {
    /**
     * Log tag for every message here, also reached from the trimCache filter through getTag.
     */
    private static final String tag = StringDecoder.decrypt(new byte[]{}, 208);

    public static String getTag() {
        return tag;
    }

    /**
     * Recursively deletes entries that pass the filter and returns the bytes freed; the quota
     * argument is compared directly with that byte count. A directory is itself deleted only if it
     * was already empty or is empty once its children are processed.
     */
    public long deleteFileTree(File fileOrDirectory, long quotaToReleaseInMB,
                                FileFilter filter, Comparator<File> comparator) {
        long releasedQuotaInBytes = 0;
        if (fileOrDirectory != null && fileOrDirectory.exists()) {
            if (fileOrDirectory.isDirectory()) {
                // listFiles() is unfiltered here, so a directory holding only non-expired files
                // does not count as empty.
                if (fileOrDirectory.listFiles().length == 0) {
                    Logger.log(tag, StringDecoder.decrypt(new byte[]{}, 200) + fileOrDirectory.getAbsolutePath());
                } else {
                    File[] files = fileOrDirectory.listFiles(filter);
                    if (files == null) {
                        return releasedQuotaInBytes;
                    }

                    // Sorting puts the least recently modified children first, so they are deleted
                    // before newer ones.
                    Arrays.sort(files, comparator);

                    for (File child : files) {
                        // Each child gets only the quota still remaining; once it is met, later
                        // children are skipped.
                        if (releasedQuotaInBytes < quotaToReleaseInMB) {
                            // 假若存在子文件会返回子文件的大小
                            releasedQuotaInBytes += deleteFileTree(child,
                                    quotaToReleaseInMB - releasedQuotaInBytes, filter, comparator);
                        }
                    }
                    // A directory that still has entries, whether kept by the filter or not
                    // reached, is returned without being deleted, and its own removal adds no
                    // bytes.
                    if (fileOrDirectory.listFiles().length == 0) {
                        Logger.log(tag, StringDecryptor.decrypt(new byte[]{}, 231) + fileOrDirectory.getAbsolutePath());
                    } else {
                        return releasedQuotaInBytes;
                    }
                }
                fileOrDirectory.delete();
            } else if (fileOrDirectory.isFile()) {
                try {
                    // The length is read before deleting and counted only when delete returns
                    // true.
                    long quotaReleasedByFile = fileOrDirectory.length();
                    if (fileOrDirectory.delete()) {
                        Logger.log(tag, StringDecryptor.decrypt(new byte[]{}, 201) + fileOrDirectory.getAbsolutePath());
                        releasedQuotaInBytes += quotaReleasedByFile;
                    }
                } catch (Exception e) {
                    Logger.logException(tag, StringDecoder.decrypt(new byte[]{}, 36)
                            + fileOrDirectory.getAbsolutePath(), e);
                }
            }
        }
        return releasedQuotaInBytes;
    }

    /**
     * 假若目录存在文件,返回目录下面所有文件的大小
     * @return if dir not exit or dir not contain file will return 0;
     * otherwise return file's size(include directory' file size)
     */
    public long sumFileSizes(List<File> fileList) {
        long filesSize = 0;
        if (fileList == null || fileList.isEmpty()) {
            return filesSize;
        }
        for (File dir : fileList) {
            filesSize += CacheFileUtil.getDirSize(dir);
        }
        return filesSize;
    }

    /**
     * 根据cacheDirs大小和需要释放的字节大小,过滤lastMotified的时间小于expiryTime的文件
     *
     * @param cacheDirs        需要清理的文件夹
     * @param quotaToReleaseInbytees 需要释放的quota
     */
    public void trimCache(List<File> cacheDirs, final long quotaToReleaseInbytees) {
        // Nothing to do for a null or empty directory list or a non-positive quota.
        if (cacheDirs == null || cacheDirs.isEmpty() || quotaToReleaseInbytees <= 0) {
            return;
        }

        Logger.log(tag, StringDecoder.decrypt(new byte[]{}, 71) + SizeFormatUtil.formatMb(quotaToReleaseInbytees));

        // The cutoff is captured once so every file in this run is judged against the same time;
        // with 72 hours, files older than three days are eligible.
        final long fileExpiryTime = getExpiryTime();
        final int cacheHours = getCacheHours();

        final Comparator<File> comparator = getLastModifiedComparator();

        FileFilter filter = new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (file.lastModified() < fileExpiryTime) {
                    return true;
                }

                Logger.log(getTag(),
                        StringDecryptor.decrypt(new byte[]{}, 176) + cacheHours
                                + StringDecoder.decrypt(new byte[]{}, 26) + file.getAbsolutePath());

                return false;
            }
        };

        long releasedQuota = 0;
        for (File needClearDir : cacheDirs) {
            if (releasedQuota < quotaToReleaseInbytees) {
                // Each directory receives the full quota, not the remainder; the outer check only
                // stops later directories once the running total reaches it.
                releasedQuota += deleteFileTree(needClearDir, quotaToReleaseInbytees, filter, comparator);
            }
        }
        Logger.logFormat(tag, StringDecryptor.decrypt(new byte[]{}, 89),
                new Object[]{SizeFormatUtil.formatMb(releasedQuota)});
    }

    public boolean isOverLimit(long total, long quotaInMB) {
        // A non-positive limit disables cleaning; it is logged and reported as not over the limit,
        // so reaching the limit exactly counts as over only for positive limits.
        if (quotaInMB <= 0) {
            Logger.logFormat(tag, StringDecoder.decrypt(new byte[]{}, 220), new Object[]{quotaInMB});
            return false;
        }
        return total >= quotaInMB;
    }

    public void cleanAsync() {

        ThreadPools.sharedCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                cleanCache();
            }
        });
    }

    public List<File> getCacheDirs() {
        List<File> cacheDirs = new ArrayList<File>();
        cacheDirs.add(CacheFileUtil.getBaseCacheSubDir());
        cacheDirs.add(CacheFileUtil.getSdkCacheDir());
        cacheDirs.add(CacheFileUtil.getMd5CacheDir());
        return cacheDirs;
    }

    public long getTotalCacheSize() {
        return sumFileSizes(getCacheDirs());
    }

    public int getCacheHours() {
        return GDTADManager.getInstance().getSM().getInteger(
                StringDecryptor.decrypt(new byte[]{}, 49),
                72
        );//正常默认是72小时
    }

    public Comparator<File> getLastModifiedComparator() {
        return new Comparator<File>() {
            @Override
            public int compare(File lhsFile, File rhsFile) {
                long lhs = lhsFile.lastModified();
                long rhs = rhsFile.lastModified();
                if (lhs < rhs) {
                    return -1;
                }
                if (lhs == rhs) {
                    return 0;
                }
                return 1;
            }
        };
    }

    public long getExpiryTime() {
        // With the 72-hour default the cutoff is now minus 259,200,000 ms.
        return System.currentTimeMillis() - getCacheHours() * 60 * 60 * 1000;
    }

    public long getMaxCacheSize() {
        // The setting is in MB with a default of 500, converted to bytes: 500 becomes 524,288,000.
        return GDTADManager.getInstance()
                .getSM()
                .getInteger(StringDecryptor.decrypt(new byte[]{}, 146),
                        500) * 1024L * 1024L;
    }

    public void cleanCache() {
        Logger.log(tag, StringDecoder.decrypt(new byte[]{}, 188));

        try {
            List<File> cacheDirs = getCacheDirs();
            final long totalQuotaInBytes = sumFileSizes(cacheDirs);
            final long quotaLimitInBytes = getMaxCacheSize();

            if (!isOverLimit(totalQuotaInBytes, quotaLimitInBytes)) {
                Logger.logFormat(tag, StringDecoder.decrypt(new byte[]{}, 97),
                        new Object[]{SizeFormatUtil.formatMb(totalQuotaInBytes), SizeFormatUtil.formatMb(quotaLimitInBytes)});
                return;
            }

            // Only the excess is requested, e.g. 600 MB cached against a 500 MB limit asks
            // trimCache to free 100 MB.
            final long quotaToReleaseInBytes = totalQuotaInBytes - quotaLimitInBytes;

            trimCache(cacheDirs, quotaToReleaseInBytes);

        } catch (Exception e) {
            // Any failure while sizing or trimming is logged and swallowed, so the async task ends
            // quietly.
            Logger.logException(tag, StringDecryptor.decrypt(new byte[]{}, 148), e);
        }

    }
}
