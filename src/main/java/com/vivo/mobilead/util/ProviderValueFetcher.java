/*
 * Reads one string from a content provider through ContentResolver.call on a worker thread,
 * waiting at most a number of milliseconds picked by a case code. The waits live in fields of one
 * shared instance, so a setter call changes the wait for every later caller. Passing -1 to a
 * setter leaves the current value unchanged. Timeouts, interruption and query failures are logged
 * and turned into "".
 */
package com.vivo.mobilead.util;

import android.net.Uri;
import android.os.Bundle;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.vivo.mobilead.manager.SdkManager;
import app.crypto.strings.u6b1au7e92u8070u7e92u6b1a_2;
import app.crypto.strings.u8975u6b1au6b1au77d8u77d8_2;

public class ProviderValueFetcher {


    private static String logTag = "SdCardUtils";
    /**
     * Milliseconds; used for case 3.
     */
    private int loadTimeout = 50;
    /**
     * Milliseconds; used for case 2 and for any code without its own case.
     */
    private int defaultTimeout = 10;
    private int retryTimeout = 20 ;
    private int slowTimeout = 20 ;
    private int fastTimeout = 20 ;

    public void setPlaceholder(int timeout) {
    }

    /**
     * -1 is the only ignored value; 0 or other negatives are stored as given, and Future.get with
     * such a wait fails at once unless the query has already finished.
     */
    public void setFastTimeout(int timeout) {
        if(timeout == -1){
            return ;
        }
        fastTimeout = timeout ;
    }

    public void setRetryTimeout(int timeout) {
        if(timeout == -1){
            return ;
        }
        retryTimeout = timeout;
    }

    public void setSlowTimeout(int timeout) {
        if(timeout == -1){
            return ;
        }
        slowTimeout = timeout;
    }

    public void setDefaultTimeout(int timeout) {
        if(timeout == -1){
            return ;
        }
        defaultTimeout = timeout;
    }

    /**
     * The nested holder class is initialised only on first use, and class initialisation runs
     * once, so exactly one instance is built lazily.
     */
    public static class InstanceHolder {
        private static final ProviderValueFetcher sInstance = new ProviderValueFetcher();
        public static ProviderValueFetcher getInstance() {
            return sInstance;
        }
    }

    public static ProviderValueFetcher getInstance() {
        return InstanceHolder.getInstance();
    }

    private ProviderValueFetcher() {}

    /**
     * Code picks the wait: 2 uses defaultTimeout (10), 3 loadTimeout (50), 4 retryTimeout, 5
     * slowTimeout, 9 fastTimeout (each 20 by default); any other code, say 7, waits
     * defaultTimeout, 10 ms. The future is not cancelled on timeout, so the query can keep running
     * on the worker after "" is returned.
     */
    public String getValueWithTimeout(int expectedSdkVersion) {
        try {
            Future<String> future = ThreadManager.submitTask(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return queryProvider();
                }
            });
            switch (expectedSdkVersion) {
                case 2:
                    return future.get(defaultTimeout, TimeUnit.MILLISECONDS);
                case 3:
                    return future.get(loadTimeout, TimeUnit.MILLISECONDS);
                case 4:
                    return future.get(retryTimeout, TimeUnit.MILLISECONDS);
                case 5:
                    return future.get(slowTimeout, TimeUnit.MILLISECONDS);
                case 9:
                    return future.get(fastTimeout, TimeUnit.MILLISECONDS);
                default:
                    return future.get(defaultTimeout, TimeUnit.MILLISECONDS);
            }
        } catch (ExecutionException e) {
            LogHelper.logError(logTag, u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 5) + e.getMessage());
        } catch (InterruptedException e) {
            LogHelper.logError(logTag, u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 107) + e.getMessage());
        } catch (TimeoutException e) {
            LogHelper.logError(logTag, u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 69) + e.getMessage());
        }
        return "";
    }

    public void setLoadTimeout(int timeout) {
        if(timeout== - 1){
            return ;
        }
        loadTimeout = timeout;
    }

    /**
     * Without a context the provider is not queried. A non-null Bundle lacking the key yields null
     * from getString, so callers can get null as well as "".
     */
    private String queryProvider() {
        if(SdkManager.getInstance().getContext() == null){
            return "" ;
        }
        try {
            final Uri providerUri = Uri.parse(u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 162));
            Bundle result = SdkManager.getInstance().getContext().getContentResolver().call(providerUri, u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 205), null, null);
            if (result != null) {
                return result.getString(u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 100));
            }
        } catch (Exception ex) {
            LogHelper.logError(logTag, u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 9));
        }
        return "";
    }
}
