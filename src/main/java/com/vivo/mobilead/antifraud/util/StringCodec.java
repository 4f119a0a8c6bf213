/*
 * Provides null and empty checks plus a reversible text encoding that inverts every bit of each
 * byte and writes each byte as two hex digits. decode reverses it: hexToBytes parses the digit
 * pairs, complement flips the bits back, and a String is built with the default charset.
 * encodeXorHex runs the same steps forward. generateUniqueId formats the current time together
 * with a random number.
 */
package com.vivo.mobilead.antifraud.util;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;

import app.crypto.strings.StringDecoder;

public final class StringCodec {

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    private static boolean isBlank(String str) {
        // trimToNull returns the trimmed string, which may be empty, so input made only of
        // whitespace also counts as blank.
        return isEmpty(trimToNull(str));
    }

    private static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    private static String trimToNull(String str) {
        if (str == null) {
            return null;
        }
        return str.trim();
    }

    private static String nullToEmpty(String str) {
        return (str == null) ? "" : str;
    }

    // Decodes a hex string whose bytes were bit-inverted.
    public static String decode(String str) {
        // Example: "be" parses to 0xBE, which inverts to 0x41 and gives "A".
        final byte[] decoded = complement(hexToBytes(str));
        return new String(decoded);
    }

    private static String encodeXorHex(String str) {
        // getBytes uses the default charset, and decode builds its String with that same charset,
        // which keeps the round trip consistent.
        final byte[] data = complement(str.getBytes());
        final StringBuilder hex = new StringBuilder(data.length << 1);
        for (byte aByte : data) {
            int byteShort = aByte;
            // Signed bytes from -128 to -1 become 128 to 255, and a single addition is always
            // enough.
            while (byteShort < 0) {
                byteShort += 256;
            }
            // Values below 16 get a leading pad, so each byte yields exactly two characters, which
            // is the layout hexToBytes expects.
            if (byteShort < 16) {
                hex.append(StringDecoder.decode(new byte[]{  }, 9));
            }
            hex.append(Integer.toString(byteShort, 16));
        }
        return hex.toString();
    }

    public static String generateUniqueId() {
        // A fixed locale keeps the digit formatting the same on every device, and the random part
        // falls in the range 0 to 99999.
        return String.format(Locale.CHINA, StringDecoder.decode(new byte[]{  }, 188),
                System.currentTimeMillis(), new Random().nextInt(100000));
    }

    private static String randomLetters(int length) {
        final char[] chars = new char[length];
        final Random random = new Random();
        for (int i = 0; i < length; i++) {
            // nextInt(26) returns 0 to 25, so every character is a lowercase letter from a to z.
            chars[i] = (char) ('a' + random.nextInt(26));
        }
        return new String(chars);
    }

    public static boolean equals(String s1, String s2) {
        return TextUtils.equals(s1, s2);
    }

    private static byte[] hexToBytes(String str) {
        final byte[] bytes = str.getBytes();
        // The input must have even length, because an odd final character makes new String(bytes,
        // i, 2) throw. A pair that is not hex throws NumberFormatException. For example, "ff"
        // parses to 255 and casts to byte -1.
        final int originalBytesLength = bytes.length / 2;
        final byte[] originalBytes = new byte[originalBytesLength];
        for (int i = 0, j = 0; i < bytes.length; i += 2, j++) {
            final String value = new String(bytes, i, 2);
            originalBytes[j] = (byte) Integer.parseInt(value, 16);
        }
        return originalBytes;
    }

    // Inverts every bit of each byte.
    private static byte[] complement(byte[] bytes) {
        final byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // The bits are inverted on the promoted int and the cast keeps the low 8 bits, so 0x41
            // becomes 0xBE, and applying this twice restores the original byte.
            result[i] = (byte) ~bytes[i];
        }
        return result;
    }

    /**
     * Uses the same hex layout as encodeXorHex but does not invert the bytes.
     */
    private static String toHex(byte[] bytes) {
        final StringBuilder hex = new StringBuilder(bytes.length << 1);
        for (byte aByte : bytes) {
            int byteShort = aByte;
            while (byteShort < 0) {
                byteShort += 256;
            }
            if (byteShort < 16) {
                hex.append(StringDecoder.decode(new byte[]{  }, 156));
            }
            hex.append(Integer.toString(byteShort, 16));
        }
        return hex.toString();
    }
}
