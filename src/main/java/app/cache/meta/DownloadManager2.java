/*
 * Hands a DownloadTask's URL, title and MIME type to Android's DownloadManager, which fetches the
 * file and shows a notification that stays after completion. Each getInstance call makes a new
 * wrapper that holds only the application context.
 */
package app.cache.meta;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/** Downloads through the system's download manager, which shows each download's progress. */
public class DownloadManager2 {
    private final Context context;

    private DownloadManager2(Context context) {
        // Holding the application context keeps no activity alive past its lifetime.
        this.context = context.getApplicationContext();
    }

    public static DownloadManager2 getInstance(Context context) {
        return new DownloadManager2(context);
    }

    /** Returns the system's id of the download, or -1 when the system has no download manager. */
    public long submit(DownloadTask task) {
        DownloadManager manager = context.getSystemService(DownloadManager.class);
        if (manager == null) {
            return -1;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(task.url)).setTitle(task.title)
                .setMimeType(task.mimeType)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        return manager.enqueue(request);
    }

    /**
     * The URL is fixed at construction; title and MIME type stay null until their setters are
     * called.
     */
    public static class DownloadTask {
        private final String url;
        private String title;
        private String mimeType;

        public DownloadTask(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }
    }
}
