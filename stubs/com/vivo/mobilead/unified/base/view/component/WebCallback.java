/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Hears an ad's web page: loaded, failed, clicked (the click's result, whether it downloads, how it was made),
 * closed, and each second an interactive page is shown. */
package com.vivo.mobilead.unified.base.view.component;

import com.vivo.mobilead.model.report.AdCallback;

public interface WebCallback {
    void onPageError(String reason);

    void onPageFinished();

    void onClick(int result, boolean download, AdCallback source);

    void onClose();

    default void onTick() {
    }
}
