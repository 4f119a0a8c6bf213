/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The SDK's download manager: it holds the app downloads it was given, which a query lists (all, or those of the
 * addresses asked for), a pause marks and a cancel drops. Nothing in the app starts one (the SDK's download
 * button isn't in the build), so it reports itself not initialised and holds none. */
package com.vivo.ic.dm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<Long, DownloadInfo> downloads = new ConcurrentHashMap<>();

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
