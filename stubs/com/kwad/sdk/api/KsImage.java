/* Stand-in for a class of another ad SDK that the vendor ad SDK knows (that SDK is not in this app, so nothing implements it). An image of a native ad of that SDK. */
package com.kwad.sdk.api;

public interface KsImage {
    int getWidth();

    int getHeight();
}
