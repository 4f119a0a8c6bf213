/*
 * Returns an id, reusing the one held in preferences while it is recent and issuing a new one when
 * it is missing or too old. PrefStore supplies the stored id, its timestamp and two age limits in
 * seconds. RemoteConfigLoader makes and stores a new id and fetches fresh limits in the
 * background.
 */
package com.vivo.ad.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

/**
 * getCachedId is synchronized on this class, so the read, the age check and any write happen as
 * one step per caller.
 */
public class CachedIdProvider {

    /**
     * 返回一个 id 用以作为依据，从本地配置，或者请求内容服务提供端
     */
    public static synchronized String getCachedId(Context context, SharedPreferences prefs) {
        PrefStore store = PrefStore.create(context, prefs);
        final long now = System.currentTimeMillis();
        String storedId = store.getStoredId();
        long storedTime = store.getStoredTime();
        // Age in seconds of the stored id, for example now 10,000,000 ms and stored 2,800,000 ms
        // give 7200. Math.abs makes a stored time in the future also count as elapsed.
        long interval = Math.abs(now - storedTime) / 1000L;

        // A null or empty id, or an age above getMaxAge (default 28800), takes a new id from
        // requestAsync.
        if (TextUtils.isEmpty(storedId) || interval > store.getMaxAge()) {
            String result = RemoteConfigLoader.requestAsync(context, store, now);
            if (Logger.debug) {
                String msg = StringDecoder3.decryptString(new byte[]{}, 108) + result +
                        StringDecoder2.decryptString(new byte[]{}, 146) + storedTime +
                        StringDecoder3.decryptString(new byte[]{}, 234) + store.getMaxAge();
                Logger.info(StringDecoder3.decryptString(new byte[]{}, 28), msg);
            }
            return result;
        } else if (interval > store.getCacheInterval()) {
            store.saveTime(now);
            if (Logger.debug) {
                String msg = StringDecoder3.decryptString(new byte[]{}, 171) + storedId +
                        StringDecoder3.decryptString(new byte[]{}, 50) + storedTime +
                        StringDecoder3.decryptString(new byte[]{}, 243) + store.getCacheInterval();
                Logger.info(StringDecoder2.decryptString(new byte[]{}, 83), msg);
            }
            return storedId;
        }
        // Within the cache interval the stored id is returned with no write.
        if (Logger.debug) {
            String msg = StringDecoder2.decryptString(new byte[]{}, 90) + storedId +
                    StringDecoder2.decryptString(new byte[]{}, 248) + storedTime +
                    StringDecoder2.decryptString(new byte[]{}, 18) + store.getCacheInterval();
            Logger.info(StringDecoder3.decryptString(new byte[]{}, 56), msg);
        }
        return storedId;
    }
}
