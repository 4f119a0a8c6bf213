/*
 * Routes every log call through one shared LogManager: the message goes first to an optional
 * custom LogPrinter, then, if non-empty, to a LogcatPrinter in pieces. The log-all switch and
 * allowed tags are passed on to LogcatPrinter.
 */
package app.core.util.text.log;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class LogManager {
    public static ReentrantLock lock = new ReentrantLock();
    public static volatile LogManager instance;
    public LogPrinter customPrinter;
    public LogcatPrinter logcatPrinter = new LogcatPrinter();

    /**
     * The volatile field lets callers skip the lock once it is set, and the second null check
     * stops two threads that both saw null from each creating an instance.
     */
    public static LogManager getInstance() {
        if (null == instance) {
            lock.lock();
            if (null == instance) {
                instance = new LogManager();
            }
            lock.unlock();
        }
        return instance;
    }

    public void log(int i, String str, String str2, Throwable th) {
        if (null != this.customPrinter) {
            this.customPrinter.println(i, str, str2, th);
        }
        // The custom printer above still receives empty or null messages; only the logcat path
        // skips them.
        if (null == this.logcatPrinter || TextUtils.isEmpty(str2)) {
            return;
        }
        // Long messages are split into chunks of 3000 characters; the last chunk takes the rest
        int length = str2.length() / 3000;
        if (length >= 1) {
            for (int i2 = 0; i2 < length; i2++) {
                String substring = str2.substring(i2 * 3000);
                if (i2 != length - 1) {
                    substring = str2.substring(i2 * 3000, (i2 + 1) * 3000);
                }
                this.logcatPrinter.println(i, str, substring, th);
            }
            return;
        }
        this.logcatPrinter.println(i, str, str2, th);
    }

    public void setLogAll(boolean z) {
        if (null != this.logcatPrinter) {
            this.logcatPrinter.setLogAll(z);
        }
    }

    public void addTags(List<String> list) {
        LogcatPrinter.addTags(list);
    }
}
