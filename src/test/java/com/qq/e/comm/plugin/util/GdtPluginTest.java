/*
 * Tests several helpers of this package under Robolectric. ForegroundMonitor is checked after the
 * ad SDK start, and CodecUtil must refuse data without its header. RateLimiter answers against
 * Robolectric's SystemClock, and CacheCleaner removes expired files oldest first until a quota is
 * freed. The clock is moved with ShadowSystemClock, so the rate tests run without sleeping.
 */
package com.qq.e.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.vivo.mobilead.util.AdSdkInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GdtPluginTest {

    @Test
    public void vendorSdkInitStartsThePluginThatFollowsTheForeground() {
        Application app = RuntimeEnvironment.getApplication();
        // This test relies on starting the ad SDK with the application to bring the monitor up.
        AdSdkInitializer.initSdk(app, "1101");
        List<String> events = new ArrayList<>();
        ForegroundMonitor.getInstance().addListener(new ForegroundMonitor.Listener() {
            @Override
            public void onForeground() {
                events.add("foreground");
            }

            @Override
            public void onBackground() {
                events.add("background");
            }
        });
        // Runs the work the SDK start posted, before any activity is started.
        shadowOf(Looper.getMainLooper()).idle();

        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ForegroundMonitor.getInstance().isForeground());
        page.pause().stop();
        assertFalse(ForegroundMonitor.getInstance().isForeground());
        // One foreground event on setup and one background event after pause and stop, in that
        // order.
        assertEquals(Arrays.asList("foreground", "background"), events);
    }

    @Test
    public void codecRejectsDataWithoutItsHeader() {
        // Each input, from null and a single byte to the five-byte arrays, must be refused with
        // CodecException; any other exception fails the test.
        for (byte[] data : new byte[][]{null, {0x5b}, {1, 2, 1, 2, 9}, {0x5b, (byte) 0xc2, 1, 3, 9}}) {
            try {
                CodecUtil.decode(data);
                // Reaching this line means decode returned.
                fail("decoded " + Arrays.toString(data));
            } catch (CodecUtil.CodecException expected) {
                // refused
            }
        }
    }

    @Test
    public void rateLimiterSpendsTokensAndRefillsThemOverAMinute() {
        RateLimiter limiter = new RateLimiter(2);
        // For a limiter built with 2, the test fixes the answers as false three times, then true.
        assertFalse(limiter.tryAcquire());
        assertFalse(limiter.tryAcquire());
        assertFalse(limiter.tryAcquire());
        assertTrue(limiter.tryAcquire());

        // Thirty seconds of clock time change the answers to one false and then true.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        assertFalse(limiter.tryAcquire());
        assertTrue(limiter.tryAcquire());
    }

    @Test
    public void rateLimiterKeepsPartTokensWhenCallsComeOftenerThanTheRefill() {
        RateLimiter limiter = new RateLimiter(2);
        for (int i = 0; i < 3; i++) {
            assertFalse(limiter.tryAcquire());
        }
        // Two 20-second steps add up across calls: the answer is true after the first and false
        // after the second.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        assertTrue(limiter.tryAcquire());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        assertFalse(limiter.tryAcquire());
    }

    @Test
    public void cacheCleanerDeletesTheOldestExpiredFilesUntilTheQuotaIsFreed() throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "trim");
        assertTrue(dir.mkdirs());
        // Builds a time 100 hours before now, in milliseconds; the long literal keeps the product
        // long.
        long old = System.currentTimeMillis() - 100 * 3600 * 1000L;
        File oldest = file(dir, "a", 100, old);
        // One second newer than oldest, which fixes the order the two are deleted in.
        File older = file(dir, "b", 100, old + 1000);
        File fresh = file(dir, "c", 100, System.currentTimeMillis());

        CacheCleaner cleaner = new CacheCleaner();
        // 300 with 200 counts as over the limit; 300 with 0 does not.
        assertTrue(cleaner.isOverLimit(300, 200));
        assertFalse(cleaner.isOverLimit(300, 0));
        // With three 100-byte files, freeing 100 deletes only the oldest expired file.
        cleaner.trimCache(Arrays.asList(dir), 100);

        assertFalse(oldest.exists());
        assertTrue(older.exists());
        assertTrue(fresh.exists());
        // Asking for 500 removes the other expired file but keeps the fresh one, leaving 100
        // bytes.
        cleaner.trimCache(Arrays.asList(dir), 500);
        assertFalse(older.exists());
        assertTrue(fresh.exists());
        assertEquals(100, cleaner.sumFileSizes(Arrays.asList(dir)));
    }

    private static File file(File dir, String name, int size, long modified) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        // setLastModified can fail, and an unchanged time would break the age order.
        assertTrue(file.setLastModified(modified));
        return file;
    }
}
