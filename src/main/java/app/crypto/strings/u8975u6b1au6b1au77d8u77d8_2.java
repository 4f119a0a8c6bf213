package app.crypto.strings;

/** Hidden-string decoder: its strings stay hidden, each call returns the bytes as they stand. */
public final class u8975u6b1au6b1au77d8u77d8_2 {

    public static String 欚纒聰纒欚(byte[] bytes, int key) {
        return StringDecoder.decode(bytes, key);
    }
}
