/*
 * Encrypts and decrypts with a symmetric cipher whose transformation and key algorithm names are
 * decoded at call time. One 16-byte block derived from a text key serves as both the secret key
 * and the IV. The Base64 wrappers sit on top of encrypt and decrypt and turn any failure into an
 * empty string, while the raw methods return null instead.
 */
package app.asset.cipher;

import android.text.TextUtils;
import android.util.Base64;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherUtil {
    /**
     * Set once in the static block; keyToBytes and encrypt use it to turn text into bytes.
     */
    public static Charset charset;

    public static String decryptBase64(String inbase64String, String key) {
        String result = "";
        if (TextUtils.isEmpty(inbase64String)) {
            return result;
        }
        try {
            // Flag 2 is Base64.NO_WRAP, matching encryptBase64; malformed input throws, the
            // exception is swallowed and the result stays empty.
            byte[] decBase64 = Base64.decode(inbase64String.getBytes(), 2);
            if (decBase64 != null) {
                byte[] decData = decrypt(decBase64, key);
                if (decData != null) {
                    return new String(decData);
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static byte[] decrypt(byte[] bytesToDecrypt, String key) {
        try {
            byte[] bytes = keyToBytes(key);
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 104));
            // Mode 2 is Cipher.DECRYPT_MODE; the same key bytes are the key and the IV, so a given
            // key always yields the same IV, and a null key throws inside the try and returns
            // null.
            cipher.init(2, new SecretKeySpec(bytes, StringDecryptor.decryptString(new byte[]{}, 74)), new IvParameterSpec(bytes));
            return cipher.doFinal(bytesToDecrypt);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encrypt(String plainText, String key) {
        try {
            byte[] bytes = keyToBytes(key);
            Cipher instance = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 239));
            // Mode 1 is Cipher.ENCRYPT_MODE; a null plainText or key throws inside the try and
            // yields null, which encryptBase64 turns into an empty string.
            instance.init(1, new SecretKeySpec(bytes, StringDecryptor.decryptString(new byte[]{}, 158)), new IvParameterSpec(bytes));
            return instance.doFinal(plainText.getBytes(charset));
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encryptBase64(String plainText, String key) {
        String result = "";
        byte[] encData = encrypt(plainText, key);
        if (encData == null) {
            return result;
        }
        // NO_WRAP keeps the output on one line so decryptBase64 reads it back with the same flag.
        return new String(Base64.encode(encData, 2));
    }

    // 取密钥前 16 字节，不足部分以 '0' 补齐
    public static byte[] keyToBytes(String key) {
        // Example: key "abc" gives bytes 97, 98, 99 followed by thirteen 48s, while a 20-byte key
        // is cut to its first 16 bytes, which may split a multi-byte character.
        int i = 0;
        byte[] bytes = key.getBytes(charset);
        byte[] keyBytes = new byte[16];
        while (i < 16) {
            if (bytes.length > i) {
                keyBytes[i] = bytes[i];
            } else {
                keyBytes[i] = 48;
            }
            i++;
        }
        return keyBytes;
    }

    static {

        // Class initialization runs this before any method, so charset is set before keyToBytes or
        // encrypt read it.
        charset = Charset.forName(StringDecoder.decode(new byte[]{}, 15));


        StringDecryptor.decryptString(new byte[]{}, 15);
        StringDecryptor.decryptString(new byte[]{}, 56);
    }
}
