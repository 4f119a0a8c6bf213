/*
 * Builds a text signature of the device from a series of boolean checks, each turned into text by
 * boolToText and appended in a fixed order by buildDeviceInfo. The checks test whether listed
 * paths exist on disk, whether a decoded file contains a listed fragment, whether the caller's
 * identifier equals a listed board name, whether any android.os.Build field equals a decoded
 * constant, and whether the caller's text matches a decoded value after lowercasing. The lookup
 * tables are static and shared, and each check catches its own exceptions and reports false.
 */
package com.vivo.mobilead.antifraud.device;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import com.vivo.mobilead.antifraud.util.StreamCloser;

public final class DeviceFingerprint {
    private static String emptyText = "";
    private static final String[] fallbackPaths = null;
    private static final String[] fallbackNames = null;
    private static final String[] suspiciousPaths = {
    };
    private static final String[] suspiciousContents = {
    };
    private static final String[] knownPaths = {
    };
    private static final String[] knownBoards = {
    };

    // Concatenates the textual result of every check in a fixed order.
    public static String buildDeviceInfo(String identifier, String textTest) {
        // The fourth segment is always the false text, which keeps the later segments at the same
        // positions even though that slot has no check behind it.
        StringBuilder builder = new StringBuilder().append(boolToText(hasRootFiles()))
                .append(boolToText(hasSuspiciousCpuInfo())).append(boolToText(hasQemuFiles()))
                .append(boolToText(false)).append(boolToText(matchesBoard(identifier)));
        final String board = Build.BOARD;
        final String bootloader = Build.BOOTLOADER;
        final String brand = Build.BRAND;
        final String device = Build.DEVICE;
        final String hardware = Build.HARDWARE;
        final String model = Build.MODEL;
        final String product = Build.PRODUCT;
        // One Build field equal to its decoded constant is enough to make this segment true. The
        // constant is the receiver of equals, so a null Build value compares as unequal rather
        // than throwing.
        return builder.append(boolToText(StringDecoder.decryptString(new byte[]{}, 123).equals(board)
                || StringDecryptor.decryptString(new byte[]{}, 12).equals(bootloader)
                || StringDecoder.decryptString(new byte[]{}, 162).equals(brand)
                || StringDecryptor.decryptString(new byte[]{}, 208).equals(device)
                || StringDecryptor.decryptString(new byte[]{}, 119).equals(model)
                || StringDecoder.decryptString(new byte[]{}, 169).equals(product)
                || StringDecryptor.decryptString(new byte[]{}, 88).equals(hardware)))
                .append(boolToText(isLowerCaseMatch(textTest))).toString();
    }

    /**
     * Maps a check result to one of two decoded strings, and the caller concatenates them with no
     * separator between segments.
     */
    private static String boolToText(final boolean b) {
        if (b) {
            return StringDecryptor.decryptString(new byte[]{}, 197);
        }
        return StringDecryptor.decryptString(new byte[]{}, 23);
    }

    private static boolean hasRootFiles() {
        try {
            String[] paths = DeviceFingerprint.suspiciousPaths;
            // Only the first two table entries are examined. The first one that exists ends the
            // scan with true, and any exception is swallowed and yields false.
            for (int i = 0; i < 2; i++) {
                String path = paths[i];
                if (new File(path).exists()) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    private static boolean matchesBoard(final String s) {
        try {
            String[] boards = DeviceFingerprint.knownBoards;
            // The loop body runs once and compares only element zero, ignoring case. A null
            // argument makes equalsIgnoreCase return false.
            for (int i = 0; i <= 0; i++) {
                if (boards[0].equalsIgnoreCase(s)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    private static boolean hasQemuFiles() {
        try {
            String[] paths = DeviceFingerprint.knownPaths;
            for (int i = 0; i < 2; i++) {
                String path = paths[i];
                if (new File(path).exists()) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    private static boolean isUnsupported() {
        return false;
    }

    private static boolean hasSuspiciousCpuInfo() {
        try {
            // The whole file is read into a buffer sized from File.length with a single read call,
            // and the resulting text is searched only for the first listed fragment.
            final File file = new File(StringDecryptor.decryptString(new byte[]{}, 78));
            if (file.exists() && file.canRead()) {
                final byte[] array = new byte[(int) file.length()];
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(file);
                    fileInputStream.read(array);
                    final String s = new String(array);
                    final String[] names = DeviceFingerprint.suspiciousContents;
                    for (int i = 0; i <= 0; i++) {
                        if (s.contains(names[0])) {
                            return true;
                        }
                    }
                } catch (Exception ignored) {
                } finally {
                    // Closing sits in finally, so the stream is released whether the search
                    // returns true, throws, or finds nothing.
                    StreamCloser.closeQuietly(fileInputStream);
                }
            }
        } catch (Throwable t) {
        }
        return false;
    }

    private static boolean isLowerCaseMatch(final String s) {
        try {
            // Only the caller's text is lowercased, and the decoded value is compared as it is. A
            // null argument throws here and is reported as false.
            return s.toLowerCase().equals(StringDecryptor.decryptString(new byte[]{}, 212));
        } catch (Exception ex) {
            return false;
        }
    }

    private static boolean isKnownEmulatorDevice() {
        final String board = Build.BOARD;
        final String bootloader = Build.BOOTLOADER;
        final String brand = Build.BRAND;
        final String device = Build.DEVICE;
        final String hardware = Build.HARDWARE;
        final String model = Build.MODEL;
        final String product = Build.PRODUCT;
        final boolean b = StringDecoder.decryptString(new byte[]{}, 185).equals(board);
        // b2 starts as true and is cleared only when none of the seven Build fields equals its
        // decoded constant.
        boolean b2 = true;
        if (!b && !StringDecryptor.decryptString(new byte[]{}, 243).equals(bootloader) && !StringDecoder.decryptString(new byte[]{}, 46).equals(brand) && !StringDecoder.decryptString(new byte[]{}, 24).equals(device) && !StringDecryptor.decryptString(new byte[]{}, 87).equals(model) && !StringDecoder.decryptString(new byte[]{}, 111).equals(product) && !StringDecoder.decryptString(new byte[]{}, 197).equals(hardware)) {
            b2 = false;
        }
        return b2;
    }
}
