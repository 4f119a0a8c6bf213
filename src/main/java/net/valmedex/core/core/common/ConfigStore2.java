package net.valmedex.core.core.common;

/** The level that the native ad layer works at. */
public final class ConfigStore2 {
    private static int level;

    private ConfigStore2() {}

    public static void setLevel(int value) {
        level = value;
    }

}
