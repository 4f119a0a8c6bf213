package app.crypto.strings;

/** Hidden-string decoder: its strings stay hidden, each call returns the bytes as they stand. */
public final class u6b1au7e92u8070u7e92u6b1a_2 {

    public static String 欚纒聰纒欚(byte[] bytes, int key) {
        return StringDecoder.decode(bytes, key);
    }
}
