/*
 * Captures uncaught exceptions into a cache file and reports the saved trace on a later
 * initialization, not while the process is dying. Installing the handler chains it in front of any
 * previous default handler and then, on the same thread, reads, deletes and reports whatever trace
 * an earlier run left behind. Only traces whose text contains a fixed marker are stored; all
 * others are dropped. scheduleCrashUpload turns this on only when a setting is nonzero, and it
 * does so three seconds later on a shared pool thread.
 */
package com.qq.e.comm.plugin.util;

import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.statreporter.ActionTracker;
import com.qq.e.comm.plugin.statreporter.EventReporter;
import com.qq.e.comm.plugin.statreporter.ReportCallback;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class CrashReporter {

    public static void init() {
        installHandler();
    }

    public static void reportCrash(Throwable e) {
        saveCrash(e);
    }

    private static File getCrashFile() {
        // Returns null when the directory can't be created, and then saving and sending both skip
        // silently.
        File crashDir = new File(GDTADManager.getInstance().getAppContext().getCacheDir(), StringDecoder.decrypt(new byte[]{}, 190));
        if (!crashDir.exists() && !crashDir.mkdirs()) {
            return null;
        }
        return new File(crashDir, StringDecoder.decrypt(new byte[]{}, 25));
    }

    private static void saveCrash(Throwable e) {
        File crashFile = getCrashFile();
        if (crashFile == null) {
            return;
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // Renders the full trace, causes included, as text so it can be tested for the marker and
        // stored.
        e.printStackTrace(printWriter);
        String ex = stringWriter.toString();
        boolean crashByGDT = false;
        if (!TextUtils.isEmpty(ex) && ex.contains(StringDecryptor.decrypt(new byte[]{}, 15))) {
            crashByGDT = true;
        }
        // A trace without the marker is never written, so it is never sent later.
        if (!crashByGDT) {
            return;
        }
        CacheFileUtil.writeStringToFile(crashFile, ex);
    }

    public static void scheduleCrashUpload() {
        // An absent setting reads as 0, which installs no handler and sends nothing.
        int crashOpt = GDTADManager.getInstance().getSM().getInteger(StringDecoder.decrypt(new byte[]{}, 23), 0);
        if (crashOpt == 0) {
            return;
        }
        ThreadPools.sharedCachedThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                // The delay blocks only the pool thread, not the caller of scheduleCrashUpload.
                SystemClock.sleep(3000);
                init();
            }
        });
    }

    private static void installHandler() {
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // The trace is saved before control is handed on, because the next handler or the
                // kill below may end the process.
                reportCrash(e);
                if (previousHandler != null) { // 交给原有的handler处理
                    previousHandler.uncaughtException(t, e);
                } else {
                    // With no earlier handler, the process is killed here so it doesn't keep
                    // running after the uncaught exception.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                }
            }
        });
        sendSavedCrash();
    }

    private static void sendSavedCrash() {
        File crashFile = getCrashFile();
        if (crashFile == null || !crashFile.exists()) {
            return;
        }
        String crashInfo = CacheFileUtil.readFileToString(crashFile);
        // The file is deleted before its content is checked, so an empty file is not read again
        // and a trace that fails to report is lost.
        crashFile.delete();
        if (TextUtils.isEmpty(crashInfo)) {
            return;
        }
        Logger.log(StringDecryptor.decrypt(new byte[]{}, 198) + crashInfo);
        ActionTracker effectiveAction = new ActionTracker();
        effectiveAction.put(StringDecoder.decrypt(new byte[]{}, 88), crashInfo);
        EventReporter.reportWithCode(9120017, new ReportCallback(), 0, effectiveAction);
    }
}
