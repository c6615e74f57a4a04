/*
 * Converts a non-negative number to exactly length bits and back; both directions throw
 * EncodingException instead of truncating.
 */
package consent.tcf.encoding

import app.errors.EncodingException
import app.types.NumberValue

/**
 * Whole numbers as fixed-width bit strings (ASCII "0"/"1", most significant bit first).
 */
object BitStringCodec {

    @Throws(EncodingException::class)
    fun encode(value: NumberValue, length: Int): String {
        val bits = value.value.toString(2)
        // toString(2) of a negative starts with '-', so negatives are refused; 5 in length 2 is
        // "101" and throws.
        if (value.value < 0 || bits.length > length) {
            throw EncodingException("${value.value} too large to encode into $length", 3)
        }
        return bits.padStart(length, '0')
    }

    @Throws(EncodingException::class)
    fun decode(length: Int, value: String): Long {
        if (length != value.length || value.any { it != '0' && it != '1' }) {
            throw EncodingException("Invalid bit length")
        }
        return if (value.isEmpty()) 0L else value.toLong(2)
    }
}
