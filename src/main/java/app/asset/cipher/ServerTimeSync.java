/*
 * Keeps a network-corrected clock in a shared singleton. sync() tries hosts on a background
 * executor and anchors the corrected wall time to the monotonic elapsedRealtime clock. getNow then
 * extrapolates from that anchor, so later changes to the device clock don't shift it. Before any
 * sync it falls back to device time.
 */
package app.asset.cipher;

import android.os.SystemClock;

import app.common.base.security.concurrent.BackgroundExecutor;
import app.crypto.strings.StringDecoder;

import java.util.Date;

public class ServerTimeSync {

    public static ServerTimeSync instance;
    public static String TAG = "DNTimeUtils";

    public long wallTimeMillis;
    public long elapsedBaseMillis;

    public String[] hosts = {

    };
    /**
     * Set only after a successful sync; getNow tests elapsedBaseMillis instead.
     */
    public boolean synced = false;

    public static ServerTimeSync getInstance() {
        if (instance == null) {
            instance = new ServerTimeSync();
        }
        return instance;
    }

    /**
     * Static setters return the stored value so the background task can assign fields in a single
     * expression.
     */
    public static long setWallTimeMillis(ServerTimeSync sync, long wallTimeMillis) {
        sync.wallTimeMillis = wallTimeMillis;
        return wallTimeMillis;
    }

    public static long setElapsedBaseMillis(ServerTimeSync sync, long elapsedBaseMillis) {
        sync.elapsedBaseMillis = elapsedBaseMillis;
        return elapsedBaseMillis;
    }

    public static String[] getHosts(ServerTimeSync sync) {
        return sync.hosts;
    }

    public void sync() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                NetworkClient ntpClient = new NetworkClient();
                // Hosts are tried in order, and the loop stops at the first one isReachable
                // accepts.
                for (String domainName : ServerTimeSync.getHosts(ServerTimeSync.this)) {
                    if (ntpClient.isReachable(domainName, 30000)) {

                        // Server time plus the time elapsed since the request, in seconds. For
                        // example 1,000,000 ms, now 50,000, request 48,000 gives 1,002,000 ms,
                        // which is 1002. It is only logged.
                        long serverSeconds = (ntpClient.getServerTime() + SystemClock.elapsedRealtime() - ntpClient.getRequestElapsed()) / 1000L;

                        Logger.log(ServerTimeSync.TAG, StringDecoder.decode(new byte[]{}, 47) + serverSeconds);

                        // The base and wall time are captured together; getNow relies on them
                        // forming a matching pair.
                        ServerTimeSync.setElapsedBaseMillis(ServerTimeSync.this, SystemClock.elapsedRealtime());
                        ServerTimeSync.setWallTimeMillis(ServerTimeSync.this, System.currentTimeMillis() + ntpClient.getTimeOffset());
                        ServerTimeSync.this.synced = true;
                        break;
                    }
                }
            }
        });
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public Date getNow() {
        long now = SystemClock.elapsedRealtime();
        // A zero base means no sync has stored an anchor. The fallback works out to roughly
        // System.currentTimeMillis().
        if (elapsedBaseMillis == 0L) {
            // not synced yet: fall back to the device clock
            return new Date(System.currentTimeMillis() - SystemClock.elapsedRealtime() + now);
        } else {
            // With wall time W, base 10,000 and now 25,000, the result is W plus 15,000 ms.
            return new Date(now - elapsedBaseMillis + wallTimeMillis);
        }
    }
}
