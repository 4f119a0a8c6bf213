/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The end of a timed load: it succeeded, or failed with the SDK's error. */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdError;

public interface ResultListener {
    void onSuccess();

    void onError(AdError error);
}
