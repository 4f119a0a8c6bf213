package net.valmedex.base.common.util;

import app.asset.cipher.MmkvStore;

/** The sizes that native template ads of a model key last laid out at, kept between starts. */
public final class AdStatusSource {
    private AdStatusSource() {}

    public static void setModelMsg(String key, String name, int value) {
        MmkvStore.putInt("model_msg_" + key + "_" + name, value);
    }

    /** The kept value, or the default when none is kept. */
    public static int parseIntOr(String key, String name, int defaultValue) {
        return MmkvStore.getInt("model_msg_" + key + "_" + name, defaultValue);
    }
}
