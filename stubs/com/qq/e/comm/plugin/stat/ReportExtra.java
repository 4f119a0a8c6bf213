/* Stand-in for the second ad SDK's report extras (not rebuilt): its put throws no checked exception. */
package com.qq.e.comm.plugin.stat;

public class ReportExtra extends ActionTracker {
}
