/*
 * Holds string constants built once at class load by passing byte arrays and integer keys through
 * xorDecode, which reverses a chained XOR in place. All fields are assigned in the static block,
 * so each is ready as soon as any is read.
 */
package app.asset.cipher;

public class ConstStrings {
    public static final String constant0; // {} key=0
    public static final String constant1; // {} key=38
    public static final String constant2; // {} key=159
    public static final String constant3; // {} key=112
    public static final String constant4; // {} key=46
    public static final String constant5; // {} key=143
    public static final String constant6; // {} key=84
    public static final String AD_CHANNEL_KEY;
    public static final String AD_CAMPAIGN_KEY;
    public static final String AD_EXTRA_KEY;

    static {
        constant0 = new String(xorDecode(new byte[]{}, 0));
        constant1 = new String(xorDecode(new byte[]{}, 38));
        constant2 = new String(xorDecode(new byte[]{}, 159));
        AD_CHANNEL_KEY = new String(xorDecode(new byte[]{}, 132));
        constant3 = new String(xorDecode(new byte[]{}, 112));
        AD_CAMPAIGN_KEY = new String(xorDecode(new byte[]{}, 112));
        constant4 = new String(xorDecode(new byte[]{}, 46));
        constant5 = new String(xorDecode(new byte[]{}, 143));
        constant6 = new String(xorDecode(new byte[]{}, 84));
        AD_EXTRA_KEY = new String(xorDecode(new byte[]{}, 90));
    }

    public static byte[] xorDecode(byte[] data, Integer key) {
        if (data.length == 0) {
            return data;
        }
        // Works in place and returns the same array; walking from the end lets each byte be XORed
        // with its still-unchanged predecessor. Example: data {5,7,1} with key 3 gives {6,2,6}.
        for (int i = data.length - 1; i > 0; i--) {
            data[i] = (byte) (data[i] ^ data[i - 1]);
        }
        // Only the low 8 bits of key affect the result; a null key throws only when data is
        // non-empty.
        data[0] = (byte) (data[0] ^ key);
        return data;
    }
}
