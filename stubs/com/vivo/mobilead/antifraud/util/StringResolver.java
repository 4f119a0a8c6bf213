/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * A hidden-string decoder: its strings stay hidden, it returns what it is given as it stands.
 */
package com.vivo.mobilead.antifraud.util;

public final class StringResolver {
    private StringResolver() {}

    public static String resolve(String value) {
        return value;
    }
}
