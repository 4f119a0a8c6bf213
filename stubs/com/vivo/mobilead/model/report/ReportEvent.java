/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). What happened to an ad that the SDK hands to its event dispatcher: shown, clicked, closed, its app's download begun, its video played to the end. */
package com.vivo.mobilead.model.report;

public enum ReportEvent {
    SHOW, CLICK, CLOSE, DOWNLOAD, COMPLETE
}
