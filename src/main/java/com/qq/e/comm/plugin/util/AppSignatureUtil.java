/*
 * Reads the signing certificates of the app's own package. It hashes each one with MessageDigest
 * and joins the uppercase hex digests with a separator string.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.crypto.strings.StringDecoder;
import stringcodec.runtime.support.decoder.impl.TextDecoder;

/**
 * 获取应用签名信息的工具
 */
public class AppSignatureUtil {

    /**
     * 获取签名信息
     *
     * @param context 上下文
     * @return 多个签名摘要连接成的字符串，获取失败返回null
     */
    public static String getAppSignatures(Context context) {
        // Stays null when the package lookup or any step outside the inner try fails. An empty
        // signature array gives an empty string.
        String signatures = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = info.signatures;
            int length = signs.length;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < length; i++) {
                Signature sign = signs[i];
                try {
                    // A fresh digest is made for each signature. If the algorithm is missing, that
                    // signature's digest and its separator are both skipped and the loop goes on.
                    MessageDigest m = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 240));
                    byte[] bytes = sign.toByteArray();
                    m.update(bytes);
                    builder.append(toHexString(m.digest()));
                    // The separator goes between digests only. For example, three signatures give
                    // d0, sep, d1, sep, d2.
                    if (i != length - 1) {
                        builder.append(StringDecoder.decode(new byte[]{}, 73));
                    }
                } catch (NoSuchAlgorithmException ex) {
                    Logger.error(TextDecoder.decode(new byte[]{}, 223)
                            + ex.getMessage());
                }
            }
            signatures = builder.toString();
        } catch (Exception ex) {
            Logger.error(StringDecoder.decode(new byte[]{}, 222)
                    + ex.getMessage());
        }
        return signatures;
    }

    /**
     * Uppercase digits, so each byte becomes two characters such as "0F" or "AB".
     */
    private final static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private static String toHexString(byte[] b) {
        char c[] = new char[b.length * 2];
        for (int i = 0; i < b.length; i++) {
            byte v = b[i];
            // v >>> 4 works on the sign-extended int, and & 0x0F keeps only the high nibble. For
            // example, byte 0xAB (-85) gives index 10 ('A'), and v & 0x0F gives 11 ('B').
            c[i * 2] = (char) HEX_DIGITS[v >>> 4 & 0x0F];
            c[i * 2 + 1] = (char) HEX_DIGITS[v & 0x0F];
        }
        return new String(c);
    }

}
