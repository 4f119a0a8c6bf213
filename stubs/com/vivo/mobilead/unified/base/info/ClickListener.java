/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Takes a click on an ad's virtual view: a tap, a swipe (its direction and length) or a shake (its strength).
 */
package com.vivo.mobilead.unified.base.info;

import com.vivo.ad.model.DisplaySize;
import com.vivo.advv.vaf.virtualview.core.ViewBase;

public interface ClickListener {
    void onClick(ViewBase view, boolean autoDownload, String param, int rawX, int rawY, int x, int y);

    void onClickWithRatio(ViewBase view, boolean autoDownload, String param, int type, double ratio, int rawX, int rawY,
            int x, int y);

    void onClickWithSize(ViewBase view, DisplaySize size, boolean autoDownload);
}
