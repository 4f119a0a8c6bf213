package com.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import sdk.platform.base.common.util.AsyncRunner;

/** Waits for the work that GameActivity's calls hand to other threads. */
final class Settle {
    private Settle() {}

    /** Waits for the calls GameActivity handed to AsyncRunner, then for what they posted to the main thread. */
    static void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncRunner.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to five seconds for text in what the app printed (an answer over the network). */
    static String awaitPrinted(ByteArrayOutputStream printed, String text) throws InterruptedException {
        for (int i = 0; i < 50 && !printed.toString().contains(text); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return printed.toString();
    }
}
