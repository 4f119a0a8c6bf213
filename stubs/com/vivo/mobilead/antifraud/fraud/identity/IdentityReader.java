/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * A way to read the device's advertising id (OAID).
 */
package com.vivo.mobilead.antifraud.fraud.identity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public abstract class IdentityReader {

    /** The OAID, or "" when this way can't read it. */
    public abstract String getOaid();

    /** getOaid(), waiting for it at most timeoutMs milliseconds; "" when it takes longer or fails. */
    public String getOaid(long timeoutMs) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<String> oaid = executor.submit(() -> getOaid());
            String value = oaid.get(timeoutMs, TimeUnit.MILLISECONDS);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        } finally {
            executor.shutdownNow();
        }
    }
}
