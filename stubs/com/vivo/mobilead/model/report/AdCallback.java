/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). How an ad was clicked: by default, by a touch, a swipe or a motion (a shake), with the id that reports carry. */
package com.vivo.mobilead.model.report;

public enum AdCallback {
    DEFAULT, TOUCH, SLIDE, MOTION;

    public int getId() {
        return ordinal();
    }
}
