/*
 * Fetches the last sticky broadcast matching a decoded action and copies five integer extras into
 * a map under decoded keys. It returns an empty map when there is no application context, when no
 * sticky broadcast exists, or when reading the intent throws.
 */
package com.vivo.mobilead.antifraud.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import com.vivo.mobilead.antifraud.context.AppContextHolder;

/**
 * 读取粘性广播中的整型附加值
 *
 */
public final class StickyIntentExtrasReader {

    public static Map<String, Integer> readIntExtras() {
        Map<String, Integer> status = new HashMap<>();
        Context context = AppContextHolder.context;
        if (context == null) {
            return status;
        }
        Intent intent;
        int firstValue = 0;
        int secondValue = 0;
        // The third value defaults to 100 rather than 0, matching the default used when that extra
        // is missing from the intent.
        int thirdValue = 100;
        int fourthValue = 0;
        int fifthValue = 0;
        try {
            // 以空接收器注册，只取回最近一次的粘性广播
            intent = context.registerReceiver(null,
                    new IntentFilter(StringDecryptor.decrypt(new byte[]{}, 109)));
            // registerReceiver gives null when no matching sticky broadcast has been sent, so the
            // caller gets an empty map.
            if (intent == null) {
                return status;
            }
            firstValue = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 58), 0);
            secondValue = intent.getIntExtra(StringDecryptor.decrypt(new byte[]{}, 100), 0);
            thirdValue = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 48), 100);
            fourthValue = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 234), 0);
            fifthValue = intent.getIntExtra(StringDecryptor.decrypt(new byte[]{}, 223), 0);
        } catch (Exception ignore) {
            return status;
        }
        // Once an intent is found, every key is written, with defaults standing in for absent
        // extras.
        try {
            status.put(StringDecryptor.decrypt(new byte[]{}, 210), firstValue);
            status.put(StringDecoder.decode(new byte[]{}, 54), secondValue);
            status.put(StringDecoder.decode(new byte[]{}, 161), thirdValue);
            status.put(StringDecoder.decode(new byte[]{}, 137), fourthValue);
            status.put(StringDecoder.decode(new byte[]{}, 145), fifthValue);
        } catch (Exception ignore) {
            return status;
        }
        return status;
    }
}
