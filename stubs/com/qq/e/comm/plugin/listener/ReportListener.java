/* Stand-in for the second ad SDK's report listener (not rebuilt). */
package com.qq.e.comm.plugin.listener;

public interface ReportListener {
}
