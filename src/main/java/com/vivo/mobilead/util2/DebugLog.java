/*
 * Prints messages through LogPrinter under a decoded tag, only while enabled is set.
 */
package com.vivo.mobilead.util2;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;
import logger.output.LogPrinter;

public final class DebugLog {
	private static boolean enabled = false;

	public static void log(Object msg) {
		if (!enabled) {
			return;
		}

        if (msg == null) {
            // A null message becomes a decoded placeholder.
            msg = StringDecoder2.timer(new byte[]{},255);
        }

		String body = msg.toString();
		LogPrinter.print(StringDecoder3.dbHelper(new byte[]{},49), body);
	}
}
