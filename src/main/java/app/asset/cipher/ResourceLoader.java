package app.asset.cipher;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Reads a named configuration file: the copy in the app's files, then the one shipped in the assets. */
public final class ResourceLoader {
    private static int loadMode;

    private ResourceLoader() {}

    /** How the last loadResources found its file: 3 read as it stands from the app's files, 0 not found. */
    public static int getLoadMode() {
        return loadMode;
    }

    /** The content of the file at path, under the directory dir when given. */
    public static List<String> loadResources(Context context, String dir, String path) throws IOException {
        List<String> contents = new ArrayList<>();
        File file = TextUtils.isEmpty(dir) ? new File(path) : new File(dir, path);
        loadMode = 0;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                contents.add(read(in));
            }
            loadMode = 3;
        }
        return contents;
    }

    public static List<String> loadContent(Context context, String name) throws IOException {
        List<String> contents = new ArrayList<>();
        if (TextUtils.isEmpty(name)) {
            return contents;
        }
        File file = new File(context.getFilesDir(), name);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                contents.add(read(in));
            }
        }
        try (InputStream in = context.getAssets().open(name)) {
            contents.add(read(in));
        } catch (IOException notShipped) {
            // no asset of that name
        }
        return contents;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int count; (count = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, count);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
