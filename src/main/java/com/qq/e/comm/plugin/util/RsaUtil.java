/*
 * Encrypts a string with a public key held in this class and returns the ciphertext as Base64
 * without line breaks. encryptToBase64 supplies the key and swallows errors. rsaEncrypt builds the
 * key and cipher, then encrypts the input in fixed-size chunks whose outputs are joined.
 */
package com.qq.e.comm.plugin.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.crypto.strings.decoder.impl.StringDecoder2;

public class RsaUtil {

    /**
     * RSA 加密后以 Base64 编码返回
     *
     * @param info 加密的明文
     */
    public static String encryptToBase64(String info) {
        // getBytes uses the platform default charset, so the input bytes depend on the device's
        // default encoding.
        byte[] plain = info.getBytes();
        byte[] digital_envelope = new byte[]{};
        try {
            digital_envelope = rsaEncrypt(plain, StringDecoder2.decryptString(new byte[]{}, 42));
        } catch (Exception e) {
            // After a failure the array is still empty, so the method returns an empty string
            // rather than null.
            Logger.log(StringDecoder2.decryptString(new byte[]{}, 105) + e.getMessage());
        }

        return Base64.encodeToString(digital_envelope, Base64.NO_WRAP);
    }

    /***
     *
     * @param plain 要求被加密的明文
     * @param publicKey 公钥，Base64 编码格式
     */
    private static byte[] rsaEncrypt(byte[] plain, String publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IOException {
        // The key string is Base64-decoded and read as an X.509-encoded public key.
        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT));
        KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder2.decryptString(new byte[]{}, 140));
        PublicKey rsaPublicKey = keyFactory.generatePublic(publicKeySpec);
        Cipher cipher = Cipher.getInstance(StringDecoder2.decryptString(new byte[]{}, 78));
        cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
        int len = plain.length;
        int offSet = 0;
        int inputLen = 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] cache;

        // 按 245 字节分块加密
        while ((len - offSet) > 0) {
            if (len - offSet > 245) {
                cache = cipher.doFinal(plain, offSet, 245);
            } else {
                cache = cipher.doFinal(plain, offSet, len - offSet);
            }
            out.write(cache, 0, cache.length);
            inputLen++;
            // The offset is recomputed from the chunk count rather than incremented, which gives
            // the same 245-byte steps.
            offSet = inputLen * 245;
        }

        byte[] ret = out.toByteArray();
        out.close();

        return ret;
    }
}
