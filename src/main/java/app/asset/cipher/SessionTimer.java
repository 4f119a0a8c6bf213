/*
 * Keeps the times of the app's first start and of the current start in persistent storage, under
 * keys produced by the string decoders, and reports how long ago each was. init must run first;
 * until then both fields are 0, so the elapsed values count from 1970.
 */
package app.asset.cipher;

import app.common.base.security.singleton.SingletonBase;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class SessionTimer extends SingletonBase
{
    public long firstStart;
    public long lastSeen;
    
    /**
     * One shared instance, created through SingletonBase on the first call.
     */
    public static SessionTimer shared() {
        return (SessionTimer)getInstance(SessionTimer.class);
    }
    
    public void init() {
        final long currentTimeMillis = System.currentTimeMillis();
        // A stored 0 means no first start was recorded yet, so the current time is saved and used.
        if (0L == (this.firstStart = MmkvStore.getLong(StringDecoder.decode(new byte[] { }, 27), 0L))) {
            MmkvStore.putLong(StringDecryptor.decryptString(new byte[] { }, 141), currentTimeMillis);
            this.firstStart = currentTimeMillis;
        }
        final long lastSeen = MmkvStore.getLong(StringDecoder.decode(new byte[] { }, 94), 0L);
        // the comparison result is not used
        final int comparison = 0L < lastSeen ? -1 : 0L == lastSeen ? 0 : 1;
        // Stores now as the last-seen time, so lastSeen holds this session's start, not the
        // previous one.
        MmkvStore.putLong(StringDecoder.decode(new byte[] { }, 20), currentTimeMillis);
        this.lastSeen = currentTimeMillis;
    }
    
    public int secondsSinceLastSeen() {
        final long currentTimeMillis = System.currentTimeMillis();
        // A clock set back before lastSeen gives 0 rather than a negative count.
        if (currentTimeMillis > this.lastSeen) {
            return (int)((currentTimeMillis - this.lastSeen) / 1000L);
        }
        return 0;
    }
    
    public long millisSinceFirstStart() {
        final long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis > this.firstStart) {
            return currentTimeMillis - this.firstStart;
        }
        return 0L;
    }
}
