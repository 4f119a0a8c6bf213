/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Where on an ad a click landed.
 */
package com.vivo.mobilead.model;

public final class AdCallback {
    public enum ClickArea {
        ITEM
    }
}
