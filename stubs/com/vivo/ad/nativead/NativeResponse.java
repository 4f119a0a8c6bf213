/* Stand-in for a class of the vendor ad SDK's public API (the SDK is not in the tree; the ad service is not here). A native ad's material, and the registration of the views the app laid it out in. */
package com.vivo.ad.nativead;

import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getIconUrl();

    List<String> getImgUrl();

    String getAdMarkUrl();

    /** 0: the app isn't installed, 1: it is. */
    int getAPPStatus();

    /** 1: images, 4: video, others: a single image. */
    int getMaterialMode();

    void registerView(VivoNativeAdContainer container, VivoNativeAdContainer clickView);

    void registerView(VivoNativeAdContainer container, VivoNativeAdContainer clickView, NativeVideoView videoView);
}
