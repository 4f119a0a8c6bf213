package app.strings.codec.crypto.impl;

/** Hidden-string decoder: its strings stay hidden, each call returns the bytes as they stand. */
public final class StringDecoder {

    public static String decode(byte[] bytes, int key) {
        return app.crypto.strings.StringDecoder.decode(bytes, key);
    }
}
