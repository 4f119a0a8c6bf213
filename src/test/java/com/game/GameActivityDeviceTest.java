/*
 * Robolectric tests of the device and app facts GameActivity reports, and of its system calls:
 * toast, vibration and notification settings. They also cover key handling across pause and
 * resume, config lookups and the debug dialog. The activity controller is kept so tests can drive
 * the lifecycle, and the network, vibrator and started activities are read through Robolectric
 * shadows.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.asset.cipher.MmkvStore;
import app.cache.ActivityInvoker;

@RunWith(RobolectricTestRunner.class)
public class GameActivityDeviceTest {
    /**
     * Kept so a test can pause and resume the same activity.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }


    @Test
    public void appAndDeviceInfoComeFromTheDevice() {
        assertEquals("com.jh.tydzz.vivo", activity.getPkgName());
        assertEquals("Game", activity.getAppName());
        assertEquals("1.0", activity.getVerName());
        // Robolectric's clock only moves when the looper is idled, so both reads give the same
        // value.
        assertEquals(SystemClock.elapsedRealtime(), activity.getElapsedRealtime());

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Wi-Fi maps to 2, mobile to 1 and no active network to 0.
        assertEquals(2, activity.getNetState());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, activity.getNetState());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(0, activity.getNetState());
    }

    @Test
    public void toastVibrateAndNotificationSettingsReachTheSystem() throws Exception {
        activity.showToast("hello");
        Settle.settle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        activity.shockPhoneTime(300L);
        // The vibrator shadow must have recorded the same 300 ms.
        assertEquals(300L, shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.os.Vibrator.class)).getMilliseconds());

        // The call reports success, and the next started activity carries the app notification
        // settings action.
        assertTrue(activity.openNotificationSettings());
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void keysAreOffWhilePausedAndBackAfterResume() {
        // The start's resume left a delayed enable pending: pausing must cancel it
        controller.pause();
        // One second is enough for any pending enable to run, so keys still being off shows the
        // pause cancelled it.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        controller.resume();
        // Right after resume keys are still off; the enable comes later.
        assertFalse(activity.getKeyEnable());
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        // After 600 ms the delayed enable has run.
        assertTrue(activity.getKeyEnable());
    }

    @Test
    public void configQueriesAnswerEmptyForUnknownOrEmptyKeys() {
        // An unknown key and an empty key both give an empty string, not null.
        assertEquals("", activity.getConfigValue("no_such_key"));
        assertEquals("", activity.getConfigValue(""));
        assertEquals("", activity.getAssetsFileData("no_such_file.json"));
    }

    /** A debug target, as the cached settings may name one. */
    public static class DebugTarget {
        /**
         * The target is named in the store only by its class name, so the call is seen through a
         * static field rather than an instance the test holds.
         */
        static Activity shownOn;

        public void show(Activity activity) {
            shownOn = activity;
        }
    }

    @Test
    public void debugDialogOpensTheTargetThatTheCacheNames() {
        // The class name written under the target key is what showYXDebugDialog reads.
        MmkvStore.putString(ActivityInvoker.TARGET_CLASS_KEY, DebugTarget.class.getName());
        activity.showYXDebugDialog();
        assertSame(activity, DebugTarget.shownOn);
    }
}
