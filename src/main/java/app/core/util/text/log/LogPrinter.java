/*
 * Receives a level, tag, message and optional throwable for output.
 */
package app.core.util.text.log;

public interface  LogPrinter {
    void println(int i, String str, String str2, Throwable th);
}
