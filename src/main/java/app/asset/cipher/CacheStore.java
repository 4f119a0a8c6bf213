package app.asset.cipher;

import android.content.Context;

import java.io.File;

/** Where the app keeps its cached pages: one file a page, under the app's files. */
public class CacheStore {
    private final File dir;

    private CacheStore(Context context) {
        dir = new File(context.getFilesDir(), "pages");
    }

    public static CacheStore getInstance(Context context) {
        return new CacheStore(context);
    }

    /** The path of the cached copy of the page name. */
    public String resolve(String name) {
        return new File(dir, name).getPath();
    }
}
