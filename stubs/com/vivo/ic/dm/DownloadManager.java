/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The SDK's download manager: it holds the app downloads it was given, which a query lists (all, or those of the
 * addresses asked for), a pause marks, a resume clears and a cancel drops. It keeps each download's record (its
 * address, file and hint under the download table's columns) and fetches nothing; it reports itself not
 * initialised. */
package com.vivo.ic.dm;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<Long, DownloadInfo> downloads = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public boolean isInit() {
        return false;
    }

    public List<DownloadInfo> queryDownloads(String selection, String[] urls, String sortOrder) {
        List<DownloadInfo> result = new ArrayList<>();
        for (DownloadInfo info : downloads.values()) {
            if (urls == null || Arrays.asList(urls).contains(info.getUrl())) {
                result.add(info);
            }
        }
        return result;
    }

    /** Takes a new download; its id. */
    public long start(ContentValues values) {
        long id = nextId.getAndIncrement();
        downloads.put(id, new DownloadInfo(id, values.getAsString(Downloads.Impl.COLUMN_URI),
                values.getAsString(Downloads.Impl.DATA), values.getAsString(Downloads.Impl.COLUMN_FILE_NAME_HINT)));
        return id;
    }

    public void resume(long id) {
        DownloadInfo info = downloads.get(id);
        if (info != null) {
            info.setPaused(false);
        }
    }

    public void pause(long id) {
        DownloadInfo info = downloads.get(id);
        if (info != null) {
            info.setPaused(true);
        }
    }

    public void cancel(long id) {
        downloads.remove(id);
    }
}
