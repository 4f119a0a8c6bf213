/*
 * Turns the values of a parameter map into one URL-encoded token. encodeMap collects only the
 * values, URL-decoding each, and ignores the keys. encodeList sorts them so that the map's
 * iteration order cannot change the result. encodeParts joins them with a constant separator and
 * drops four-byte characters through stripFourByteChars, then hands the text to
 * Wave.waveStringNet. The long it returns gets a constant prefix and is URL-encoded; failures in
 * the last two steps give an empty string.
 */
package com.vivo.unionsdk.web;

import android.content.Context;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class UrlParamEncoder {
    private static String encodeList(Context context, ArrayList arrayList) {
        String str;
        // A null or empty list gives an empty string without calling encodeParts or Wave.
        if (arrayList == null || arrayList.size() <= 0) {
            str = "";
        } else {
            // The list is sorted in place, so the same set of values always joins in the same
            // order. For example, values "b" and "a" become ["a","b"] whatever order the HashMap
            // returned them in.
            Collections.sort(arrayList); // 按照字典顺序将ArrayList需要加密的参数进行排序
            String[] params = new String[arrayList.size()];
            for (int i = 0; i < arrayList.size(); i++) {
                params[i] = (String) arrayList.get(i);
            }
            // The String array is passed as the varargs array itself, so each value becomes one
            // part in encodeParts.
            str = encodeParts(context, params);
        }
        return str;
    }

    public static String encodeMap(Context context, HashMap hashMap) {
        if (hashMap == null) {
            Throwable th = new Throwable();
            // A null map is logged with a fresh Throwable for its stack trace and yields "", never
            // an exception.
            Logger.error(StringDecryptor.decryptString(new byte[0], 57), StringDecryptor.decryptString(new byte[0], 78), th);
            return "";
        }
        // Passing true makes collectValues URL-decode every value before sorting, so the token is
        // built from the decoded text.
        return encodeList(context, collectValues(hashMap, true));
    }

    private static String encodeParts(Context context, Object... objArr) {
        // A null context stops encoding even though context is not otherwise used below.
        if (context == null || objArr == null) {
            Logger.error(StringDecoder.decode(new byte[0], 100), StringDecoder.decode(new byte[0], 59));
            return "";
        }
        try {
            StringBuffer stringBuffer = new StringBuffer();
            if (objArr != null) {
                for (Object obj : objArr) {
                    // A null part becomes "" rather than being skipped, so it still adds one
                    // separator and keeps the part count.
                    if (obj == null) {
                        obj = "";
                    }
                    // The separator is added before every part, including the first, so two parts
                    // "a","b" join as separator+a+separator+b.
                    stringBuffer.append(StringDecryptor.decryptString(new byte[0], 172));
                    stringBuffer.append(obj.toString());
                }
            }
            // Four-byte characters are removed before Wave.waveStringNet sees the text, so input
            // with and without them can give the same value.
            long waveStringNet = Wave.waveStringNet(stripFourByteChars(stringBuffer.toString()));
            return URLEncoder.encode(StringDecoder.decode(new byte[0], 245) + waveStringNet, StringDecryptor.decryptString(new byte[0], 232));
        } catch (Throwable th) {
            th.printStackTrace();
            return "";
        }
    }

    /**
     * 去除字符串中大于3个字节的字符
     *
     * @param sourceStr 待去除的字符串
     * @return 去除完后的字符串
     */
    private static String stripFourByteChars(String sourceStr) {
        String str;

        try {
            List byteCharsList = new ArrayList();
            byte[] b_str = sourceStr.getBytes(StringDecryptor.decryptString(new byte[0], 1));
            int cnt = b_str.length;

            for (int i = 0; i < cnt; i++) {
                byte b = b_str[i];

                // A byte matching 11110xxx (b & 248 == 240, e.g. 0xF0 & 0xF8 = 0xF0) is taken as
                // the lead of a four-byte sequence. It and the next three bytes are skipped. A
                // lead among the last three bytes fails the length test and is kept; 0xE4 & 0xF8 =
                // 0xE0 fails the pattern and is kept.
                if (((b & 248) == 240) && ((cnt - i) >= 4)) {
                    i += 3;
                    continue;
                }
                byteCharsList.add(b);
            }

            // The kept bytes are boxed in a List and copied back into a byte array, because the
            // final count is only known after the scan.
            int byteCharsCnt = byteCharsList.size();
            byte[] dataToBeDigest = new byte[byteCharsCnt];
            for (int i = 0; i < byteCharsCnt; i++) {
                dataToBeDigest[i] = (byte) byteCharsList.get(i);
            }

            return new String(dataToBeDigest, StringDecryptor.decryptString(new byte[0], 37));
        } catch (Exception e) {
            // On an encoding failure the message is logged and "" is returned, which then leaves
            // encodeParts with an empty input.
            str = e.getMessage();
            Throwable th = new Throwable();
            Logger.error(StringDecoder.decode(new byte[0], 1), str, th);
            return "";
        }
    }

    private static ArrayList collectValues(HashMap hashMap, boolean z) {
        ArrayList arrayList = new ArrayList();
        // A null or empty map gives an empty list, which encodeList turns into "".
        if (hashMap != null && !hashMap.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                // Values are cast to String, so a non-String value throws ClassCastException here.
                // Duplicate values are all kept.
                String str = (String) entry.getValue();
                if (str == null) {
                    str = "";
                }
                if (z) {
                    try {
                        str = URLDecoder.decode(str, StringDecryptor.decryptString(new byte[0], 35));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                arrayList.add(str);
            }
        }
        return arrayList;
    }
}
