/*
 * Checks how GameActivity starts, takes intents and permissions, and ends, with Robolectric
 * building GameApplication from the manifest before each test. The application's start has already
 * registered it in AppContextHolder and set SessionTimer. Building the activity registers it as
 * current and turns intent extras and deep-link query parameters into the JSON launch option.
 * Permission answers reach the engine as a printed UnitySendMessage line, which one test captures
 * from standard output.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.app.mix.GameApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import ad.sdk.core.AppContextHolder;
import app.asset.cipher.MmkvStore;
import app.asset.cipher.SessionTimer;

@RunWith(RobolectricTestRunner.class)
public class GameActivityStartTest {

    @Test
    public void startRunsTheDelegateAndResumesTheGamePage() throws Exception {
        // These hold before any activity exists, so the application's own start did this work.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertSame(RuntimeEnvironment.getApplication(), AppContextHolder.getInstance().getApplication());
        assertTrue(SessionTimer.shared().firstStart > 0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("level", 12).putExtra("from", "push");
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent);
        GameActivity activity = controller.setup().get();
        // Runs the work that start posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertSame(activity, AppContextHolder.getInstance().getActivity());
        assertTrue(activity.gameManager.getKeyEnable());
        // Setup leaves exactly one observer on the activity's lifecycle.
        assertEquals(1, ((LifecycleRegistry) activity.getLifecycle()).getObserverCount());
        JSONObject launchOption = new JSONObject(activity.getLaunchOption());
        assertEquals("12", launchOption.getString("level"));
        assertEquals("push", launchOption.getString("from"));

        // Drives the rest of the lifecycle, so the activity's own lifecycle reaches DESTROYED.
        controller.pause().stop().destroy();
        assertEquals(Lifecycle.State.DESTROYED, activity.getLifecycle().getCurrentState());
    }

    @Test
    public void permissionRequestAndResultReachTheEngine() throws Exception {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Robolectric grants no permission by default.
        assertFalse(activity.grantedPermission(Manifest.permission.CAMERA));

        activity.requestPermissions(Manifest.permission.CAMERA);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The activity asks with request code 1.
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // Granting through the application's shadow is enough for grantedPermission to report
        // true.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(activity.grantedPermission(Manifest.permission.CAMERA));

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures only the result call's output; finally restores the stream even if the call
        // throws.
        System.setOut(new PrintStream(printed, true));
        try {
            // Android hands empty arrays when the user's answer is interrupted
            activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        } finally {
            System.setOut(out);
        }
        // Even with empty arrays, a message goes to the engine.
        assertTrue(printed.toString(), printed.toString().startsWith("UnitySendMessage"));
    }

    @Test
    public void newIntentQueryParametersReachTheLaunchOption() throws Exception {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();

        // Query parameters and extras merge: from and room come from the URI and level from the
        // extra, all as strings.
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .setData(android.net.Uri.parse("game://open?from=share&room=7")).putExtra("level", 3));
        JSONObject launchOption = new JSONObject(activity.getLaunchOption());
        assertEquals("share", launchOption.getString("from"));
        assertEquals("7", launchOption.getString("room"));
        assertEquals("3", launchOption.getString("level"));

        // An intent aimed at another page carries no deeplink for the game
        activity.gameLifecycle.extractDeeplinkParams(new Intent().setClassName("com.other", "com.other.Page")
                .putExtra("from", "elsewhere"));
        assertEquals("share", new JSONObject(activity.getLaunchOption()).getString("from"));
    }
}
