/*
 * Packs bytes into a framed format and unpacks them. encode compresses, then encrypts, then
 * prefixes a two-byte marker and the version bytes 1, 2; decode checks the prefix, then decrypts,
 * then decompresses. One encrypt Cipher and one decrypt Cipher are built lazily from
 * TRANSFORMATION and KEY, cached in static fields, and all their creation and use holds the
 * CodecUtil class lock. Failures come out as CipherException inside the class and CodecException
 * to callers.
 */
package com.qq.e.comm.plugin.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.crypto.strings.StringDecoder;
import stringcodec.runtime.support.decoder.impl.TextDecoder;

/**
 * 对数据进行加解密的工具类，包括压缩解压和数据加密解密，格式如下： 2字节文件标志:0x5b,0xc2,2字节版本号:0x0102,后面是加密后的数据
 */
public class CodecUtil {
    /**
     * decode compares the first two input bytes against these.
     */
    private final static byte[] HEADER = new byte[]{(byte) 0x5b,
            (byte) 0xc2}; // 文件标志
    /**
     * Used by both getEncryptCipher and getDecryptCipher, so the two directions always use the
     * same algorithm, mode and padding.
     */
    public final static String TRANSFORMATION = String.format(TextDecoder.decode(new byte[]{},
            99
    ),
            TextDecoder.decode(new byte[]{},
                    82
            ));
    /**
     * Cached and reused across calls. A Cipher holds state, so every use goes through methods
     * synchronized on CodecUtil.class.
     */
    private static Cipher encryptCipher, decryptCipher;
    /**
     * Decoded from Base64 once at class initialization. getKey returns this same array to both
     * cipher builders.
     */
    public static final byte[] KEY = Base64.decode(StringDecoder.decode(new byte[]{},
            245),
            Base64.DEFAULT);

    /**
     * 返回单例的解密Cipher
     *
     * @throws CipherException
     */
    private static Cipher getDecryptCipher() throws CipherException {
        // A failed init leaves decryptCipher null, so the next call tries again instead of caching
        // a broken cipher.
        synchronized (CodecUtil.class) {
            Cipher cipher = decryptCipher;
            if (null == cipher) {
                try {
                    cipher = Cipher.getInstance(TRANSFORMATION);
                    cipher.init(Cipher.DECRYPT_MODE,
                            new SecretKeySpec(getKey(),
                                    TextDecoder.decode(new byte[]{},
                                            246
                                    )));
                    decryptCipher = cipher;
                } catch (Exception e) {
                    throw new CipherException(TextDecoder.decode(new byte[]{},
                            35
                    ), e);
                }
            }
            return cipher;
        }
    }

    /**
     * 解密数据
     *
     * @throws CipherException
     */
    private static synchronized byte[] decrypt(byte[] data) throws CipherException {
        // doFinal returns the cipher to its initialized state, which is why one cached instance
        // can serve every call. Both this static synchronized method and the cipher builders lock
        // CodecUtil.class, so encrypt and decrypt never overlap.
        Cipher cipher = getDecryptCipher();
        try {
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new CipherException(TextDecoder.decode(new byte[]{},
                    117
            ),
                    e);
        }
    }

    /**
     * 返回单例的加密Cipher
     *
     * @throws CipherException
     */

    @SuppressLint("TrulyRandom")
    private static Cipher getEncryptCipher() throws CipherException {
        // Same lazy pattern as getDecryptCipher. A failure is rethrown and nothing is cached.
        synchronized (CodecUtil.class) {
            Cipher cipher = encryptCipher;
            if (null == cipher) {
                try {
                    cipher = Cipher.getInstance(TRANSFORMATION);
                    cipher.init(Cipher.ENCRYPT_MODE,
                            new SecretKeySpec(getKey(),
                                    TextDecoder.decode(new byte[]{},
                                            170
                                    )));
                    encryptCipher = cipher;
                } catch (Exception e) {
                    throw new CipherException(TextDecoder.decode(new byte[]{},
                            93
                    ), e);
                }
            }
            return cipher;
        }
    }

    /**
     * 加密数据
     *
     * @throws CipherException
     */
    private static synchronized byte[] encrypt(byte[] data) throws CipherException {
        Cipher cipher = getEncryptCipher();
        try {
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new CipherException(StringDecoder.decode(new byte[]{},
                    177
            ),
                    e);
        }
    }

    /**
     * Returns the shared array itself, not a copy.
     */
    private static byte[] getKey() {
        return KEY;
    }

    /**
     * encode方法: 1:compress 2:encrypt 3:add file header
     *
     * @throws CodecException
     */
    public static byte[] encode(byte[] data) throws CodecException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            // Output layout is marker (2 bytes), version (2 bytes), then ciphertext, so its length
            // is 4 plus the encrypted length.
            dos.write(HEADER);
            dos.writeByte(1);
            dos.writeByte(2);
            // Compression comes first because decode undoes the steps in reverse order: it
            // decrypts, then decompresses.
            dos.write(encrypt(compress(data)));
            // Closing flushes the DataOutputStream into baos before the bytes are taken.
            dos.close();
            return baos.toByteArray();
        } catch (Exception e) {
            throw new CodecException(TextDecoder.decode(new byte[]{},
                    110
            ),
                    e);
        }
    }

    /**
     * decode方法:1:check file header and version 2:decrypt 3:decompress
     *
     * @throws CodecException
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static byte[] decode(byte[] data) throws CodecException {
        // Null input or input shorter than the 4-byte prefix is rejected before any parsing.
        if (data == null || data.length < 4) {
            throw new CodecException(TextDecoder.decode(new byte[]{},
                    108
            ),
                    null);
        }
        try {
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
                    data));
            byte[] header = new byte[4];
            int read = dis.read(header);
            // read can return fewer bytes than asked, so the count is checked together with the
            // marker bytes.
            if (read < 4 || HEADER[0] != header[0]
                    || HEADER[1] != header[1]) {
                throw new CodecException(StringDecoder.decode(new byte[]{},
                        126
                ),
                        null);
            }
            // Only version bytes 1, 2 are accepted. Any other version ends in the exception below.
            if (1 == header[2]
                    && 2 == header[3]) { // 版本号为 0x0102 时解密并解压
                // The payload is everything after the 4-byte prefix.
                return decompress(decrypt(Arrays.copyOfRange(data, 4,
                        data.length)));
            }
            throw new CodecException(StringDecoder.decode(new byte[]{},
                    126
            ),
                    null);
        } catch (Exception e) {
            // CodecExceptions thrown inside the try are caught here too. Callers therefore see a
            // header error as a CodecException whose cause is another CodecException.
            throw new CodecException(TextDecoder.decode(new byte[]{},
                    85
            ), e);
        }
    }

    /**
     * 压缩数据
     */
    private static byte[] compress(byte[] data) {
        // Delegates to CompressUtil.compress, and decompress uses the matching
        // CompressUtil.decompress.
        return CompressUtil.compress(data);
    }

    /**
     * 解压缩数据
     */
    private static byte[] decompress(byte[] data) {
        return CompressUtil.decompress(data);
    }

    /**
     * Raised while building or running a Cipher. Inside this class it is always wrapped into a
     * CodecException before reaching callers.
     */
    public static class CipherException extends Exception {
        public CipherException(String msg, Throwable throwable) {
            super(msg, throwable);
        }
    }

    /**
     * The only checked exception that encode and decode throw. Its cause holds the underlying
     * failure when there is one.
     */
    public static class CodecException extends Exception {
        public CodecException(String msg, Throwable throwable) {
            super(msg, throwable);
        }

    }

}
