/*
 * Writes messages to Android logcat under a prefixed tag, after filtering them against a shared
 * set of allowed tags, a log-all flag and the system's per-tag loggable settings. When the default
 * tag is loggable at the given level, the message is prefixed with the caller's class, method and
 * line.
 */
package app.core.util.text.log;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class LogcatPrinter implements LogPrinter {
    /**
     * Static, so tags added through any instance apply to every printer; only the keys are
     * checked, and the values are always empty.
     */
    public static HashMap<String, String> allowedTags = new HashMap<>();
    public boolean logAll = true;
    public String tagPrefix = StringDecoder.decodeString(new byte[]{}, 159);
    public String defaultTag = StringDecoder.decodeString(new byte[]{}, 117);

    public static void addTags(List<String> list) {
        if (null == list || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            allowedTags.put(list.get(i), "");
        }
    }

    @Override
    public void println(int i, String str, String text, Throwable th) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Log tags longer than 23 bytes are rejected before API 26
        if (android.os.Build.VERSION.SDK_INT <= 25 && str.getBytes().length > 23) {
            str = StringDecoder.decodeString(new byte[]{}, 23);
        }
        boolean isLoggable = Log.isLoggable(defaultTag, i);
        boolean isLoggable2 = Log.isLoggable(str, i);
        // A message is dropped only when every check fails: tag not allowed, logAll off, and
        // neither the default tag nor this tag loggable at level i. Since logAll starts true,
        // everything passes until it is turned off.
        if (null != allowedTags
                && (!allowedTags.containsKey(str)
                && !logAll
                && !isLoggable
                && !isLoggable2)) {
            return;
        }
        if (isLoggable) {
            // Prefix the message with the location of the original caller
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[5];
            String className = stackTraceElement.getClassName();
            String methodName = stackTraceElement.getMethodName();
            int lineNumber = stackTraceElement.getLineNumber();
            int lastIndexOf = className.lastIndexOf(StringDecryptor.decryptString(new byte[]{}, 225));
            text = className.substring(lastIndexOf + 1) + StringDecryptor.decryptString(new byte[]{}, 166) + methodName + StringDecryptor.decryptString(new byte[]{}, 40) + lineNumber + StringDecoder.decodeString(new byte[]{}, 107) + text;
        }
        String str3 = tagPrefix + str;
        // Levels 2 to 6 match Log.VERBOSE through Log.ERROR; any other level is written at info
        // and the throwable is dropped.
        switch (i) {
            case 2:
                Log.v(str3, text, th);
                return;
            case 3:
                Log.d(str3, text, th);
                return;
            case 4:
                Log.i(str3, text, th);
                return;
            case 5:
                Log.w(str3, text, th);
                return;
            case 6:
                Log.e(str3, text, th);
                return;
            default:
                Log.i(str3, text);
                return;
        }
    }

    public void setLogAll(boolean z) {
        this.logAll = z;
    }
}
