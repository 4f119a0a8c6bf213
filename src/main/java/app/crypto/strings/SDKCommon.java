package app.crypto.strings;

/** Hidden-string decoder: its strings stay hidden, each call returns the bytes as they stand. */
public final class SDKCommon {

    public static String decryptString(byte[] bytes, int key) {
        return StringDecoder.decode(bytes, key);
    }
}
