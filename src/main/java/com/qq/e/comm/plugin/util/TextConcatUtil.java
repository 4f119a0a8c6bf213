/*
 * Joins two strings with a decoded separator only when their combined length fits a limit read
 * from the SM settings, which defaults to 2000. Over the limit, the method logs both inputs,
 * reports a statistic event and returns the first string unchanged. The two joining methods differ
 * only in setting key, separator and event id. isValidString checks a string against two decoded
 * arguments through StringHelper.matchesAny.
 */
package com.qq.e.comm.plugin.util;

import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.StatReporter;

import app.crypto.strings.decoder.impl.StringDecoder2;
import app.crypto.strings.decoder.impl.StringDecoder3;

public class TextConcatUtil {
    public static String concatWithLimit(String first, String second) {
        // If either string is null or empty, first is returned as is, so a null first yields null.
        if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
            int maxLength = GDTADManager.getInstance().getSM()
                    .getInteger(StringDecoder2.decryptString(new byte[]{}, 60), 2000);
            // The separator's length is not counted. With limit 2000, lengths 1500 and 500 still
            // join, so the result can be longer than the limit.
            if (first.length() + second.length() <= maxLength) {
                return StringHelper.concat(first, StringDecoder2.decryptString(new byte[]{}, 200), second);
            } else {
                Logger.log(
                        StringDecoder3.decryptString(new byte[]{}, 157),
                        StringDecoder3.decryptString(new byte[]{}, 184),
                        new Object[]{first, second});
                // Overflow here reports event 100022, while appendWithLimit reports 100162, so the
                // two cases can be told apart.
                StatReporter.EventReporter.report(100022, null);
            }
        }
        return first;
    }

    public static boolean isValidString(String url) {
        // Which strings count as valid is decided entirely by StringHelper.matchesAny with these
        // two arguments.
        return StringHelper.matchesAny(url, StringDecoder3.decryptString(new byte[]{}, 111),
                StringDecoder2.decryptString(new byte[]{}, 216));
    }

    public static String appendWithLimit(String first, String second) {
        if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
            int maxLength = GDTADManager.getInstance().getSM()
                    .getInteger(StringDecoder3.decryptString(new byte[]{}, 250), 2000);
            // This check is the same as in concatWithLimit, including the uncounted separator
            // length, but the limit comes from its own setting key.
            if (first.length() + second.length() <= maxLength) {
                return StringHelper.concat(first, StringDecoder3.decryptString(new byte[]{}, 23), second);
            } else {
                Logger.log(
                        StringDecoder2.decryptString(new byte[]{}, 29),
                        StringDecoder2.decryptString(new byte[]{}, 12),
                        new Object[]{first, second});
                StatReporter.EventReporter.report(100162, null);
            }
        }
        return first;
    }
}
