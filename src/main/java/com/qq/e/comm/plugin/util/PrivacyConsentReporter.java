/*
 * Reports two consent flags read from GlobalSetting as statistic events. Each report method sends
 * its event only on its first call; later calls just log and return. A flag is coded as 1 when
 * true, 2 when false and -1 when unset.
 */
package com.qq.e.comm.plugin.util;

import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.StatReporter;

import app.crypto.strings.decoder.impl.StringDecoder2;
import app.crypto.strings.decoder.impl.StringDecoder3;

public class PrivacyConsentReporter {
    private static final String tag = StringDecoder2.decryptString(new byte[]{}, 97);

    private static boolean androidIdReported = false;
    private static boolean deviceIdReported = false;

    public static void reportAndroidIdConsent() {
        if (androidIdReported) {
            Logger.log(tag, StringDecoder2.decryptString(new byte[]{}, 208));
            return;
        }
        // The flag is set before the setting is read, so if reading or reporting throws, the event
        // is still not retried later.
        androidIdReported = true;
        // 1: agreed, 2: refused, -1: not set
        int consent = -1;
        Boolean agree = GlobalSetting.getAgreeReadAndroidId();
        if (agree != null) {
            if (agree) {
                consent = 1;
            } else {
                consent = 2;
            }
        }
        Logger.log(tag, StringDecoder2.decryptString(new byte[]{}, 70) + consent);
        // Event id 1130036 carries the Android ID choice in the last argument. For example, a
        // false setting sends 2.
        StatReporter.EventReporter.report(1130036, null, consent);
    }

    public static void reportDeviceIdConsent() {
        if (deviceIdReported) {
            Logger.log(tag, StringDecoder3.decryptString(new byte[]{}, 70));
            return;
        }
        deviceIdReported = true;
        // 1: agreed, 2: refused, -1: not set
        int consent = -1;
        Boolean agree = GlobalSetting.getAgreeReadDeviceId();
        if (agree != null) {
            if (agree) {
                consent = 1;
            } else {
                consent = 2;
            }
        }
        Logger.log(tag, StringDecoder2.decryptString(new byte[]{}, 129) + consent);
        // Event id 1130035 keeps the device ID report separate from the Android ID one, using the
        // same 1/2/-1 coding.
        StatReporter.EventReporter.report(1130035, null, consent);
    }
}
