/*
 * Finds a file by joining a fixed file name onto each directory parsed from the class loader's
 * description, then reports either that file's length or a hex digest of its contents. Both public
 * methods call locateFile afresh, so nothing is cached and each call re-parses the class loader
 * and re-checks the disk. Every failure is swallowed and turned into "" or -1, so callers never
 * see an exception.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import app.crypto.strings.u6b1au7e92u8070u7e92u6b1a_2;
import app.crypto.strings.u8975u6b1au6b1au77d8u77d8_2;

/**
 * Helper component that computes the hash and size of a file found on the paths listed by the class loader.
 */
public class ClassPathFileHasher {

    private ClassPathFileHasher() {

    }

    /**
     * Walks the parsed entries in order and returns the first whose child with the fixed name
     * exists; blank entries are skipped, and null means no entry matched, parsing gave nothing, or
     * something threw.
     */
    private static File locateFile() {
        try {
            String[] entries = classPathEntries();
            if (entries != null) {
                for (String path : entries) {
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    // Trimming matters because the split pieces can keep surrounding spaces, which
                    // would make File point at a path that never exists.
                    File file = new File(path.trim(), u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 153));
                    if (file.exists()) {
                        return file;
                    }
                }
            }
        } catch (Throwable t) {
            //No logging
        }
        return null;
    }

    /**
     * Keeps the class loader text from a marker onward, strips one literal piece (replace) and one
     * regex pattern (replaceAll), then splits on a separator; null when there is no class loader
     * or the marker is absent.
     */
    private static String[] classPathEntries() {
        ClassLoader classLoader = ClassPathFileHasher.class.getClassLoader();
        if (classLoader == null) {
            return null;
        }
        String classPathDescriptor = classLoader.toString();
        int startLoc = classPathDescriptor.indexOf(u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 254));
        if (startLoc != -1) {
            classPathDescriptor = classPathDescriptor
                    .substring(startLoc)
                    .replace(u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 61), "")
                    .replaceAll(u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 120), "");
            return classPathDescriptor.split(u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 146));
        }
        return null;
    }

    public static String getFileDigest() {
        try {
            File file = locateFile();
            if (file != null) {
                return computeDigest(file);
            }
        } catch (Throwable e) {
            //No logging
        }
        return "";
    }

    /**
     * -1 separates "no file found" from a real empty file, whose length is 0.
     */
    public static long getFileSize() {
        try {
            File file = locateFile();
            if (file != null) {
                return file.length();
            }
        } catch (Throwable e) {
            //No logging
        }
        return -1;
    }

    /**
     * @return hash calculated from given file, as upper-case hex
     */
    private static String computeDigest(File file) {
        // Directories and missing paths give "" before any stream is opened.
        if (file == null || !file.isFile()) {
            return "";
        }
        MessageDigest messageDigest;
        FileInputStream fis = null;
        // Reading 20480 bytes at a time keeps memory fixed however large the file is.
        byte[] buf = new byte[20480];
        try {
            messageDigest = MessageDigest.getInstance(u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 71));
            fis = new FileInputStream(file);
            int nread;
            while ((nread = fis.read(buf)) != -1) {
                messageDigest.update(buf, 0, nread);
            }
        } catch (Exception e0) {
            // Returning here still runs the finally block, so the stream is closed on failure too.
            return "";
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e0) {
                    //No logging
                }
            }
        }
        // messageDigest is always assigned here, since every exception path has already returned.
        return bytesToHex(messageDigest.digest());
    }

    private static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return "";
        }
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255, so byte -1 gives "ff" instead
            // of a negative value; a value below 16 such as 10 gives the single character "a" and
            // so gets the prefix below.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                buff.append(u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 39));
            }
            buff.append(hex);
        }
        // Upper-casing is done once at the end, so "ff" becomes "FF".
        return buff.toString().toUpperCase();
    }
}
