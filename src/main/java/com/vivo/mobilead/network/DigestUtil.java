/*
 * Hashes a string with a MessageDigest algorithm whose name is resolved at call time, and returns
 * the digest as lowercase hexadecimal text.
 */
package com.vivo.mobilead.network;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.crypto.strings.StringDecryptor;

public class DigestUtil {
    public static final String digestHex(String src) throws NoSuchAlgorithmException {
        char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
                             '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently across platforms with different defaults.
            byte[] strTemp = src.getBytes();
            MessageDigest mdTemp = MessageDigest
                    .getInstance(StringDecryptor.decryptString(new byte[] {98, 105, 111, 102, 10}, 35));
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            // Two characters per digest byte, so a 16-byte digest gives a 32-character string.
            char[] str = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                // two hex characters per byte, high nibble first
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            // The table holds uppercase letters, so the lowercase conversion is what makes the
            // output lowercase.
            return new String(str).toLowerCase();
        } catch (Exception e) {
            // Rethrows unchanged, so a null src surfaces as a NullPointerException.
            throw e;
        }
    }
}
