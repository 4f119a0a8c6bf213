/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The key the ad config gives one ad type. */
package com.vivo.ad.model;

public class AdKeyConfig {
    public int type;
    public String key;
}
