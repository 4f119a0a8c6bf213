/*
 * Converts strings to and from the byte encoding of AdCore using the platform default charset, and
 * turns a null decode result into an empty string.
 */
package app.asset.cipher;

/**
 * String to byte encoding/decoding
 */
public final class ByteStringCodec {
  public static String decode(String str) {
    byte[] bytes = AdCore.decodeBytes(str);
    return bytes != null ? new String(bytes) : "";
  }

  public static String encode(String str) {
    return AdCore.encodeBytes(str.getBytes());
  }
}
