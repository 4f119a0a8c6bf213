/*
 * Deletes app storage trees. Each clear method picks a directory, either from the Context or built
 * as decoded prefix plus package name plus decoded suffix, and passes it to one recursive delete
 * routine that logs every entry and each file's delete result. clearAll runs every clear step in a
 * fixed order, then deletes any extra paths given.
 */
package app.asset.cipher;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import java.io.File;

public class CacheCleaner {
    public static void clearCache(Context context) {
        deleteRecursively(context.getCacheDir());
    }

    public static void deletePath(String path) {
        deleteRecursively(new File(path));
    }

    public static void clearPackageStorage(Context context) {
        // The target path is the decoded prefix, then the package name, then the decoded suffix.
        String s1 = StringDecryptor.decryptString(new byte[]{}, 95);
        String s2 = StringDecoder.decode(new byte[]{}, 196);
        deleteRecursively(new File(s1 + context.getPackageName() + s2));
    }

    public static void clearPackageData(Context context) {
        String s1 = StringDecryptor.decryptString(new byte[]{}, 228);
        String s2 = StringDecryptor.decryptString(new byte[]{}, 243);
        deleteRecursively(new File(s1 + context.getPackageName() + s2));
    }

    /**
     * Depth-first: children go before their directory, since File.delete fails on a non-empty
     * directory. A null, missing or non-directory argument does nothing, so a plain file passed
     * here directly is left in place.
     */
    public static void deleteRecursively(File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // listFiles returns null on an I/O or permission error; the loop is then skipped but
            // the final delete is still tried.
            if (listFiles != null) {
                for (File next : listFiles) {
                    String message = StringDecoder.decode(new byte[]{}, 18) + next.getPath();
                    String TAG = StringDecryptor.decryptString(new byte[]{}, 196);
                    Log.i(TAG, message);
                    // An exception on one entry is logged and the loop goes on with the next
                    // entry.
                    try {
                        if (next.isDirectory()) {
                            deleteRecursively(next);
                        } else {
                            boolean delete = next.delete();
                            String TAG2 = StringDecoder.decode(new byte[]{}, 20);
                            String n = StringDecryptor.decryptString(new byte[]{}, 237);
                            Log.i(TAG2, n + delete);
                        }
                    } catch (Exception e) {
                        String message1 = StringDecryptor.decryptString(new byte[]{}, 102) + e.toString();
                        String TAG3 = StringDecryptor.decryptString(new byte[]{}, 176);
                        Log.i(TAG3, message1);
                    }
                }
            }
            // Succeeds only if every child was removed; the result is not checked.
            file.delete();
        }
    }

    public static void clearExternalCache(Context context) {
        // The external cache is cleared only when the storage state equals the decoded state
        // string.
        if (Environment.getExternalStorageState().equals(StringDecryptor.decryptString(new byte[]{}, 214))) {
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    /**
     * With no extra paths the array is empty and only the five fixed clears run; passing a null
     * array throws at the loop.
     */
    public static void clearAll(Context context, String... paths) {
        clearCache(context);
        clearExternalCache(context);
        clearPackageStorage(context);
        clearPackageData(context);
        clearFilesDir(context);
        String[] arr = paths;
        for (String p : arr) {
            deletePath(p);
        }
    }

    public static void clearFilesDir(Context context) {
        deleteRecursively(context.getFilesDir());
    }
}
