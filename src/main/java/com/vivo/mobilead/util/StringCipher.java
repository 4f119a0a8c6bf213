/*
 * Decrypts Base64 text with a single Cipher held by a lazily created singleton. decryptWithKey
 * derives key bytes from a string through a hex digest, Base64-decodes the message, decrypts it
 * with a fixed IV and decodes the plain bytes as text. The Cipher is created once in the
 * constructor and re-initialised with the key and IV on every call. Any failure along the way
 * returns "".
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.crypto.strings.u6b1au7e92u8070u7e92u6b1a_2;
import app.crypto.strings.u8975u6b1au6b1au77d8u77d8_2;

/**
 * Decrypts Base64-encoded messages with a key derived from a digest of the provided String value.
 * The initialization vector (IV) is set to a constant.
 */

public class StringCipher {

    private static final String logTag = u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 18);

    private Cipher cipher;

    /**
     * Sixteen bytes, 0x00 through 0x0F, used unchanged for every decryption.
     */
    private static byte[] iv = new byte[]{
            (byte) 0x00, (byte) 0x01, (byte) 0x02, (byte) 0x03,
            (byte) 0x04, (byte) 0x05, (byte) 0x06, (byte) 0x07,
            (byte) 0x08, (byte) 0x09, (byte) 0x0A, (byte) 0x0B,
            (byte) 0x0C, (byte) 0x0D, (byte) 0x0E, (byte) 0x0F
    };

    public static class CipherHolder {
        private static final StringCipher sInstance = new StringCipher();
        public static StringCipher getInstance() {
            return sInstance;
        }
    }

    public static StringCipher getInstance() {
        return CipherHolder.getInstance();
    }

    /**
     * Hashes the text's bytes (platform default charset) and writes each digest byte as two hex
     * digits, high nibble first, then lower-cases the result, so the output is twice the digest
     * length; "" if anything throws.
     */
    private final String digestHex(String message) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        try {
            byte[] btInput = message.getBytes();
            final byte[] bytes = {114,117,114,102,10};
            MessageDigest mdInst = MessageDigest.getInstance(u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(bytes, 227));
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The shift runs before the mask; byte 0xAB is sign-extended to 0xFFFFFFAB,
                // shifted to 0x0FFFFFFA, and masked to 0xA, giving 'A' then 'B'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str).toLowerCase();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * If getInstance fails, cipher stays null, doCipher then throws, and decryptBase64 returns "".
     */
    private StringCipher() {
        try {
            cipher = Cipher.getInstance(u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 33));
        } catch (NoSuchAlgorithmException e) {
            LogHelper.logError(logTag, "" + e.getMessage());
        } catch (NoSuchPaddingException e) {
            LogHelper.logError(logTag, "" + e.getMessage());
        } catch (Exception e) {
            LogHelper.logError(logTag, "" + e.getMessage());
        }
    }

    public String decryptWithKey(String base64EncodedMessage, String keyString) {
        return decryptBase64(base64EncodedMessage, keyBytes(keyString));
    }

    /**
     * Malformed Base64, a wrong key or bad padding all throw inside the try and come back as "".
     */
    public String decryptBase64(String base64EncodedMessage, byte[] keyBytes) {
        try {
            byte[] decryptedBytes = decryptBytes(Base64.decode(base64EncodedMessage, Base64.DEFAULT), keyBytes);
            return new String(decryptedBytes, u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 136));
        } catch (Exception e) {
            return "";
        }
    }

    private byte[] decryptBytes(byte[] encryptedMessageBytes, byte[] keyBytes) throws Exception {
        return doCipher(encryptedMessageBytes, keyBytes, Cipher.DECRYPT_MODE);
    }

    private byte[] doCipher(byte[] messageBytes, byte[] keyBytes, int encryptMode) throws Exception {
        // The key is the hex string's ASCII bytes, not the raw digest, so a 16-byte digest yields
        // a 32-byte key; a length the cipher rejects makes init throw.
        final SecretKeySpec key = new SecretKeySpec(keyBytes, u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 191));
        final IvParameterSpec ivSpec = new IvParameterSpec(iv);
        // Re-initialising on every call resets the shared Cipher, so state from an earlier message
        // does not carry over.
        cipher.init(encryptMode, key, ivSpec);
        return cipher.doFinal(messageBytes);
    }

    public byte[] keyBytes(String deviceId) {

        // A fixed suffix is appended to the given string before hashing; if hashing returns "", a
        // fixed fallback string supplies the key instead.
        String digest = digestHex(deviceId + u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 54));
        digest = TextUtils.isEmpty(digest) ? u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 242) : digest;

        return digest.getBytes();
    }
}
