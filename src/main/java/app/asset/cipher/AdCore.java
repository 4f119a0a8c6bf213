package app.asset.cipher;

import android.util.Base64;

/** Base64 for the byte strings that the app keeps and receives. */
public final class AdCore {
    private AdCore() {}

    /** The bytes of a Base64 text, or null when it is not Base64. */
    public static byte[] decodeBytes(String str) {
        try {
            return Base64.decode(str, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String encodeBytes(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
