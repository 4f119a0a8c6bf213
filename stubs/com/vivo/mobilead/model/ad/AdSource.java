/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). Where an ad comes from: the SDK's own ads or an extended source. */
package com.vivo.mobilead.model.ad;

public enum AdSource {
    DEFAULT, EXTENDED
}
