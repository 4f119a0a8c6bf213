/*
 * Formats a byte count as KB or MB text, using format patterns from StringDecryptor and
 * StringDecoder with the English locale.
 */
package com.qq.e.comm.plugin.util;

import java.util.Locale;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class SizeFormatUtil {

    public static String formatSize(long bytes) {
        // Only counts above 1048576 bytes use MB. Exactly 1048576 goes to formatKb and shows 1024
        // units.
        return bytes > 1048576 ? formatMb(bytes) : formatKb(bytes);
    }

    public static String formatKb(long bytes) {
        // Float division, so 1536 bytes gives 1.5 before formatting.
        return String.format(Locale.ENGLISH, StringDecryptor.decryptString(new byte[]{}, 105), Float.valueOf(((float) bytes) / 1024.0f));
    }

    public static String formatMb(long bytes) {
        return String.format(Locale.ENGLISH, StringDecoder.decodeString(new byte[]{}, 236), Float.valueOf(((float) bytes) / 1048576.0f));
    }
}
