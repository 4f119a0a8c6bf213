/*
 * Gathers helpers for splitting the class loader's string form into path entries, hashing a file's
 * bytes into an upper-case hex string, and testing a byte array for null or zero length. The
 * digest reads the file through a 20480-byte buffer and closes the stream on each exit path.
 * Failures are logged through LogUtils. It returns an empty string when the file is not a regular
 * file or when hashing throws an Exception.
 */
package com.vivo.secboxsdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class FileUtils {
    // Extracts the path entries from the class loader's description
    public static String[] getClassPathEntries() {
        // Stays null when the marker is absent, so callers get null both for a missing class
        // loader and for a description without the marker.
        String[] classNames = null;
        ClassLoader cl = FileUtils.class.getClassLoader();
        if (cl == null) {
            return null;
        }
        String className = cl.toString();
        // The substring starts at the first match of a decoded marker; text matched by the decoded
        // replace and regex strings is dropped, and the rest is split on a decoded separator.
        int index = className.indexOf(StringDecryptor.decryptString(new byte[]{}, 149));
        if (index != -1) {
            classNames = className.substring(index).replace(StringDecoder.decryptString(new byte[]{}, 218), "").replaceAll(StringDecryptor.decryptString(new byte[]{}, 77), "").split(StringDecoder.decryptString(new byte[]{}, 134));
        }
        return classNames;
    }

    /**
     * Masking with 255 maps negative bytes into 0–255, so -1 becomes 255, then "ff", then "FF"
     * after upper-casing. Values below 16 give one hex digit, such as 10 giving "a", and a decoded
     * string is appended before them.
     */
    private static String toHexString(byte[] b) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            int val = b[i] & 255;
            String hex = Integer.toHexString(val);
            if (hex.length() == 1) {
                buf.append(StringDecoder.decryptString(new byte[]{}, 184));
            }
            buf.append(hex);
        }
        return buf.toString().toUpperCase();
    }

    /**
     * The algorithm name is decoded at run time; lookup, opening and reading all sit in one try,
     * so any Exception there yields an empty string instead of a partial digest.
     */
    public static String computeFileDigest(File file) {
        if (!file.isFile()) {
            return "";
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        // Chunks keep large files out of memory, and update uses len so a short final read hashes
        // only the bytes actually read.
        byte[] buffer = new byte[20480];
        try {
            try {
                digest = MessageDigest.getInstance(StringDecryptor.decryptString(new byte[]{}, 248));
                in = new FileInputStream(file);
                while (true) {
                    int len = in.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    digest.update(buffer, 0, len);
                }
            } catch (Exception e) {
                LogUtils.logErrorWithCause(StringDecryptor.decryptString(new byte[]{}, 207), new StringBuilder(StringDecoder.decryptString(new byte[]{}, 179)).append(e.getMessage()).toString(), e);
                // The normal close below is skipped on this path, so the stream is closed here
                // when it was opened.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ex) {
                        String stringBuilder = new StringBuilder(StringDecoder.decryptString(new byte[]{}, 125)).append(ex.getMessage()).toString();
                        LogUtils.logErrorWithCause(StringDecoder.decryptString(new byte[]{}, 24), stringBuilder, ex);
                    }
                }
                return "";
            }
            // A failed close after a full read is only logged, and the digest is still returned.
            try {
                in.close();
            } catch (IOException ex2) {
                String stringBuilder2 = new StringBuilder(StringDecoder.decryptString(new byte[]{}, 111)).append(ex2.getMessage()).toString();
                LogUtils.logErrorWithCause(StringDecoder.decryptString(new byte[]{}, 25), stringBuilder2, ex2);
            }
            return toHexString(digest.digest());
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex3) {
                    String stringBuilder3 = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 137)).append(ex3.getMessage()).toString();
                    LogUtils.logErrorWithCause(StringDecoder.decryptString(new byte[]{}, 152), stringBuilder3, ex3);
                }
            }
            throw th;
        }
    }

    public static boolean isEmptyBytes(byte[] datas) {
        return datas == null || datas.length == 0;
    }
}
