/*
 * Holds one shared checker with four arrays of class names, a list of loaded names and a map of
 * failure counts. Every method except getInstance forwards to gdtadv with an index number and a
 * flag: static methods pass 1 and the checker they were given, and instance methods pass 0 and
 * this. ClassCheckTask uses the static accessors to read the lists and mark classes as loaded.
 */
package com.qq.e.comm.plugin.util;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.crypto.crypto.strings.strings.StringDecoder2;

import yaq.gdtadv;

/**
 * 插件类检查器
 * 检查插件类的加载状态
 */
public class PluginClassChecker {
    private static final String tag = StringDecoder2.timer(new byte[]{}, 176);

    private String[] primaryClasses;
    private String[] secondaryClasses;
    private String[] tertiaryClasses;
    private String[] fallbackClasses;
    /**
     * Concurrent collection types, so these can be read and written from more than one thread
     * without outside locking.
     */
    private CopyOnWriteArrayList<String> loadedClasses;
    private ConcurrentHashMap<String, Integer> failureCounts;
    private boolean initialized = false;

    /**
     * Private, so SingletonHolder makes the only instance, and init() runs during that
     * construction.
     */
    private PluginClassChecker() {
        init();
    }

    public static String getLogPrefix() { return (String) gdtadv.getobjresult(145, 1); }
    public static void markLoaded(PluginClassChecker checker, String className) { gdtadv.getVresult(146, 1, checker, className); }
    public static void reportStack(PluginClassChecker checker, boolean loadSuccess, StackTraceElement[] operationType, String className, String[] operationName, int i) { gdtadv.getVresult(147, 1, checker, loadSuccess, operationType, className, operationName, i); }
    private void recordEvent(String context, String aValue, String bValue, int category) { gdtadv.getVresult(148, 0, this, context, aValue, bValue, category); }
    private void reportInternal(boolean loadSuccess, StackTraceElement[] operationType, String className, String[] operationName, int i) { gdtadv.getVresult(149, 0, this, loadSuccess, operationType, className, operationName, i); }
    public static String[] getPrimaryClasses(PluginClassChecker checker) { return (String[]) gdtadv.getobjresult(150, 1, checker); }
    public static void markSecondaryLoaded(PluginClassChecker checker, String className) { gdtadv.getVresult(151, 1, checker, className); }
    private void logMessage(String message) { gdtadv.getVresult(152, 0, this, message); }
    private void recordFailureEvent(String context, String aValue, String bValue, int category) { gdtadv.getVresult(153, 0, this, context, aValue, bValue, category); }
    public static String[] getSecondaryClasses(PluginClassChecker checker) { return (String[]) gdtadv.getobjresult(154, 1, checker); }
    /**
     * The instance is built when SingletonHolder is first initialized; class initialization runs
     * once, so concurrent first calls get the same object.
     */
    public static PluginClassChecker getInstance() { return SingletonHolder.getInstance(); }
    private void recordLoad(String className) { gdtadv.getVresult(156, 0, this, className); }
    public static String[] getTertiaryClasses(PluginClassChecker checker) { return (String[]) gdtadv.getobjresult(157, 1, checker); }
    private void init() { gdtadv.getVresult(158, 0, this); }
    public static String[] getFallbackClasses(PluginClassChecker checker) { return (String[]) gdtadv.getobjresult(159, 1, checker); }
    public int getFailureCount(String key) { return gdtadv.getIresult(160, 0, this, key); }
    public void addFailure(String key, int count) { gdtadv.getVresult(161, 0, this, key, count); }
    public void reset() { gdtadv.getVresult(162, 0, this); }

    public static class SingletonHolder {
        /**
         * SingletonHolder is public, so SingletonHolder.getInstance() returns the same object as
         * PluginClassChecker.getInstance().
         */
        private static PluginClassChecker instance = new PluginClassChecker();
        public static PluginClassChecker getInstance() { return instance; }
    }
}
