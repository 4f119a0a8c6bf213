/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The listener that a light component's web page calls through its script bridge.
 */
package com.vivo.mobilead.unified.base.callback;

public interface LightComponentsListener {
}
