/*
 * Turns a string into the hex text of a message digest. hashString digests the string's bytes with
 * MessageDigest, and bytesToHex maps each digest byte through byteToHex, which looks up its high
 * and low four bits in the sixteen-entry hexDigits table. fingerprint uses its own algorithm name
 * and formats each byte with Integer.toHexString instead of the table. On failure hashString
 * returns null, while fingerprint prints the stack trace and returns an empty string.
 */
package app.asset.cipher;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import java.security.MessageDigest;

public final class HashUtils
{
    /**
     * byteToHex indexes this with values 0 to 15 only, so it must keep exactly sixteen entries.
     */
    public static final String hexDigits[] = {
        StringDecoder.decode(new byte[] { }, 37), StringDecryptor.decryptString(new byte[] { }, 37), StringDecoder.decode(new byte[] { }, 40), StringDecoder.decode(new byte[] { }, 205),
        StringDecoder.decode(new byte[] { }, 216), StringDecoder.decode(new byte[] { }, 80), StringDecoder.decode(new byte[] { }, 238), StringDecoder.decode(new byte[] { }, 35),
        StringDecoder.decode(new byte[] { }, 113), StringDecoder.decode(new byte[] { }, 207), StringDecoder.decode(new byte[] { }, 76), StringDecryptor.decryptString(new byte[] { }, 211),
        StringDecoder.decode(new byte[] { }, 137), StringDecoder.decode(new byte[] { }, 241), StringDecryptor.decryptString(new byte[] { }, 226), StringDecryptor.decryptString(new byte[] { }, 249)
    };

    public static String byteToHex(final byte b) {
        // Java bytes are signed, so adding 256 turns -128..-1 into 128..255; for example -1
        // becomes 255, giving indexes 15 and 15.
        int n = b;
        if (n < 0) {
            n += 256;
        }
        final int n2 = n / 16;
        return HashUtils.hexDigits[n2] + HashUtils.hexDigits[n % 16];
    }
    
    public static String hashString(final String s) {
        String bytesToHex = null;
        try {
            // A null input makes this line throw, and the catch then leaves the result null.
            bytesToHex = new String(s);
            // getBytes uses the platform default charset, so non-ASCII input can give different
            // digests on different devices.
            bytesToHex = bytesToHex(MessageDigest.getInstance(StringDecoder.decode(new byte[] { }, 0xc5)).digest(bytesToHex.getBytes()));
        }
        catch (Exception ex) {}
        return bytesToHex;
    }
    
    public static String bytesToHex(final byte[] array) {
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.length; ++i) {
            sb.append(byteToHex(array[i]));
        }
        return sb.toString();
    }
    
    public static String fingerprint(final String s) {
        try {
            final byte[] digest = MessageDigest.getInstance(StringDecoder.decode(new byte[] { -122, -62, -9 }, 0xcb)).digest(s.getBytes());
            final StringBuilder sb = new StringBuilder();
            final byte[] array = digest;
            for (int length = array.length, i = 0; i < length; ++i) {
                // two lowercase hex digits per byte
                sb.append(Integer.toHexString((array[i] & 0xFF) | 0xFFFFFF00).substring(6));
            }
            return sb.toString();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
}
