/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The SDK's inner ad of this type, which tells a callback how it was clicked. */
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.model.report.AdCallback;
import com.vivo.mobilead.unified.UnifiedAd;

public interface RewardVideoAdAdapter extends UnifiedAd {
    void setCallback(AdCallback callback);
}
