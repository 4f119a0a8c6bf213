/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The SDK's inner ad that a public ad object drives. */
package com.vivo.mobilead.unified;

public interface UnifiedAd {
    void destroy();
}
