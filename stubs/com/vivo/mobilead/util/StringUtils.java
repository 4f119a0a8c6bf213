/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Its text helper. */
package com.vivo.mobilead.util;

public final class StringUtils {
    private StringUtils() {}

    /** The text cut to at most max characters. */
    public static String limitLength(String text, int max) {
        return text != null && text.length() > max ? text.substring(0, max) : text;
    }
}
