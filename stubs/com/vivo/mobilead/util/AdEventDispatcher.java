/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Hands an ad's show, click, close, download or completion on to the SDK's event reporter (AdEventReporter), with the event's source. */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.DisplaySize;
import com.vivo.mobilead.model.report.AdCallback;
import com.vivo.mobilead.model.report.ReportEvent;

public final class AdEventDispatcher {
    private AdEventDispatcher() {}

    public static void dispatchEvent(AdModel adModel, ReportEvent event, int downX, int downY, int sensorReportType,
                                     int clickArea, int sensorNum, int logoAreaX, int logoAreaY, int logoSize,
                                     String source, AdCallback callback) {
        dispatch(adModel, event, downX, downY, sensorReportType, clickArea, null, sensorNum, logoAreaX, logoAreaY,
                logoSize, source, 0, "", "", "", "", callback);
    }

    /** A click: where it went down and up, the click's size, its source. */
    public static void dispatchClick(AdModel adModel, ReportEvent event, int downX, int downY, int upX, int upY,
                                     int sensorReportType, int clickArea, int sensorNum, int logoSize, DisplaySize size,
                                     String source, AdCallback callback) {
        dispatch(adModel, event, downX, downY, sensorReportType, clickArea, size, sensorNum, upX, upY, logoSize, source, 0,
                "", "", "", "", callback);
    }

    public static void dispatch(AdModel adModel, ReportEvent event, int downX, int downY, int sensorReportType,
                                int clickArea, DisplaySize size, int sensorNum, int logoAreaX, int logoAreaY,
                                int logoSize, String source, int errorCode, String appId, String corner,
                                String engine, String landingUrl, AdCallback callback) {
        if (adModel == null || event == null) {
            return;
        }
        switch (event) {
            case SHOW:
                AdEventReporter.reportAdShow(adModel, source, "");
                break;
            case CLICK:
                AdEventReporter.reportAdClick(adModel, source, "");
                break;
            case CLOSE:
                AdEventReporter.reportAdClose(adModel, source, "");
                break;
            case DOWNLOAD:
                AdEventReporter.reportAdDownloadStart(adModel, source, "");
                break;
            case COMPLETE:
                AdEventReporter.reportAdComplete(adModel, source, "");
                break;
        }
    }
}
