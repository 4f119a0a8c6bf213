/*
 * Wraps GDTAdSdk setup and builds a string map describing the ad SDK state for one pit id.
 * collectSdkInfo first fills four fixed keys with empty values. If the pit id is non-empty, it
 * then adds the buyer id, the SDK info together with the pit id, and the AdManager info, in that
 * order. Each step is guarded, so the first exception returns whatever the map holds at that
 * point.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;
import com.vivo.mobilead.manager.AdManager;

public class AdSdkInitializer {

    // 显式初始化处理
    public static void initSdk(Context context, String pitId) {
        GDTAdSdk.init(context, pitId);
    }

    /**
     * The result always holds the four placeholder entries. Later entries appear only when pitId
     * is non-empty and every earlier lookup succeeded.
     */
    public static Map<String, String> collectSdkInfo(String pitId) {
        Map<String, String> string = new HashMap<>();

        string.put(StringDecryptor.decryptString(new byte[]{}, 7), "");
        string.put(StringDecoder.decryptString(new byte[]{}, 172), "");
        string.put(StringDecoder.decryptString(new byte[]{}, 200), "");
        string.put(StringDecryptor.decryptString(new byte[]{}, 55), "");

        // A null or empty pitId returns only the placeholders, without touching GDTAdSdk.
        if (TextUtils.isEmpty(pitId)) {
            return string;
        }

        String buyerIdKey = StringDecryptor.decryptString(new byte[]{}, 132);
        try {
            string.put(buyerIdKey, GDTAdSdk.getGDTAdManger().getBuyerId());
        } catch (Exception e) {
            // Returning here also skips the SDK info, pit id and manager info entries.
            return string;
        }

        String sdkInfoKey = StringDecryptor.decryptString(new byte[]{}, 139);
        try {
            string.put(sdkInfoKey, GDTAdSdk.getGDTAdManger().getSDKInfo(pitId));
            // The pit id is stored only after getSDKInfo succeeds, so a throw there leaves out
            // both entries.
            string.put(StringDecryptor.decryptString(new byte[]{}, 152), pitId);
        } catch (Exception e) {
            return string;
        }

        String managerInfoKey = StringDecoder.decryptString(new byte[]{}, 62);
        try {
            string.put(managerInfoKey, AdManager.getInstance().getInfo());
        } catch (Exception e) {
            return string;
        }

        return string;
    }
}
