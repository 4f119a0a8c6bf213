/*
 * Tries to load each class name in two lists held by a PluginClassChecker through Class.forName
 * and logs each outcome after the checker's shared log prefix. Primary names that resolve are
 * passed to markLoaded and secondary names to markSecondaryLoaded, while names that fail are only
 * logged. A list that is null or empty is skipped, and as a Runnable the task can be given to a
 * thread or executor.
 */
package com.qq.e.comm.plugin.util;

import app.crypto.crypto.strings.strings.StringDecoder2;
import app.crypto.crypto.strings.strings.StringDecoder3;

/**
 * 类检查任务
 */
public class ClassCheckTask implements Runnable {
    /**
     * Checker whose lists are read and whose load state is updated through the static accessors of
     * PluginClassChecker.
     */
    public final PluginClassChecker checker;

    public ClassCheckTask(PluginClassChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        // 检查一级类
        if (PluginClassChecker.getPrimaryClasses(checker) != null && PluginClassChecker.getPrimaryClasses(checker).length > 0) {
            // The getter is called again here rather than cached, so the loop walks whatever array
            // it returns at this point.
            for (String className : PluginClassChecker.getPrimaryClasses(checker)) {
                try {
                    // Class.forName also initializes the class, so static initializers run here;
                    // errors other than ClassNotFoundException, such as one thrown by an
                    // initializer, are not caught and end the run.
                    Class.forName(className);
                    Logger.log(PluginClassChecker.getLogPrefix() + StringDecoder3.decodeString(new byte[]{}, 133) + className, new Object[0]);
                    // Reached only after a successful load, so names that failed are never marked.
                    PluginClassChecker.markLoaded(checker, className);
                } catch (ClassNotFoundException e) {
                    Logger.log(PluginClassChecker.getLogPrefix() + StringDecoder2.timer(new byte[]{}, 207) + className, new Object[0]);
                }
            }
        }

        // 检查二级类
        if (PluginClassChecker.getSecondaryClasses(checker) != null && PluginClassChecker.getSecondaryClasses(checker).length > 0) {
            for (String className : PluginClassChecker.getSecondaryClasses(checker)) {
                try {
                    Class.forName(className);
                    Logger.log(PluginClassChecker.getLogPrefix() + StringDecoder3.decodeString(new byte[]{-99, -11, -112, -30, -121, -89, -50, -67, -99, -4, -36, -65, -45, -78, -63, -78, 93, -31, 123}, 233) + className, new Object[0]);
                    PluginClassChecker.markSecondaryLoaded(checker, className);
                } catch (ClassNotFoundException e) {
                    Logger.log(PluginClassChecker.getLogPrefix() + StringDecoder3.decodeString(new byte[]{}, 239) + className, new Object[0]);
                }
            }
        }
    }
}
