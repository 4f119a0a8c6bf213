/*
 * Builds a display-safe form of a string by replacing its middle with fixed masking text while
 * keeping a few characters at each end. Validator decides which of three layouts applies: a
 * two-part split layout, a layout that keeps the first three characters and everything from index
 * 7, or a length-based fallback. Null or empty input gives an empty string.
 */
package com.vivo.sdkplugin.model;

import android.text.TextUtils;

import com.vivo.sdkplugin.validation.Validator;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class StringMasker {
    public static String maskSensitive(String str) {
        String str2 = "";
        if (TextUtils.isEmpty(str)) {
            return str2;
        }
        if (Validator.isValid(str)) {
            // Assumes the split yields at least two parts; parts after the second are dropped from
            // the result.
            String[] split = str.split(StringDecryptor.decryptString(new byte[]{}, 123));
            if (split[0].length() <= 3) {
                return str;
            }
            StringBuilder sb = new StringBuilder();
            // The kept prefix is min(4, length − 3): a first part of 10 characters keeps 4, one of
            // 5 keeps 2, and the last character is always kept.
            sb.append(split[0].substring(0, split[0].length() - 3 > 4 ? 4 : split[0].length() - 3));
            sb.append(StringDecryptor.decryptString(new byte[]{}, 212));
            sb.append(split[0].substring(split[0].length() - 1));
            sb.append(StringDecoder.decode(new byte[]{}, 251));
            sb.append(split[1]);
            str2 = sb.toString();
        } else if (Validator.matchesPattern2(str)) {
            StringBuilder sb2 = new StringBuilder();
            // Characters at indexes 3 to 6 are replaced, so an 11-character input keeps its first
            // 3 and last 4; the input must have at least 7 characters.
            sb2.append(str.substring(0, 3));
            sb2.append(StringDecoder.decode(new byte[]{}, 46));
            sb2.append(str.substring(7));
            str2 = sb2.toString();
        } else {
            int length = str.length();
            if (length > 3) {
                StringBuilder sb3 = new StringBuilder();
                // Same prefix rule as the first branch: "abcdefgh" keeps "abcd", then the mask,
                // then "h".
                sb3.append(str.substring(0, length - 3 > 4 ? 4 : length - 3));
                sb3.append(StringDecryptor.decryptString(new byte[]{}, 96));
                sb3.append(str.substring(str.length() - 1));
                str2 = sb3.toString();
            } else if (length == 3) {
                StringBuilder sb4 = new StringBuilder();
                sb4.append(str.substring(0, 1));
                sb4.append(StringDecoder.decode(new byte[]{}, 191));
                sb4.append(str.substring(str.length() - 1));
                str2 = sb4.toString();
            } else if (length == 2) {
                StringBuilder sb5 = new StringBuilder();
                sb5.append(str.substring(0, 1));
                sb5.append(StringDecryptor.decryptString(new byte[]{}, 147));
                str2 = sb5.toString();
            } else {
                // A single character is returned unchanged.
                return str;
            }
        }
        return str2;
    }
}
