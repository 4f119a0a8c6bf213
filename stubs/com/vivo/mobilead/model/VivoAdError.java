/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). An SDK error: its message and code (the public API's VivoAdError, under the name the SDK's parts use). */
package com.vivo.mobilead.model;

public class VivoAdError extends com.vivo.mobilead.unified.base.VivoAdError {
    public VivoAdError(String msg, int code) {
        super(msg, code);
    }
}
