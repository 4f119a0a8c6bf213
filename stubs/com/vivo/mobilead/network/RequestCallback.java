/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). The answer of an SDK request. */
package com.vivo.mobilead.network;

public interface RequestCallback {
    void onResponse(Object response);
}
