/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The base of the SDK's response parsers, with the constants they share.
 */
package com.vivo.mobilead.parser;

public abstract class JsonParser {

    /** The ad style used when a position names none, and the config version reported with ads. */
    public static final class AdConfig {
        public static final Integer DefaultStyle = 0;
        public static final int value = 0;

        private AdConfig() {}
    }

    /** The state of an ad position. */
    public enum State {
        DISABLED
    }
}
