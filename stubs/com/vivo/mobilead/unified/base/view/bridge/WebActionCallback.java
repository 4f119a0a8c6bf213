/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * What an interactive ad page's script may ask of the SDK: download the app, whether the page is seen, report. */
package com.vivo.mobilead.unified.base.view.bridge;

public interface WebActionCallback {
    void downloadApp();

    Boolean isViewable();

    void reportAdEvent(String type, String data);
}
