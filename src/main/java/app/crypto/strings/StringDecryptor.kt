/*
 * Decodes strings in two stages: the bytes are base64-decoded with flag 0, then the result and the
 * integer key go to StringDecoder.decrypt. decode and decrypt are plain aliases of decryptString.
 */
package app.crypto.strings

import app.crypto.strings.codec.StringDecoder2

object StringDecryptor {

    @JvmStatic
    fun decryptString(src: ByteArray, key: Int): String =
        StringDecoder.decrypt(StringDecoder2.base64Decode(src, 0), key)

    @JvmStatic
    fun decode(src: ByteArray, key: Int): String = decryptString(src, key)

    @JvmStatic
    fun decrypt(src: ByteArray, key: Int): String = decryptString(src, key)
}
