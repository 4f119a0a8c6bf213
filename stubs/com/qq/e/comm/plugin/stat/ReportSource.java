/* Stand-in for the second ad SDK's report subject of a bid (not rebuilt). */
package com.qq.e.comm.plugin.stat;

public class ReportSource extends ReportInfo {
}
