/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The debug log's output. */
package logger.output;

import android.util.Log;

public final class LogPrinter {
    private LogPrinter() {}

    public static void print(String tag, String body) {
        Log.d(tag, body);
    }
}
