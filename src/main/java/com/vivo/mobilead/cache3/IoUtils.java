/*
 * Provides the one charset that LineReader accepts, a recursive directory emptier, and a close
 * helper that swallows checked exceptions but rethrows runtime ones.
 */
package com.vivo.mobilead.cache3;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public final class IoUtils {
    public static final Charset charset = Charset.forName(StringDecryptor.decryptString(new byte[]{}, 26));

    static {
        Charset.forName(StringDecoder.decryptString(new byte[]{}, 215));
    }

    /**
     * Leaves dir itself in place. A null listing, which happens for a non-directory or an I/O
     * error, throws. The method stops at the first undeletable file, and anything deleted before
     * that stays deleted.
     */
    public static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException(StringDecoder.decryptString(new byte[]{}, 185) + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException(StringDecryptor.decryptString(new byte[]{}, 91) + file);
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
        }
    }
}
