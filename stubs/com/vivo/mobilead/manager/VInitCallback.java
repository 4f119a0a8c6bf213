/* Stand-in for a class of the vendor ad SDK's public API (the SDK is not in the tree; the ad service is not here). The answer to the SDK's init. */
package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface VInitCallback {
    void suceess();

    void failed(VivoAdError error);
}
