/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * One material of an ad: its type, its landing page and how long it shows.
 */
package com.vivo.ad.model;

public class AdMaterial2 {
    private final int type;
    private final String landingUrl;
    private final int duration;

    public AdMaterial2(int type, String landingUrl, int duration) {
        this.type = type;
        this.landingUrl = landingUrl;
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }
}
