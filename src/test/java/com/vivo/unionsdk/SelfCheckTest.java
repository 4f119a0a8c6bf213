/*
 * Checks that initialising the SDK controller with the self-check switched on ends in an
 * IllegalArgumentException thrown by ConfigCheckTask on the main looper. Before each test the
 * static instance field of UnionController is read, kept and set to null through reflection, so
 * the test begins without the earlier controller. After the test the kept value is written back
 * for later tests.
 */
package com.vivo.unionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.unionsdk.component.ConfigCheckTask;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.pay2.UnionController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SelfCheckTest {
    private Field instance;
    private Object earlier;

    @Before
    public void freshController() throws Exception {
        // the controller initialises once; the SDK singletons live on between test classes
        instance = UnionController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The kept value is what restoreController writes back.
        earlier = instance.get(null);
        instance.set(null, null);
    }

    @After
    public void restoreController() throws Exception {
        instance.set(null, earlier);
    }

    @Test
    public void initWithTheSelfCheckOnChecksTheManifestAndStopsTheAppOnWhatItFinds() throws Exception {
        VivoConfigInfo config = new VivoConfigInfo();
        config.setSelfCheck(true);
        UnionController.getInstance().initialize(RuntimeEnvironment.getApplication(), "105", false, config);

        IllegalArgumentException verdict = null;
        // Polls at most 50 rounds of 100 ms, about 5 seconds, which gives work on other threads
        // time to post to the main looper; the loop stops at the first exception.
        for (int i = 0; i < 50 && verdict == null; i++) {
            Thread.sleep(100);
            try {
                // idle runs the tasks queued on Robolectric's paused main looper, and an exception
                // thrown by one of them comes out of idle here.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (IllegalArgumentException e) {
                verdict = e;
            }
        }
        // the SDK's list of what the manifest must declare is an asset under a hidden name: the check finds none
        assertNotNull(verdict);
        // Frame 0 is where the exception was thrown, so an IllegalArgumentException from any other
        // queued task fails this check.
        assertEquals(ConfigCheckTask.class.getName(), verdict.getStackTrace()[0].getClassName());
    }
}
