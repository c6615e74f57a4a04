package consent.tcf.encoding

import app.errors.EncodingException

// ──────────────────────────────────────────────────────────────┐
//  NumericBitCodec – fixed‑width numeric helpers
// ──────────────────────────────────────────────────────────────┘
object NumericBitCodec {

    /**
     * Decode a numeric value that is transmitted divided by 100;
     * the decoded value is multiplied by 100 again.
     *
     * @param length Number of bits the caller asserts the string should have.
     * @param value  ASCII bit‑string received.
     * @throws EncodingException on length mismatch *or* anything
     *         [BitStringCodec.decode] throws.
     */
    @Throws(EncodingException::class)
    fun decodeNumber(length: Int, value: String): Long {
        // The string must hold exactly `length` bits; the decoded count is scaled back up, so
        // "101" gives 5 and returns 500.
        if (length != value.length) throw EncodingException("Invalid bit length")
        return BitStringCodec.decode(length, value) * 100
    }

    /**
     * Encode a number divided by 100 into [length] bits.
     *
     * @throws EncodingException if the number does not fit into [length] bits or is negative.
     */
    @Throws(EncodingException::class)
    fun encodeNumber(value: Long, length: Int): String {
        // Integer division drops the remainder, so 250 and 299 both encode as 2.
        val encoded = value / 100
        val bitString = encoded.toString(2)
        // Negative values are rejected even though their binary text could fit.
        if (bitString.length > length || encoded < 0) {
            throw EncodingException("$encoded too large to encode into $length", 3)
        }
        // Left‑pads with zeros, e.g. 500 at length 6 becomes "000101".
        return if (bitString.length < length) {
            "0".repeat(length - bitString.length) + bitString
        } else {
            bitString
        }
    }
}
