/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Colour parsing.
 */
package com.vivo.mobilead.util;

import android.graphics.Color;

public final class ColorUtils {
    private ColorUtils() {}

    /** The colour that "#RRGGBB" or "#AARRGGBB" names, or 0 when it names none. */
    public static int a(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException | NullPointerException e) {
            return 0;
        }
    }
}
