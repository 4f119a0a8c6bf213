package com.qq.e.comm.util;

/** String checks of the SDK. */
public final class StringUtil {
    private StringUtil() {}

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
