/* Stand-in for a class of another ad SDK that the vendor ad SDK knows (that SDK is not in this app, so nothing implements it). A native ad of that SDK. */
package com.bytedance.sdk.openadsdk;

public interface TTNativeAd {
    int getImageMode();
}
