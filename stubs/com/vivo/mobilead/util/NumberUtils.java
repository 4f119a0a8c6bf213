/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). Numbers read from text, 0 when the text isn't one. */
package com.vivo.mobilead.util;

public final class NumberUtils {
    private NumberUtils() {}

    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
