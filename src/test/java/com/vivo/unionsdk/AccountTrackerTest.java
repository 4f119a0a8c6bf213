/*
 * Checks that union SDK init with the app type left unset makes the account manager follow the
 * current activity. The manager tracks a started activity and reports a login, then drops both
 * once that activity is destroyed. Before and after each test, the three SDK singletons' static
 * instance fields are cleared and then restored by reflection. Init therefore runs on a fresh
 * controller, and later tests get the old instances back.
 */
package com.vivo.unionsdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.vivo.unionsdk.pay2.AccountManager;
import com.vivo.unionsdk.pay2.SdkInitializer;
import com.vivo.unionsdk.pay2.UnionController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AccountTrackerTest {
    private final Class<?>[] singletons = {SdkInitializer.class, AccountManager.class, UnionController.class};
    /**
     * Holds each singleton's old instance at the same index it has in singletons.
     */
    private final Object[] earlier = new Object[singletons.length];

    @Before
    public void freshSdk() throws Exception {
        // the SDK singletons live on between test classes: this test needs them unset, the controller never initialized
        for (int i = 0; i < singletons.length; i++) {
            Field instance = singletons[i].getDeclaredField("instance");
            instance.setAccessible(true);
            earlier[i] = instance.get(null);
            instance.set(null, null);
        }
    }

    @After
    public void restoreSdk() throws Exception {
        // Puts back the saved instances, nulls included, so state built here does not leak into
        // later tests.
        for (int i = 0; i < singletons.length; i++) {
            Field instance = singletons[i].getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, earlier[i]);
        }
    }

    @Test
    public void initWithTheAppTypeUnsetTracksActivitiesInTheAccountManager() {
        VivoUnionSDK.initSdk(RuntimeEnvironment.getApplication(), "105", false, new VivoConfigInfo());

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        AccountManager accounts = AccountManager.getInstance();
        // After setup the activity is the account manager's current one, and the manager counts as
        // logged in.
        assertSame(controller.get(), AccountManager.getCurrentActivity(accounts));
        assertTrue(accounts.isLoggedIn());

        // Taking the activity through pause, stop and destroy clears the current activity, and the
        // login state goes with it.
        controller.pause().stop().destroy();
        assertNull(AccountManager.getCurrentActivity(accounts));
        assertFalse(accounts.isLoggedIn());
    }
}
