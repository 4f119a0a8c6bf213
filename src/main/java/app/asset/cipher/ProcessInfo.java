/*
 * Finds the name of the current process by trying three lookups in turn: reflection, then reading
 * a file, then matching the pid in ActivityManager. Each lookup returns an empty string on
 * failure, so the next one is tried. isMainProcess compares the result with the package name.
 */
package app.asset.cipher;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.List;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * App Process Information
 */
public final class ProcessInfo {
  public static String getProcessName(Context context) {
    String procName = getProcessNameByReflection(context);
    // Neither the reflection nor the file lookup returns null, so isEmpty alone decides whether to
    // fall back.
    if (procName.isEmpty()) {
      procName = getProcessNameFromFile();
      if (procName.isEmpty()) {
        procName = getProcessNameFromActivityManager(context);
      }
    }
    return procName;
  }

  public static boolean isMainProcess(Context context) {
    String packageName = context.getPackageName();
    String procName = getProcessName(context);
    // Only an exact match with the package name counts, so any other process of the app, even one
    // whose name starts with the package name, gives false.
    return packageName.equals(procName) && procName.length() > 0;
  }

  public static String getProcessNameFromActivityManager(Context context) {
    // Scans the running processes for this pid and takes the first match. A null manager or list,
    // or no match, leaves the empty string.
    int pid = android.os.Process.myPid();
    String result = "";
    ActivityManager activityManager = (ActivityManager) context
        .getSystemService(StringDecoder.decrypt(new byte[]{}, 236));
    if (activityManager == null)
      return result;
    List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager
        .getRunningAppProcesses();
    if (appProcessList == null)
      return result;
    for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
      if (appProcess.pid == pid) {
        result = appProcess.processName;
        break;
      }
    }

    return result;
  }

  public static String getProcessNameFromFile() {
    // Reads up to 256 bytes, stopping at the first zero byte
    String fileName = StringDecryptor.decrypt(new byte[]{}, 203);
    FileInputStream fis = null;
    String procName = "";
    try {
      fis = new FileInputStream(fileName);
      byte[] mBuffer = new byte[256];
      int len = 0, b;
      // The read happens before the length check, so the loop stops at end of stream (-1), at a
      // zero byte, or once 256 bytes are stored. In that last case one extra byte is read and
      // dropped.
      while ((b = fis.read()) > 0 && len < mBuffer.length) {
        mBuffer[len++] = (byte) b;
      }

      if (len > 0) {
        procName = new String(mBuffer, 0, len, StringDecryptor.decrypt(new byte[]{}, 176));
      }
    } catch (Throwable e) {
      e.printStackTrace();
    } finally {
      // If opening the file failed, fis is still null, and the resulting exception from close is
      // caught here.
      try {
        fis.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return procName;
  }

  public static String getProcessNameByReflection(Context context) {
    Class<?> reflectedClass = null;
    String appName = "";
    String strClass = StringDecoder.decrypt(new byte[]{}, 84);
    try {
      ClassLoader appClassLoader = Application.class.getClassLoader();
      // Passing false loads the class without running its static initializer, and the loader is
      // the one that loaded Application.
      reflectedClass = Class.forName(strClass, false, appClassLoader);
    } catch (Throwable e) {
      e.printStackTrace();
      return appName;
    }

    try {
      Method declaredMethod = reflectedClass.getDeclaredMethod(
          StringDecryptor.decrypt(new byte[]{}, 166));

      declaredMethod.setAccessible(true);

      // A null receiver means the method is invoked as a static method with no arguments.
      // setAccessible is set first so that a non-public method can be called.
      Object result = declaredMethod.invoke(null);

      // A null or non-String result gives an empty string, which makes getProcessName try the next
      // lookup.
      if (result instanceof String) {
        return (String) result;
      } else {
        return "";
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }

    return appName;
  }
}
