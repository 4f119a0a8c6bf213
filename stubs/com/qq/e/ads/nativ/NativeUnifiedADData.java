/* Stand-in for a class of another ad SDK that the vendor ad SDK knows (that SDK is not in this app, so nothing implements it). A native ad of that SDK. */
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
    int getAdPatternType();

    int getPictureWidth();

    int getPictureHeight();
}
