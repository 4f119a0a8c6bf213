/* Stand-in for a class of the vendor ad SDK's public API (the SDK is not in the tree; the ad service is not here). The container that a native ad's views are registered in. */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.FrameLayout;

public class VivoNativeAdContainer extends FrameLayout {
    public VivoNativeAdContainer(Context context) {
        super(context);
    }
}
