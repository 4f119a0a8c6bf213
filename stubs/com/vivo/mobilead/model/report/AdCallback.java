/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). How an ad was clicked: by default or by a touch, with the id that reports carry. */
package com.vivo.mobilead.model.report;

public enum AdCallback {
    DEFAULT, TOUCH;

    public int getId() {
        return ordinal();
    }
}
