/*
 * Issues new ids and refreshes the cache limits from another app's content provider. requestAsync
 * makes a random id, stores it with its time and queues fetchConfig on one background thread. The
 * query sends the id, reads a JSON string from the returned Bundle and passes its max age and
 * cache interval to PrefStore.saveConfig. Failures are only logged, so stored limits stay as they
 * were.
 */
package com.vivo.ad.config;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

/**
 * 调用 content provider 查询配置值（目标APP）
 */
public class RemoteConfigLoader {

    /**
     * Created lazily by requestAsync. Core size 0, maximum 1 and an unbounded queue give at most
     * one worker, idle for at most 3 seconds, so fetches run one at a time in submission order.
     */
    private static ExecutorService executor;

    public static void fetchConfig(Context context, String id, PrefStore store) {
        queryProvider(context, id, store);
    }

    private static void queryProvider(Context context, String id, PrefStore store) {
        // 收到非空结果后，结尾不再记录失败
        boolean received = false;
        try {
            Uri configUri = Uri.parse(StringDecoder2.decryptString(new byte[]{}, 22));
            Bundle args = new Bundle();
            args.putString(StringDecoder2.decryptString(new byte[]{}, 52), id);
            // The provider method is called with a null argument string and the id in the Bundle.
            // A null result skips parsing and ends in the no-result log.
            Bundle rst = context.getContentResolver().call(configUri,
                    StringDecoder3.decryptString(new byte[]{}, 205),
                    null,
                    args);
            if (rst != null) {
                String extras = rst.getString(StringDecoder3.decryptString(new byte[]{}, 86));
                Logger.info(StringDecoder2.decryptString(new byte[]{}, 218), StringDecoder2.decryptString(new byte[]{}, 160) + extras);
                if (!TextUtils.isEmpty(extras)) {
                    // Set before parsing, so malformed JSON logs a parse error but not the
                    // no-result message.
                    received = true;
                    // 解析 json 值
                    try {
                        JSONObject object = new JSONObject(extras);
                        int code = object.optInt(StringDecoder2.decryptString(new byte[]{}, 208));
                        String msg = object.optString(StringDecoder2.decryptString(new byte[]{}, 13));
                        // optLong returns -1 for a missing or non-numeric field, and saveConfig
                        // then skips it. For example, JSON carrying only a max age of 3600 updates
                        // the max age and leaves the cache interval unchanged.
                        long maxAge = object.optLong(StringDecoder2.decryptString(new byte[]{}, 140), -1);
                        long cacheInterval = object.optLong(StringDecoder3.decryptString(new byte[]{}, 174), -1);
                        // 结果存储到本地
                        store.saveConfig(maxAge, cacheInterval);
                        Logger.info(StringDecoder2.decryptString(new byte[]{}, 218), StringDecoder2.decryptString(new byte[]{}, 146) + code +
                                StringDecoder2.decryptString(new byte[]{}, 123) + msg +
                                StringDecoder3.decryptString(new byte[]{}, 43) + maxAge + StringDecoder3.decryptString(new byte[]{}, 5) + cacheInterval);
                    } catch (JSONException e) {
                        Logger.error(StringDecoder2.decryptString(new byte[]{}, 199), StringDecoder3.decryptString(new byte[]{}, 30), e);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from parsing the URI or calling the provider ends here, so the task
            // finishes without throwing.
            Logger.error(StringDecoder2.decryptString(new byte[]{}, 68), StringDecoder3.decryptString(new byte[]{}, 181), e);
        }
        if (!received) {
            // Reached after a null Bundle, an empty value, or an exception before a value arrived.
            Logger.info(StringDecoder3.decryptString(new byte[]{}, 237), StringDecoder3.decryptString(new byte[]{}, 222));
        }
    }

    public static String requestAsync(final Context context, final PrefStore store, long now) {
        // The id is the decimal form of a random int's absolute value, for example -42 becomes
        // "42".
        final String id = Integer.toString(Math.abs(new Random().nextInt()));
        // Stored before the fetch is queued, so the new id is kept even if the fetch later fails.
        store.saveId(id, now);
        if (executor == null) {
            executor = new ThreadPoolExecutor(0, 1,
                    3L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }
        // The fetch runs after requestAsync returns, so its limits affect only later getCachedId
        // calls.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                fetchConfig(context, id, store);
            }
        });
        return id;
    }
}
