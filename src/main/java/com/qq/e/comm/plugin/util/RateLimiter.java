package com.qq.e.comm.plugin.util;

import android.os.SystemClock;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.decode.impl.StringDecoder2;

/**
 * 线程不安全, 请使用者注意线程同步, 使用 android
 * SystemClock#elapsedRealtime
 */
public final class RateLimiter {
    private final int capacity;
    private double tokens;
    private long lastTickMs = -1;

    public RateLimiter(int capacity) {
        this.capacity = capacity;
        this.tokens = capacity;
    }

    public int getCapacity() {
        return capacity;
    }

    /**
     * Try to acquire a token. Tokens are refilled by the time passed, at up to capacity tokens
     * per minute.
     * 
     * @return true if no token is left and the sender is limited
     */
    public boolean tryAcquire() {
        boolean limited = false;
        long nowMs = SystemClock.elapsedRealtime();
        if (-1 == lastTickMs) {
            lastTickMs = nowMs;
        } else {
            long lastMs = lastTickMs;
            lastTickMs = nowMs;
            double MS_IN_A_MINUTE = 60 * 1000.0;
            double addedTokens = (nowMs - lastMs) * (capacity / MS_IN_A_MINUTE);
            Logger.debug(StringDecoder.decode(new byte[] {}, 66) + tokens + StringDecoder2.timer(new byte[] {}, 17) + addedTokens, new Object[0]);
            tokens = tokens + addedTokens;
            if (tokens > capacity) {
                tokens = capacity;
            }
            if (tokens < 1) {
                limited = true;
            } else {
                tokens--;
            }
        }
        return limited;
    }
}
