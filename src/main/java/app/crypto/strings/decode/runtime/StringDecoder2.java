package app.crypto.strings.decode.runtime;

import app.crypto.strings.StringDecoder;

/** Hidden-string decoder: its strings stay hidden, each call returns the bytes as they stand. */
public final class StringDecoder2 {

    public static String decode(byte[] bytes, int key) {
        return StringDecoder.decode(bytes, key);
    }
}
