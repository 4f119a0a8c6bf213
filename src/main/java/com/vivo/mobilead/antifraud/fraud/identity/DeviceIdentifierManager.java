/*
 * Chooses a manufacturer-specific IdentityReader once and exposes its identifier, and separately
 * offers a snapshot of integer extras from a sticky broadcast. The constructor lower-cases
 * Build.MANUFACTURER and walks an ordered chain of substring tests, and the first match fixes the
 * reader stored in fetcher. If nothing matches, fetcher stays null. getOaid then delegates to that
 * stored reader with a 150 ms timeout, or returns an empty string when none was chosen.
 * readBatteryInfo is static and uses the context held by AppContextHolder, not the instance
 * context.
 */
package com.vivo.mobilead.antifraud.fraud.identity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.mobilead.antifraud.context.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class DeviceIdentifierManager {
    /**
     * Passed to the selected reader by getOaid; 150 milliseconds.
     */
    private static final long timeoutMs = 150L;
    private Context context;
    /**
     * Set once in the constructor; null for a null context, for the no-argument constructor, or
     * when no manufacturer test matches.
     */
    private IdentityReader fetcher;

    /**
     * Leaves context and fetcher null, so getOaid on such an instance returns an empty string.
     */
    public DeviceIdentifierManager() {
    }

    public DeviceIdentifierManager(Context ctx) {
        this.context = ctx;
        IdentityReader selected = null;
        if (ctx != null) {
            // Picks the reader matching the device manufacturer.
            String mfr = Build.MANUFACTURER.toLowerCase();
            // contains is a substring test, so branch order matters: a manufacturer string
            // matching several entries gets the reader of the earliest one.
            if (mfr.contains(StringDecryptor.decryptString(new byte[]{}, 17))) {
                selected = new OaidServiceClient(ctx);
            } else if (mfr.contains(StringDecryptor.decryptString(new byte[]{}, 146))) {
                selected = new VendorFetcherA(ctx);
            } else if (mfr.contains(StringDecryptor.decryptString(new byte[]{}, 65))) {
                selected = new VendorFetcherB(ctx);
            } else if (mfr.contains(StringDecryptor.decryptString(new byte[]{}, 209))) {
                selected = new ProviderIdReader(ctx);
            } else if (mfr.contains(StringDecryptor.decryptString(new byte[]{}, 137))) {
                selected = new VendorFetcherC(ctx);
            } else if (mfr.contains(StringDecoder.decryptString(new byte[]{}, 110))) {
                selected = new VendorFetcherD(ctx);
            } else if (mfr.contains(StringDecoder.decryptString(new byte[]{}, 249))) {
                selected = new VendorFetcherE(ctx);
            } else if (mfr.contains(StringDecryptor.decryptString(new byte[]{}, 73))) {
                selected = new VendorFetcherF(ctx);
            } else if (mfr.contains(StringDecryptor.decryptString(new byte[]{}, 225))) {
                selected = new ContentProviderOaidFetcher(ctx);
            } else if (mfr.contains(StringDecoder.decryptString(new byte[]{}, 99))) {
                selected = new ReflectiveOaidFetcher(ctx);
            } else if (mfr.contains(StringDecryptor.decryptString(new byte[]{}, 168))) {
                selected = new ServiceOaidFetcher(ctx);
            }
        }
        // Assigned only here; getOaid never re-selects a reader.
        this.fetcher = selected;
    }

    /**
     * Runs the same kind of manufacturer chain against the stored context but builds a new reader
     * on each call, returning null when context is null or no entry matches.
     */
    private IdentityReader selectFetcher() {
        if (context == null) {
            return null;
        }

        String mfr = Build.MANUFACTURER.toLowerCase();
        if (mfr.contains(StringDecryptor.decryptString(new byte[]{}, 245))) {
            return new OaidServiceClient(context);
        } else if (mfr.contains(StringDecoder.decryptString(new byte[]{}, 69))) {
            return new VendorFetcherA(context);
        } else if (mfr.contains(StringDecryptor.decryptString(new byte[]{}, 196))) {
            return new VendorFetcherB(context);
        } else if (mfr.contains(StringDecoder.decryptString(new byte[]{}, 234))) {
            return new ProviderIdReader(context);
        } else if (mfr.contains(StringDecryptor.decryptString(new byte[]{}, 157))) {
            return new VendorFetcherC(context);
        } else if (mfr.contains(StringDecoder.decryptString(new byte[]{}, 254))) {
            return new VendorFetcherD(context);
        } else if (mfr.contains(StringDecoder.decryptString(new byte[]{}, 254))) {
            return new VendorFetcherE(context);
        } else if (mfr.contains(StringDecoder.decryptString(new byte[]{}, 195))) {
            return new VendorFetcherF(context);
        } else if (mfr.contains(StringDecryptor.decryptString(new byte[]{}, 210))) {
            return new ContentProviderOaidFetcher(context);
        } else if (mfr.contains(StringDecryptor.decryptString(new byte[]{}, 35))) {
            return new ReflectiveOaidFetcher(context);
        } else if (mfr.contains(StringDecoder.decryptString(new byte[]{}, 133))) {
            return new ServiceOaidFetcher(context);
        } else {
            return null;
        }
    }

    /**
     * Passing a null receiver returns the last sticky Intent matching the filter without
     * registering anything. Five integer extras are then copied into the map under separate keys.
     */
    public static Map<String, Integer> readBatteryInfo() {
        Map<String, Integer> result = new HashMap<String, Integer>();
        Context ctx = AppContextHolder.context;
        // Without an application context the map comes back empty rather than null.
        if (ctx == null) {
            return result;
        } else {
            try {
                Intent i = ctx.registerReceiver(null,
                        new IntentFilter(StringDecoder.decryptString(new byte[]{}, 215)));
                if (i == null) {
                    return result;
                } else {
                    // Missing extras fall back to defaults: 0 for every value except the third,
                    // which defaults to 100.
                    int status = i.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 32), 0);
                    int plugged = i.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 111), 0);
                    int scale = i.getIntExtra(StringDecoder.decryptString(new byte[]{}, 236), 100);
                    int health = i.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 117), 0);
                    int temperature = i.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 152), 0);

                    result.put(StringDecryptor.decryptString(new byte[]{}, 36), status);
                    result.put(StringDecryptor.decryptString(new byte[]{}, 6), plugged);
                    result.put(StringDecryptor.decryptString(new byte[]{}, 69), scale);
                    result.put(StringDecryptor.decryptString(new byte[]{}, 234), health);
                    result.put(StringDecoder.decryptString(new byte[]{}, 41), temperature);
                }
            } catch (Exception ex) {
                return result;
            }
            return result;
        }
    }

    /**
     * Returns an empty string when no reader was selected; otherwise it returns the reader's
     * result under the 150 ms timeout.
     */
    public final String getOaid() {
        return this.fetcher == null ? "" : this.fetcher.getOaid(timeoutMs);
    }
}
