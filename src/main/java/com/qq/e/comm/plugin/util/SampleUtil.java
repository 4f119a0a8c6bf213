/*
 * Makes random sampling decisions with a Random seeded by the clock, either for a given rate over
 * a range or for a rate read through getSM() out of 10000.
 */
package com.qq.e.comm.plugin.util;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.SM;

import java.util.Random;

import app.crypto.strings.StringDecoder;

public class SampleUtil {
    private static final Random random = new Random(System.currentTimeMillis());

    public static void init() {
    }

    public static boolean shouldSample(int rate, int range) {
        // A rate at or above the range always passes, and a zero or negative rate or range never
        // does. A rate of 10 over 10000 passes about 0.1% of the time.
        return rate > 0 && range > 0 && (rate >= range || random.nextInt(range) < rate);
    }

    public static boolean isSampledBySetting() {
        SM sm = GDTADManager.getInstance().getSM();
        if (sm != null) {
            // The rate defaults to 10, about one in a thousand calls. The method returns false
            // when getSM() gives null.
            return shouldSample(sm.getInteger(StringDecoder.decodeString(new byte[] {}, 6), 10), 10000);
        }
        return false;
    }
}
