/*
 * Formats a count of seconds as hour, minute and second parts joined by fixed separator strings.
 * Any part below 10 is prefixed with a fixed string. The hour part is left out under one hour. The
 * minute and second parts are always present, with fixed strings in their place when they are
 * zero. Non-positive input, or any exception, gives an empty string.
 */
package com.vivo.mobilead.util;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public final class DurationFormatter {

    public static String formatDuration(long durationSeconds) {
        if (durationSeconds <= 0) {
            return "";
        }
        try {
            StringBuilder builder = new StringBuilder();

            // The cast applies before the division: (int) durationSeconds truncates the long, then
            // divides by 3600. For 3725, hours is 1.
            int hours = (int) durationSeconds / 3600;
            if (hours >= 1) {
                if (hours < 10) {
                    builder.append(StringDecryptor.decryptString(new byte[]{}, 186));
                }
                builder.append(hours);
                builder.append(StringDecryptor.decryptString(new byte[]{}, 173));
            }

            // For 3725, the remainder is 3725 - 3600 = 125, which gives 2 minutes.
            long remSeconds = durationSeconds - hours * 3600;
            int minutes = (int) remSeconds / 60;

            // Under one minute, a fixed string takes the minute slot, so that slot is never
            // skipped.
            if (minutes >= 1) {
                if (minutes < 10) {
                    builder.append(StringDecryptor.decryptString(new byte[]{}, 175));
                }
                builder.append(minutes);
                builder.append(StringDecryptor.decryptString(new byte[]{}, 160));
            } else {
                builder.append(StringDecoder.decryptString(new byte[]{}, 172));
            }

            // For 125 remaining, 125 - 120 = 5 seconds, which takes the below-10 prefix.
            int seconds = (int) (remSeconds - minutes * 60);
            // Zero seconds, as for 3600, appends a fixed string in place of a number.
            if (seconds >= 1) {
                if (seconds < 10) {
                    builder.append(StringDecryptor.decryptString(new byte[]{}, 108));
                }
                builder.append(seconds);
            } else {
                builder.append(StringDecryptor.decryptString(new byte[]{}, 70));
            }

            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
