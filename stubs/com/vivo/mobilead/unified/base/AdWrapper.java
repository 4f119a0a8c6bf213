/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). A wrapper of a loaded ad that tells a callback how it was clicked. */
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.report.AdCallback;

public interface AdWrapper {
    void destroy();

    void setCallback(AdCallback callback);
}
