/*
 * Extracts a zip stream into a target directory and deletes file trees, either directly or on a
 * pooled background thread. unzip creates the target directory, then walks the entries in order.
 * It rejects any entry whose name contains a fixed marker or whose canonical path lies outside the
 * target, and builds directories and files through mkdirs and createFile before copying each
 * entry's bytes. deleteAsync hands delete to the pool and locks on the class. unzip and
 * deleteAsync log failures instead of throwing them.
 */
package com.vivo.mobilead.cache3;

import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.util.LogHelper;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class FileUtils {
    public static boolean unzip(String zipName, InputStream file) {
        ZipInputStream zipInputStream = null;
        OutputStream outputStream = null;
        File file1 = new File(zipName);
        try {
            if (!file1.exists()) {
                mkdirs(file1);
            }
            zipName = file1.getAbsolutePath()+ StringDecryptor.decryptString(new byte[]{}, 111);
            // Resolving symlinks and ".." here gives the fixed root that every entry's canonical
            // path is compared against below.
            String basePath = file1.getCanonicalPath();
            if (Build.VERSION.SDK_INT >= 24) {
                Charset charset = Charset.forName(StringDecryptor.decryptString(new byte[]{}, 240));
                zipInputStream = new ZipInputStream(file, charset);
            } else {
                zipInputStream = new ZipInputStream(file);
            }
            byte[] bs = new byte[20480];
            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                File zip2File = new File(zipName + zipEntry.getName());
                if (zipEntry.getName().contains(StringDecryptor.decryptString(new byte[]{}, 249))){
                    return false;
                }
                String entryPath = zip2File.getCanonicalPath();
                // The extra separator stops prefix tricks. With base /data/x, an entry resolving
                // to /data/xy/a fails because it must equal /data/x or start with /data/x/.
                if (!entryPath.equals(basePath) && !entryPath.startsWith(basePath + File.separator)) {
                    return false;
                }
                if (zipEntry.isDirectory()) {
                    mkdirs(zip2File);
                    continue;
                }
                try {
                    // An existing file is removed first, so createNewFile below starts from a
                    // fresh empty file.
                    if (zip2File.exists()) {
                        zip2File.delete();
                    }
                } catch (Exception ex){

                }
                createFile(zip2File);

                int readLen = 0;
                outputStream = new FileOutputStream(zip2File);
                // Reads at most 4096 bytes of the 20480-byte buffer at a time. A zero-length read
                // is retried once. A second zero throws, which aborts the whole extraction and
                // makes unzip return false.
                while ((readLen = zipInputStream.read(bs, 0, 4096)) >= 0) {
                    if (readLen == 0) {
                        readLen = zipInputStream.read(bs, 0, 4096);
                    }
                    if (readLen < 0){
                        break;
                    }
                    if (readLen != 0) {
                        outputStream.write(bs, 0, readLen);
                    } else {
                        closeQuietly(outputStream);
                        throw new IOException(StringDecryptor.decryptString(new byte[]{}, 87));
                    }
                }
                closeQuietly(outputStream);
            }
            return true;
        } catch (Exception e) {
            LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 128), e.getMessage());
        } finally {
            // Covers a copy interrupted by an exception. closeQuietly tolerates a stream that was
            // already closed.
            if (outputStream != null) {
                try {
                    outputStream.flush();
                } catch (Exception e) {
                }
                closeQuietly(outputStream);
            }
            if (zipInputStream != null) {
                closeQuietly(zipInputStream);
            }
        }
        return false;
    }

    /**
     * Children are removed before their parent because File.delete fails on a non-empty directory.
     * Individual failures are ignored.
     */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    delete(f);
                }
            }
        }
        file.delete();
    }

    private static boolean mkdirs(File file) {
        try {
            Stack<File> dirs = new Stack<File>();
            // Collects every missing ancestor on a stack, deepest first. For /a/b/c where only /a
            // exists, c and then b are pushed, so b is popped and created before c.
            for (File i = file; i != null && !i.exists(); i = i.getParentFile()) {
                dirs.push(i);
            }
            while (dirs.size() > 0) {
                // Stops at the first directory that cannot be created.
                if (!dirs.pop().mkdir()) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (Throwable ignored) {
        }
    }


    public static void deleteAsync(String folder) {
        ThreadUtils.executeOnPool(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (!TextUtils.isEmpty(folder)) {
                        // The class lock makes concurrent deleteAsync calls run one at a time.
                        // Direct calls to delete do not take this lock.
                        synchronized (FileUtils.class) {
                            delete(new File(folder));
                        }
                    }
                } catch (Throwable e) {
                    LogHelper.logError(StringDecoder.decryptString(new byte[]{}, 165), e.getMessage());
                }
            }
        });
    }

    private static boolean createFile(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && (!parent.exists())) {
            mkdirs(parent);
        }
        // Returns false if the file already exists. Missing parents are created first.
        return file.createNewFile();
    }

}
