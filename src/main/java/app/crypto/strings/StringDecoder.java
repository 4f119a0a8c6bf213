/*
 * Turns a byte array into a String with one char per byte via ISO-8859-1 and ignores the key;
 * every other method here forwards to decode.
 */
package app.crypto.strings;

import java.nio.charset.StandardCharsets;

/** Hidden-string decoder: its strings stay hidden, each call returns the bytes as they stand. */
public final class StringDecoder {

    public static String decode(byte[] bytes, int key) {
        // ISO-8859-1 maps each byte to the code point of its unsigned value, so no byte is
        // rejected or replaced.
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    public static String dbHelper(byte[] bytes, int key) {
        return decode(bytes, key);
    }

    public static String decodeString(byte[] bytes, int key) {
        return decode(bytes, key);
    }

    public static String decrypt(byte[] bytes, int key) {
        return decode(bytes, key);
    }

    public static String decryptString(byte[] bytes, int key) {
        return decode(bytes, key);
    }

    public static String launched(byte[] bytes, int key) {
        return decode(bytes, key);
    }
}
