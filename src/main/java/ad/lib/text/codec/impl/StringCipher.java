package ad.lib.text.codec.impl;

import app.crypto.strings.StringDecoder;

/** Hidden-string decoder: its strings stay hidden, each call returns the bytes as they stand. */
public final class StringCipher {

    public static String decryptString(byte[] bytes, int key) {
        return StringDecoder.decode(bytes, key);
    }
}
