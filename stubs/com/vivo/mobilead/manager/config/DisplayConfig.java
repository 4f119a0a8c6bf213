/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The display style that the SDK's view reports carry: the default style (0) unless the SDK's config sets one. */
package com.vivo.mobilead.manager.config;

public final class DisplayConfig {
    public static volatile int style;

    private DisplayConfig() {}
}
