/*
 * Checks under Robolectric that MmkvStore, once initialised with the test application, reads back
 * a stored string and int. It also checks that SessionTimer has a positive first-start time and a
 * non-negative elapsed time.
 */
package app.asset.cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MmkvStoreTest {

    @Test
    public void keepsValuesAndRecordsFirstStart() {
        MmkvStore.init(RuntimeEnvironment.getApplication());
        MmkvStore.putString("nickname", "player");
        MmkvStore.putInt("coins", 42);

        assertEquals("player", MmkvStore.getString("nickname", ""));
        assertEquals(42, MmkvStore.getInt("coins", 0));
        assertTrue(SessionTimer.shared().millisSinceFirstStart() >= 0);
        assertTrue(SessionTimer.shared().firstStart > 0);
    }
}
