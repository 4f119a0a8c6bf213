/* Stand-in for a class of another ad SDK that the vendor ad SDK knows (that SDK is not in this app, so nothing implements it). A native ad of that SDK. */
package com.kwad.sdk.api;

import java.util.List;

public interface KsNativeAd {
    int getMaterialType();

    int getVideoWidth();

    int getVideoHeight();

    List<KsImage> getImageList();
}
