/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * One weighted landing page of an ad, shown for a duration.
 */
package com.vivo.ad.model;

public class AdMaterial2 {
    private final int weight;
    private final String landingUrl;
    private final int duration;

    public AdMaterial2(int weight, String landingUrl, int duration) {
        this.weight = weight;
        this.landingUrl = landingUrl;
        this.duration = duration;
    }
}
