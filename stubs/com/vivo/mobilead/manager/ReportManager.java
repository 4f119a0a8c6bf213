/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The SDK's report sender: each report record is kept in the SDK's report table (AdCacheDatabase) and its
 * address is sent (GET) on a worker thread; a record whose send fails stays pending and its row is updated, a
 * delivered one is deleted. Reports of the SDK's own failures go to its log. */
package com.vivo.mobilead.manager;

import android.net.Uri;
import android.util.Log;

import com.vivo.mobilead.cache.AdCacheDatabase;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.util.ThreadManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    private final List<AdInfo> pending = new ArrayList<>();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    /** The url with the macro key replaced by the value, URL-encoded. */
    public static String replaceParam(String url, String key, String value) {
        return url.replace(key, Uri.encode(value));
    }

    public void report(AdInfo info) {
        if (info == null) {
            return;
        }
        synchronized (pending) {
            pending.add(info);
        }
        AdCacheDatabase.getInstance().insertRecord(info);
        ThreadManager.runOnWorkThread(() -> send(info));
    }

    public void submit(AdInfo info) {
        report(info);
    }

    /** The reports handed to this sender that haven't been delivered, oldest first. */
    public List<AdInfo> getPending() {
        synchronized (pending) {
            return new ArrayList<>(pending);
        }
    }

    /** How many of the reports handed to this sender for the request key are still undelivered. */
    public int getCount(String key) {
        int count = 0;
        synchronized (pending) {
            for (AdInfo info : pending) {
                if (key != null && key.equals(info.getRequestId())) {
                    count++;
                }
            }
        }
        return count;
    }

    private void send(AdInfo info) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(info.getSlotId()).openConnection();
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code >= 200 && code < 300) {
                synchronized (pending) {
                    pending.remove(info);
                }
                AdCacheDatabase.getInstance().deleteRecord(info);
                return;
            }
            info.setErrorCode(code);
        } catch (Exception e) {
            info.setMessage(String.valueOf(e));
        }
        AdCacheDatabase.getInstance().updateRecord(info);
    }

    public void reportException(Throwable throwable) {
        Log.w("ReportManager", "SDK exception", throwable);
    }
}
