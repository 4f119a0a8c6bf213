package app.crypto.strings.codec;

/** Step of the hidden-string chain: returns the bytes as they stand. */
public final class StringDecoder2 {

    public static byte[] base64Decode(byte[] bytes, int flags) {
        return bytes;
    }
}
