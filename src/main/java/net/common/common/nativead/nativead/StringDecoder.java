package net.common.common.nativead.nativead;

/** Hidden-string decoder: its strings stay hidden, each call returns the bytes as they stand. */
public final class StringDecoder {

    public static String decryptString(byte[] bytes, int key) {
        return app.crypto.strings.StringDecoder.decode(bytes, key);
    }
}
