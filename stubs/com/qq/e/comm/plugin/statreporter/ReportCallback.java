/* Stand-in for the second ad SDK's report callback (not rebuilt): told nothing, since nothing is sent. */
package com.qq.e.comm.plugin.statreporter;

public class ReportCallback {
}
