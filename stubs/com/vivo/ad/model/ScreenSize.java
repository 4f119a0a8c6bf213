/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). A screen's size in pixels. */
package com.vivo.ad.model;

public class ScreenSize {
    private final int width;
    private final int height;

    public ScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
