/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Small file, hash and permission helpers of the anti-fraud part.
 */
package com.vivo.mobilead.antifraud.util;

import android.content.pm.PackageManager;

import com.vivo.mobilead.antifraud.context.AppContextHolder;
import com.vivo.mobilead.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class StreamCloser {
    private StreamCloser() {}

    /** Whether the app holds the permission. */
    public static boolean isEnabled(String permission) {
        return AppContextHolder.context != null
                && AppContextHolder.context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The file's text, or "" when it can't be read. */
    public static String readFile(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8").trim();
        } catch (IOException e) {
            return "";
        } finally {
            closeQuietly(in);
        }
    }

    public static String hashOf(String value) {
        try {
            return value == null ? "" : hashBytes(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return "";
        }
    }

    /** The MD5 of the bytes, in lower-case hex. */
    public static String hashBytes(byte[] bytes) throws IOException {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        IoUtils.closeQuietly(closeable);
    }
}
