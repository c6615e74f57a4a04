/*
 * Turns an encoded string into a string of '0' and '1' characters, six per input character, by
 * looking each character up in a shared index map and left-padding its binary form.
 */
package app.consent2

import app.encoding.EncodingException2

object Base64UrlBitDecoder {
    // Converts each Base64URL character into its 6-bit binary representation.
    @Throws(EncodingException2::class)
    fun decodeBase64Url(str: String): String {
        try {
            val length: Int = str.length
            var bitString: String = ""
            for (i in 0..<length) {
                val character: Char = str.get(i)
                val numericValue: Int? = NativeRootLib.Companion.indexMap.value.get(character.toString())
                if (numericValue == null) {
                    throw EncodingException2("Invalid value on index " + i, 2)
                }
                val binary: String = numericValue.toString(2)
                // Pads each value to six digits, e.g. 5 gives "101", then "000101".
                bitString = bitString + "0".repeat(6 - binary.length) + binary
            }
            return bitString
        } catch (e: Exception) {
            // Any failure, including the indexed error above, is rethrown as this one generic
            // error.
            throw EncodingException2("Invalid encoded Base64URL string", false, 2)
        }
    }
}
