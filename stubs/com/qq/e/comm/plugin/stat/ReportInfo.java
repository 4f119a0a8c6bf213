/* Stand-in for the second ad SDK's report subject (not rebuilt): the ad that a report is about. */
package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.model.BaseAdInfo;

public class ReportInfo {
    private BaseAdInfo adInfo;

    public static ReportInfo from(BaseAdInfo info) {
        ReportInfo reportInfo = new ReportInfo();
        reportInfo.adInfo = info;
        return reportInfo;
    }

    @Override
    public String toString() {
        return "ReportInfo{" + adInfo + "}";
    }
}
